/*
 * Launch screen that decides where the user goes next. It loads the stored account and opens the
 * main screen if one exists. Otherwise, when on a mobile network, it tries a login with stored
 * credentials. Failing that, it opens the authorization screen. Errors reported to the injected
 * authorization error handler while the activity is started also open that screen and carry the
 * error text. Before any of this, it creates the default notification channel on Android O and
 * later, and a launch that carries an "entry" extra marks that message as read.
 */
package by.com.bratetra.assistant4life.view.splash

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.account.Account
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import by.com.bratetra.assistant4life.legacy.AppPreferences
import by.com.bratetra.assistant4life.legacy.activities.MainStartActivity
import by.com.bratetra.assistant4life.legacy.chat.models.MessageHistoryEntry
import by.com.bratetra.assistant4life.error.impl.AuthorizationErrorEventImpl
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity(), ErrorHandler.ErrorEventListener {
    val viewModel by viewModel<SplashViewModel>()

    /**
     * This handler is resolved by the AUTHORIZATION_ERROR_HANDLER qualifier. The activity listens
     * to it only between onStart and onStop.
     */
    private val errorHandler : ErrorHandler by inject("AUTHORIZATION_ERROR_HANDLER")

    /**
     * Written by AccountObserver before any navigation happens. openAuthorization reads it to
     * prefill the login fields.
     */
    private var account: Account? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Notification channels exist only from API 26. Creating a channel that already exists
        // with the same id does not reset it, so doing this on every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val mNotificationManager = getSystemService(NotificationManager::class.java)
            mNotificationManager!!.createNotificationChannel(
                NotificationChannel(
                    notificationChannelId,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        // The user's messages are marked read only when the launch intent carries an entry extra.
        if (intent.extras != null && intent.hasExtra("entry")) {
            val entry = intent!!.extras!!.getParcelable<MessageHistoryEntry>("entry")
            AppPreferences.setMessageRead(this, entry!!.user_id)
        }
        // Navigation starts here. AccountObserver receives the result on the main thread after the
        // background load posts it.
        viewModel.loadAccount().observe(this, AccountObserver())
    }

    /**
     * The optional message goes to the authorization screen as the ARG_MESSAGE extra. When the
     * message is null, no extra is added.
     */
    private fun openAuthorization(message: String? = null) {
        val intent = AnkoInternals.createIntent(this, AuthorizationActivity::class.java, arrayOf())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (message != null) {
            intent.putExtra("ARG_MESSAGE", message)
        }
        val account = this.account
        if (account != null) {
            intent.putExtra("data_num", account.credentials.msisdn)
            // The number is passed whenever an account is known. The password is passed only when
            // no message flag is stored for that msisdn.
            if (!AppPreferences.hasMessageFlag(this, account.credentials.msisdn)) {
                intent.putExtra("data_pass", account.credentials.password)
            }
        }
        startActivity(intent)
        // finish() removes the splash screen from the back stack, so Back does not return to it.
        finish()
    }

    private fun observeStoredLogin() {
        viewModel.authorizeWithStoredCredentials().observe(this, StoredLoginObserver())
    }

    private fun startMainActivity() {
        val intent = AnkoInternals.createIntent(this, MainStartActivity::class.java, arrayOf())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private object ConnectivityChecker {
        fun isMobileNetworkConnected(context: Context): Boolean {
            return isNetworkConnectedOfType(context, ConnectivityManager.TYPE_MOBILE)
        }

        private fun isNetworkConnectedOfType(context: Context, type: Int): Boolean {
            val networkInfo = getActiveNetworkInfo(context)
            // The result is true only for a connected active network of TYPE_MOBILE. Wi-Fi or no
            // network both give false.
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == type
        }

        private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
            val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return conMgr.activeNetworkInfo
        }
    }

    /**
     * Authorization errors carry their own text. Any other event uses its general message instead.
     */
    override fun onErrorEvent(event: ErrorEvent) {
        when (event) {
            is AuthorizationErrorEventImpl -> openAuthorization(event.authorizationErrorText)
            else -> openAuthorization(event.message)
        }
    }

    override fun onStart() {
        super.onStart()
        // Because the listener is added here and removed in onStop, errors raised while the screen
        // is stopped are not delivered to it.
        errorHandler.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        errorHandler.removeListener(this)
    }

    private inner class AccountObserver : Observer<Account> {
        override fun onChanged(newAccount: Account?) {
            account = newAccount
            if (newAccount != null) {
                startMainActivity()
            } else {
                // For example, with no saved account on Wi-Fi, the app goes straight to
                // authorization. The same case on mobile data first tries the stored credentials.
                if (ConnectivityChecker.isMobileNetworkConnected(this@SplashActivity)) {
                    observeStoredLogin()
                } else {
                    openAuthorization()
                }
            }
        }
    }

    private inner class StoredLoginObserver : Observer<Boolean> {
        override fun onChanged(loginSuccess: Boolean?) {
            // The view model posts only true or false here, so the non-null assertion holds for
            // its results.
            if (loginSuccess!!) {
                startMainActivity()
            } else {
                openAuthorization()
            }
        }
    }
}
