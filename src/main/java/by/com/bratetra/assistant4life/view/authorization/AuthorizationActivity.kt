/*
 * Login screen that switches between password login and asking for a new password, with
 * isPasswordLoginMode deciding which fields are checked and what the primary button says. Views
 * are looked up through findCachedView. The primary button reaches SubmitClickListener only after
 * fieldsValid passes, and the secondary button runs ResetErrorViewsCoroutine. A reset starts a
 * countdown: setting sendLocked below 120 disables the primary button and schedules
 * DelayedTimerTask, and showAuthorizationTimer later enables the button again. Errors arrive from
 * the injected ErrorHandler, which the activity listens to only between onStart and onStop.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.accounts.AccountManager
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import b.c.a.a.b_2
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.domain.model.account.Credentials
import by.com.bratetra.assistant4life.domain.model.error.AuthorizationErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.emptyParameterDefinition

/**
 * Log in with phone number and password, or ask for a new password by SMS. Started with an
 * account's type (add-account mode) it hands the result back instead of opening the main screen.
 */
class AuthorizationActivity : AppCompatActivity(), ErrorHandler.ErrorEventListener {

    val viewModel by viewModel<AuthorizationViewModel>()

    /**
     * Resolved lazily, so the handler is first looked up when onStart adds the listener.
     */
    private val errorHandler: ErrorHandler by lazy(
        ErrorHandlerInjectLambda(this, "AUTHORIZATION_ERROR_HANDLER", null, emptyParameterDefinition())
    )

    /**
     * In this class it is read only when the countdown is scheduled.
     */
    val isGoodDevice: Boolean by lazy(BooleanInjectLambda(this, "IS_GOOD_DEVICE", null, emptyParameterDefinition()))

    lateinit var phoneInputWatcher: b_2

    /**
     * True while the screen logs in with a password; false while it asks for a new one.
     */
    var isPasswordLoginMode = true

    /**
     * Lets the sendLocked setter start the countdown only once, until showAuthorizationTimer
     * clears it.
     */
    var isResetLocked = false

    /**
     * Seconds until the next password reset; a value below 120 starts the resend countdown.
     */
    var sendLocked = 120
        set(value) {
            // Every assignment stores the value, but only the first one below 120 while unlocked
            // schedules the timer.
            field = value
            if (!isResetLocked && value < 120) {
                isResetLocked = true
                findCachedView<AppCompatButton>(ViewIds.primaryButton).isEnabled = false
                // The delay is one second when isGoodDevice is true; otherwise it is the whole
                // remaining time, so a value of 45 gives 45000 ms.
                DelayedTimerTask(viewModel).schedule(if (isGoodDevice) 1000L else value * 1000L)
            }
        }

