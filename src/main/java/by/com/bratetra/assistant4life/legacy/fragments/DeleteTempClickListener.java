/*
 * Dialog button handler for ProfilePhotoDialog that deletes the temporary photo temp.jpg in the
 * app's external files directory, if it exists, and then dismisses the dialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

import by.com.bratetra.assistant4life.legacy.AppLog;

import java.io.File;

class DeleteTempClickListener implements DialogInterface.OnClickListener {

    final ProfilePhotoDialog fragment;

    DeleteTempClickListener(ProfilePhotoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // SaveAccountClickListener uses the same path, so the two must stay in step.
        File tempFile = new File(fragment.getActivity().getExternalFilesDir(null), "temp.jpg");
        if (tempFile.exists()) {
            AppLog.log(ProfilePhotoDialog.TAG, "DELETE TEMP");
            tempFile.delete();
        }
        fragment.dismiss();
    }
}
