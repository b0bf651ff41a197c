/*
 * Asks the user to pick a share type from a string array, and ShareTypeListener passes the clicked
 * position back to a target fragment through onActivityResult. newInstance sets the target and
 * request code, and getShareType reads the choice from the result intent.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import by.com.bratetra.assistant4life.R;

public class ShareTypeDialog extends DialogFragment {

    private DialogInterface.OnClickListener clickListener =
            new ShareTypeListener(this);

    public static ShareTypeDialog newInstance(Fragment target, int requestCode) {
        ShareTypeDialog sd = new ShareTypeDialog();
        sd.setTargetFragment(target, requestCode);
        return sd;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_chooser_type_share)
                .setItems(R.array.type_share, clickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Returns the clicked item's position, or 0 when the extra is missing, so a missing choice
     * looks the same as the first item.
     */
    public static int getShareType(Intent result) {
        return result.getIntExtra("extra_type_share", 0);
    }
}
