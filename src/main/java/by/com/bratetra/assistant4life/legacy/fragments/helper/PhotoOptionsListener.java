/*
 * Carries out the choice made in ProfileFragment's photo options dialog by item index: 0 views the
 * photo, 1 picks one, 2 takes one with the camera and 3 deletes it. Any other index does nothing.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import by.com.bratetra.assistant4life.legacy.AppLog;

class PhotoOptionsListener implements DialogInterface.OnClickListener {

    final ProfileFragment fragment;

    PhotoOptionsListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
        case 0:
            fragment.viewPhoto();
            break;
        case 1:
            fragment.pickPhoto();
            break;
        case 2:
            // From Android 6.0 the camera permission is granted at run time. If it is missing, it
            // is requested with code 9002 and takePhoto does not run on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppLog.log(ProfileFragment.TAG, "Build.VERSION_CODES.M");
                if (fragment.activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                            9002);
                    return;
                }
            }
            fragment.takePhoto();
            break;
        case 3:
            fragment.deletePhoto();
            break;
        }
    }
}
