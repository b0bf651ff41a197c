/*
 * Turns a throwable into one ErrorEvent and broadcasts it through notifyListeners. IMSI failures,
 * HTTP errors that carry a body, and all other throwables take separate paths. HTTP bodies are
 * parsed as JSON into NetworkErrorResponse; server codes map to network events, and client codes
 * map to authorization events typed by parseAuthError. When a step yields no usable text, the
 * event falls back to a generic message that includes the status code.
 */
package by.com.bratetra.assistant4life.error.handling

import android.content.Context
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.error.AuthorizationErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent.ErrorType.IMSI
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent.ErrorType.NETWORK
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent.ErrorType.UNKNOWN
import by.com.bratetra.assistant4life.domain.model.error.ImsiException
import by.com.bratetra.assistant4life.error.impl.AuthorizationErrorEventImpl
import by.com.bratetra.assistant4life.error.impl.NetworkErrorResponse
import by.com.bratetra.assistant4life.error.impl.SimpleErrorEvent
import by.com.bratetra.assistant4life.resources.ResourceManager
import com.google.gson.Gson
import retrofit2.HttpException

class HttpErrorHandler(
    context: Context,
    private val resourceManager: ResourceManager,
    private val gson: Gson
) : BaseErrorHandler(context) {

    companion object {
        /**
         * Both ranges are inclusive; a code outside them, such as 499 or 302, reaches the generic
         * fallback.
         */
        @JvmStatic private val serverErrorRange = 500..526
        @JvmStatic private val clientErrorRange = 400..451
    }

    // "TYPE;description" gives a typed error, anything else a common one.
    private fun parseAuthError(s: String): Pair<AuthorizationErrorEvent.ErrorType, String> = s.split(";")
        .run {
            if (size == 2) {
                // "X;text" gives type X and "text". If X is not an ErrorType name, the whole
                // string is given with COMMON.
                val type = AuthorizationErrorEvent.ErrorType.values().firstOrNull { it.name == first() }
                if (type != null) Pair(type, last()) else Pair(AuthorizationErrorEvent.ErrorType.COMMON, s)
            } else {
                // This also covers a string with no separator or with extra parts: 'a;b;c' gives
                // COMMON with 'a', and '' gives COMMON with ''.
                Pair(AuthorizationErrorEvent.ErrorType.COMMON, first())
            }
        }

    override fun handleError(throwable: Throwable) {
        if (throwable is ImsiException) {
            notifyListeners(SimpleErrorEvent(IMSI, throwable.cause.localizedMessage))
        } else if (ErrorChecks.isHttpErrorWithBody(throwable)) {
            val e = throwable as HttpException
            val code = e.code()
            val event: ErrorEvent = when {
                // Description is used before error. If both are null, or the body could not be
                // parsed, the event reads the unknown-error text plus the code, such as '(503)'.
                code in serverErrorRange -> parseErrorBody(e)?.run {
                    SimpleErrorEvent(NETWORK, this.description ?: this.error ?: return@run null)
                } ?: SimpleErrorEvent(
                        NETWORK,
                        "${resourceManager.getString(R.string.unknown_error2)} (${e.code()})"
                )
                code in clientErrorRange -> {
                    parseErrorBody(e)?.run {
                        // parseAuthError splits the chosen text into a type and a message. The
                        // event also carries the raw error field, empty when null, and the
                        // network_error string.
                        parseAuthError(description ?: this.error ?: return@run null).run {
                            AuthorizationErrorEventImpl(
                                    error.orEmpty(),
                                first,
                                second,
                                    resourceManager.getString(R.string.network_error)
                            )
                        }
                    } ?: SimpleErrorEvent(
                            NETWORK,
                            "${resourceManager.getString(R.string.unknown_error2)} (${e.code()})"
                    )
                }
                else -> SimpleErrorEvent(
                        NETWORK,
                        "${resourceManager.getString(R.string.unknown_error2)} (${e.code()})"
                )
            }
            notifyListeners(event)
        } else {
            // Non-HTTP failures: a failed hostname lookup becomes a connectivity hint, and
            // anything else becomes an UNKNOWN event with its localized message or a generic text.
            if (throwable.message?.contains("No address associated with hostname") == true) {
                notifyListeners(SimpleErrorEvent(NETWORK, resourceManager.getString(R.string.check_internet)))
            } else {
                notifyListeners(
                        SimpleErrorEvent(
                                UNKNOWN,
                                if (throwable.message != null) throwable.localizedMessage
                                else resourceManager.getString(R.string.unknown_error)
                        )
                )
            }
        }
    }

    /**
     * An OkHttp ResponseBody can be read only once, and each branch above calls this at most once.
     * Malformed JSON or any other decoding failure returns null, so the caller uses its fallback.
     */
    private fun parseErrorBody(e: HttpException): NetworkErrorResponse? {
        return e.response()?.errorBody()?.let {
            try { gson.fromJson(it.string(), NetworkErrorResponse::class.java) } catch (e: Exception) { null }
        }
    }
}
