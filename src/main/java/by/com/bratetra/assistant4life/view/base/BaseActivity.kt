/*
 * Base activity with two permission helpers. The first is a one-shot callback for the next
 * permission result: a subclass sets it before requesting permissions, and it is cleared once that
 * result arrives. The second is a dialog that names blocked permissions and has a button that
 * opens the app settings screen.
 */
package by.com.bratetra.assistant4life.view.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import by.com.bratetra.assistant4life.R

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * Holds at most one pending callback. Setting a new one replaces an earlier one that has not
     * fired yet.
     */
    private var permissionResultCallback: ((Int, IntArray) -> Unit)? = null

    fun setPermissionResultCallback(onPermissionResult: (requestCode: Int, grantResults: IntArray) -> Unit) {
        permissionResultCallback = onPermissionResult
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionResultCallback?.invoke(requestCode, grantResults)
        // Clearing makes the callback fire once, so each request must set it again. A result that
        // arrives with no callback set is only passed to super.
        permissionResultCallback = null
    }

    // Lists permissions denied with "don't ask again" and offers to open the app settings.
    fun showDeniedPermissionsDialog(vararg permissionNames: String) {
        // Only permissions that are both denied and have no rationale to show are kept. If none
        // remain, takeIf yields null and no dialog appears.
        permissionNames.filter {
            ContextCompat.checkSelfPermission(this, it) ==
                    PackageManager.PERMISSION_DENIED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }.toList().takeIf { list -> list.isNotEmpty() }?.run {
            AlertDialog.Builder(this@BaseActivity)
                .setMessage(getString(R.string.checked_not_ask_again, map {
                    // Both location permissions map to the same label, and distinct below merges
                    // them. For example, fine and coarse location both denied give a single
                    // location entry.
                    val permissionName = when (it) {
                        Manifest.permission.READ_CONTACTS -> R.string.contacts
                        Manifest.permission.ACCESS_FINE_LOCATION -> R.string.location
                        Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.location
                        Manifest.permission.READ_PHONE_STATE -> R.string.calls
                        else -> R.string.unknown
                    }
                    return@map getString(permissionName)
                }
                    .distinct().joinToString(transform = { it })))
                .setTitle(getString(R.string.permission_required))
                .setPositiveButton(getString(R.string.ok), SettingsClickListener(this@BaseActivity))
                .create().show()
        }
    }
}
