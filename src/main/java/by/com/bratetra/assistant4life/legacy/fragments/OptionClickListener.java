/*
 * Handles the choice in the profile-photo options list, where the position picked selects an
 * action on ProfilePhotoDialog: 0 opens the current photo, 1 picks one from the gallery, 2 takes a
 * new photo into photoFile and 3 deletes the photo. The order of items in the list shown must
 * match these indices.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import java.io.File;

class OptionClickListener implements DialogInterface.OnClickListener {

    final ProfilePhotoDialog fragment;
    final AccountData account;
    final File photoFile;

    OptionClickListener(ProfilePhotoDialog fragment, AccountData account, File photo) {
        this.fragment = fragment;
        this.account = account;
        this.photoFile = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index is ignored.
        switch (which) {
            case 0:
                fragment.openPhoto(account);
                break;
            case 1:
                fragment.pickFromGallery();
                break;
            case 2:
                // handle camera access for Android M (6.0)+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AppLog.log(ProfilePhotoDialog.TAG, "Build.VERSION_CODES.M");
                    // From Android 6.0 the camera permission is granted at run time; without it
                    // the listener asks for it and returns, so the camera is not launched on this
                    // tap.
                    if (fragment.getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 9002 identifies this request when the fragment receives the
                        // permission result.
                        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 9002);
                        return;
                    }
                }
                fragment.launchCamera(photoFile);
                break;
            case 3:
                fragment.deletePhoto(account);
                break;
        }
    }
}
