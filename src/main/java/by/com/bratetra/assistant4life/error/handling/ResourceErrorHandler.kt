/*
 * Maps a throwable to a typed, localized message and broadcasts it, but ignores interruptions and
 * cancellations entirely. Network failures become NETWORK events, and all others become UNKNOWN
 * events that carry the exception message.
 */
package by.com.bratetra.assistant4life.error.handling

import android.content.Context
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent.ErrorType
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent.ErrorType.NETWORK
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent.ErrorType.UNKNOWN
import by.com.bratetra.assistant4life.error.impl.SimpleErrorEvent
import by.com.bratetra.assistant4life.resources.ResourceManager
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException

open class ResourceErrorHandler(context: Context, private val resourceManager: ResourceManager) : BaseErrorHandler(context) {

    private fun mapToErrorPair(e: Throwable): Pair<ErrorType, String> {
        return when {
            ErrorChecks.isNetworkError(e) -> {
                // Only a top-level HttpException gives a code. Exactly 500 points to the server,
                // while 503 or a wrapped HttpException gets the connectivity hint.
                when ((e as? HttpException)?.code()) {
                    500 -> NETWORK to resourceManager.getString(R.string.check_server)
                    else -> NETWORK to resourceManager.getString(R.string.check_internet)
                }
            }
            else -> UNKNOWN to "${resourceManager.getString(R.string.unknown_error)}\n(${e.message ?: ""})"
        }
    }

    private fun isConnectionFailure(e: Throwable) =
            (e is InterruptedException || e is InterruptedIOException || e is CancellationException)

    override fun handleError(throwable: Throwable) {
        // Interrupted or cancelled work produces no stack trace and no event.
        if (!isConnectionFailure(throwable)) {
            throwable.printStackTrace()
            mapToErrorPair(throwable).let {
                val (type, message) = it
                notifyListeners(SimpleErrorEvent(type, message))
            }
        }
    }
}
