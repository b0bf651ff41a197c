/*
 * On click, dials 909 through PhoneDialer, first requesting the CALL_PHONE runtime permission on
 * Android 6.0 and later if it is not yet granted.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.PhoneDialer

internal class CallPermissionClickListener(internal val activity: LifeDrawerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Below API 23, permissions are granted at install time, so the check is skipped and
        // dialing goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppLog.log(activity.getLogTag(), "Build.VERSION_CODES.M")
            val hasPhoneState = activity.checkSelfPermission(Manifest.permission.CALL_PHONE)
            if (hasPhoneState != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        LifeDrawerActivity.getPhonePermissionCode(activity))
                // Nothing is dialed on this path; the outcome of the request reaches the activity
                // under the code from getPhonePermissionCode.
                return
            }
        }
        PhoneDialer.dial(activity, "909")
    }
}
