/*
 * Shared base for error handlers. It keeps the registered ErrorEventListeners and delivers each
 * ErrorEvent by showing a long toast with its message and then passing the event to every
 * listener, all inside a UI-thread block on the given context. Subclasses implement handleError
 * and classify failures with the helpers in ErrorChecks.
 */
package by.com.bratetra.assistant4life.error.handling

import android.content.Context
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import okhttp3.internal.http2.StreamResetException
import org.jetbrains.anko.longToast
import org.jetbrains.anko.runOnUiThread
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

abstract class BaseErrorHandler(private val context: Context) : ErrorHandler {

    /**
     * This is a plain list: a listener added twice gets each event twice, and one removal drops
     * only one occurrence.
     */
    private val listeners = mutableListOf<ErrorHandler.ErrorEventListener>()

    override fun addListener(errorListener: ErrorHandler.ErrorEventListener) {
        listeners += errorListener
    }

    override fun removeListener(errorListener: ErrorHandler.ErrorEventListener) {
        listeners -= errorListener
    }

    fun notifyListeners(errorEvent: ErrorEvent) {
        // Listeners are called in registration order, after the toast call.
        context.runOnUiThread {
            by.com.bratetra.assistant4life.runOnUiThread {
                longToast(errorEvent.message)
            }
            listeners.forEach { it.onErrorEvent(errorEvent) }
        }
    }

    object ErrorChecks {

        /**
         * Only the throwable and its direct cause are checked. A network exception nested deeper,
         * such as a ConnectException wrapped twice, is not matched unless one of the checked
         * messages contains the hostname text.
         */
        fun isNetworkError(throwable: Throwable): Boolean {
            return throwable is HttpException
                    || throwable is ConnectException
                    || throwable is UnknownHostException
                    || throwable is StreamResetException
                    || throwable is SSLHandshakeException
                    || throwable is SocketTimeoutException
                    || throwable.cause is HttpException
                    || throwable.cause is ConnectException
                    || throwable.cause is UnknownHostException
                    || throwable.cause is StreamResetException
                    || throwable.cause is SSLHandshakeException
                    || throwable.cause is SocketTimeoutException
                    || (throwable.cause?.message?.contains("No address associated with hostname") ?: false)
                    || (throwable.message?.contains("No address associated with hostname") ?: false)
        }

        fun isHttpErrorWithBody(throwable: Throwable): Boolean {
            return throwable is HttpException && throwable.response()!!.errorBody() != null
        }
    }

}