    /**
     * A cached null is looked up again on the next call, because getOrPut treats a null value as
     * absent.
     */
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)

        val phone = findCachedView<AppCompatEditText>(ViewIds.phone)
        phoneInputWatcher = b_2(phone)
        phoneInputWatcher.listener = PhoneTextChangedLambda(this, phoneInputWatcher)
        // A number and password passed in the starting intent prefill the fields; absent extras
        // leave the fields untouched.
        intent.getStringExtra("data_num")?.let { phone.setText(it) }
        intent.getStringExtra("data_pass")?.let { findCachedView<AppCompatEditText>(ViewIds.password).setText(it) }
        // post queues ActivityRetryRunnable on the UI thread, so it runs after onCreate has
        // finished setting up the views.
        phone.post(ActivityRetryRunnable(this))

        phone.onFocusChangeListener = PhoneFocusListener(this)
        findCachedView<AppCompatEditText>(ViewIds.password).onFocusChangeListener = PasswordFocusListener(this)
        findCachedView<TextInputLayout>(ViewIds.phoneInputLayout).onClick { ObserveCredentialsCoroutine(this@AuthorizationActivity).observe() }
        val submit = SubmitClickListener(this, phoneInputWatcher)
        // Invalid fields stop the click here, so SubmitClickListener only ever sees a form that
        // passed fieldsValid.
        findCachedView<AppCompatButton>(ViewIds.primaryButton).setOnClickListener { if (fieldsValid()) submit.onClick(it) }
        findCachedView<AppCompatButton>(ViewIds.secondaryButton).onClick { ResetErrorViewsCoroutine(this@AuthorizationActivity).reset() }
        findCachedView<TextView>(ViewIds.spassTextLink).setOnClickListener(SelfServiceLinkClickListener(this))
        viewModel.state.observe(this, ResendTimerObserver(this))

        ShowIntentMessageLambda(this)()
    }

    override fun onStart() {
        super.onStart()
        // Listening only while the activity is started means errors raised while it is stopped are
        // not shown on this screen.
        errorHandler.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        errorHandler.removeListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T = viewCache.getOrPut(id) { findViewById(id) } as T

    /**
     * Shows the error under each field that is empty: the phone needs all nine digits after
     * +375, the password (in login mode) any text.
     */
    private fun fieldsValid(): Boolean {
        val phoneValid = phoneInputWatcher.b() == 9
        // In reset mode the password is not required, so only the phone decides the result.
        val passwordValid = !isPasswordLoginMode || !findCachedView<AppCompatEditText>(ViewIds.password).text.isNullOrEmpty()
        // INVISIBLE rather than GONE keeps the space of the error views, so the layout does not
        // shift when they appear.
        val phoneError = if (phoneValid) View.INVISIBLE else View.VISIBLE
        findCachedView<ImageView>(ViewIds.phoneErrorImage).visibility = phoneError
        findCachedView<TextView>(ViewIds.phoneErrorCaption).visibility = phoneError
        findCachedView<TextView>(ViewIds.passwordErrorCaption).visibility = if (passwordValid) View.INVISIBLE else View.VISIBLE
        return phoneValid && passwordValid
    }

    fun progressVisible(show: Boolean) {
        findCachedView<FrameLayout>(R.id.progressFrame).run {
            // Cancelling first stops an earlier fade from finishing over this one.
            animate().cancel()
            // The frame is made visible even when hiding, so the fade-out can be seen.
            // ProgressVisibilityListener receives show for the end of the animation.
            visibility = View.VISIBLE
            animate().alpha(if (show) 1f else 0f).setDuration(200)
                .setListener(ProgressVisibilityListener(this@AuthorizationActivity, show))
        }
    }

    /**
     * Add-account mode depends only on whether the account type extra is present, whatever its
     * value.
     */
    fun isAddAccountIntent(intent: Intent): Boolean = intent.hasExtra(AccountManager.KEY_ACCOUNT_TYPE)

    /**
     * A success without text tells that the new password went out by SMS. Text from the app's
     * own server may carry HTML markup.
     */
    fun showMessage(message: String, success: Boolean = false, trustedSource: Boolean = false) {
        findCachedView<TextView>(ViewIds.textInfoCard).run {
            text = when {
                // The order of cases matters: an empty success text is replaced before
                // trustedSource is checked, so it never goes through Html.fromHtml.
                success && message.isEmpty() -> getString(R.string.authorization_password_sent)
                trustedSource -> Html.fromHtml(message)
                else -> message
            }
            // Opaque green for success, opaque red otherwise.
            setBackgroundColor(if (success) 0xFF2E7D32.toInt() else 0xFFD32F2F.toInt())
            visibility = View.VISIBLE
        }
    }

    /**
     * The saved numbers to choose from; with none the phone field takes the focus.
     */
    fun showAccountChooser(credentials: List<Credentials>) {
        if (credentials.isEmpty()) {
            findCachedView<AppCompatEditText>(ViewIds.phone).requestFocus()
            return
        }
        // The first number is preselected, and CredentialsPickListener receives the full list.
        AlertDialog.Builder(this)
            .setTitle(R.string.authorization_choose_account)
            .setSingleChoiceItems(credentials.map { getString(R.string.msisdn_number, it.msisdn) }.toTypedArray(), 0, NoOpDialogListener)
            .setPositiveButton(R.string.ok, CredentialsPickListener(this, credentials))
            .setNegativeButton(R.string.dialog_button_cancel, DismissDialogListener)
            .show()
    }

    /**
     * The resend countdown is over: the info card goes and a reset may be asked again.
     */
    fun showAuthorizationTimer() {
        isResetLocked = false
        // This assignment goes through the setter, but with isResetLocked already false and 120
        // not below 120, it schedules nothing.
        sendLocked = 120
        findCachedView<AppCompatButton>(ViewIds.primaryButton).isEnabled = true
        findCachedView<TextView>(ViewIds.textInfoCard).visibility = View.GONE
    }

    fun showPasswordRecoveryLayout() {
        isPasswordLoginMode = false
        findCachedView<TextInputLayout>(ViewIds.passwordInputLayout).visibility = View.GONE
        findCachedView<AppCompatButton>(ViewIds.primaryButton).run {
            setText(R.string.authorization_get_password)
            // Stays disabled while a resend countdown is still running.
            isEnabled = !isResetLocked
        }
        findCachedView<AppCompatButton>(ViewIds.secondaryButton).setText(R.string.authorization_back_to_login)
    }

    fun showLoginLayout() {
        isPasswordLoginMode = true
        findCachedView<TextInputLayout>(ViewIds.passwordInputLayout).visibility = View.VISIBLE
        findCachedView<AppCompatButton>(ViewIds.primaryButton).run {
            setText(R.string.authorization_login)
            // Login is enabled even during a countdown; switching back to reset mode disables the
            // button again through isResetLocked.
            isEnabled = true
        }
        findCachedView<AppCompatButton>(ViewIds.secondaryButton).setText(R.string.authorization_forgot_password)
    }

    /**
     * A refusal of the authorization server shows its own text; other errors their message.
     */
    override fun onErrorEvent(event: ErrorEvent) {
        // Progress is hidden first for every kind of error, so no message appears over a running
        // indicator.
        progressVisible(false)
        when (event) {
            is AuthorizationErrorEvent -> showMessage(event.authorizationErrorText)
            else -> ErrorMessageLambda(this, event)()
        }
    }
}
