/*
 * Passes the clicked share type position to the dialog's target fragment as a RESULT_OK result
 * under the dialog's request code.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

class ShareTypeListener implements DialogInterface.OnClickListener {
    final ShareTypeDialog dialog;

    ShareTypeListener(ShareTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int typeClick) {
        Fragment target = this.dialog.getTargetFragment();
        // With no target fragment the click is ignored. The list dialog still closes, as
        // AlertDialog item lists do on a click.
        if (target != null) {
            Intent data = new Intent();
            data.putExtra("extra_type_share", typeClick);
            target.onActivityResult(this.dialog.getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }
}
