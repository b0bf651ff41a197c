package by.com.bratetra.assistant4life

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import b.c.a.a.b_2
import by.com.bratetra.assistant4life.view.base.BaseActivity
import okhttp3.OkHttpClient
import javax.net.ssl.HttpsURLConnection

private const val PERMISSIONS_REQUEST_CODE = 301

/**
 * Converts density-independent pixels to screen pixels.
 */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The typed phone number as digits only, e.g. "375291234567", the form accounts are stored under.
 */
fun getPhoneNumber(phoneMask: b_2): String = phoneMask.a().filter { it.isDigit() }

/**
 * Runs onGranted at once when every permission is held, else asks for them and runs it once all
 * are granted; a refusal shows the dialog for the permissions denied for good.
 */
fun requestPermissions(activity: BaseActivity, onGranted: () -> Unit, vararg permissions: String) {
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        onGranted()
        return
    }
    activity.setPermissionResultCallback { requestCode, grantResults ->
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
        } else {
            activity.showDeniedPermissionsDialog(*permissions)
        }
    }
    ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_REQUEST_CODE)
}

/**
 * Display form of a msisdn: "375291234567" becomes "+375 29 123 45 67"; other lengths get only
 * the "+".
 */
fun String.toMsisdn(): String = filter { it.isDigit() }.let {
    if (it.length == 12) it.replace(Regex("(\\d{3})(\\d{2})(\\d{3})(\\d{2})(\\d{2})"), "+\$1 \$2 \$3 \$4 \$5")
    else "+$it"
}

/**
 * Host names are checked by the platform's default verifier.
 */
fun configureTrust(builder: OkHttpClient.Builder) {
    builder.hostnameVerifier { hostname, session ->
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}

/**
 * Runs f on the main thread: at once when called there, else posted to it.
 */
fun runOnUiThread(f: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post(f)
}
