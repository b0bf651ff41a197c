/*
 * Carries an authorization failure as an AuthorizationErrorEvent: an error string, its ErrorType,
 * an error text and a message, with type defaulting to NETWORK when omitted.
 */
package by.com.bratetra.assistant4life.error.impl

import by.com.bratetra.assistant4life.domain.model.error.AuthorizationErrorEvent
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent

class AuthorizationErrorEventImpl(
    override val authorizationError: String,
    override val authorizationErrorType: AuthorizationErrorEvent.ErrorType,
    override val authorizationErrorText: String,
    override val message: String,
    override val type: ErrorEvent.ErrorType = ErrorEvent.ErrorType.NETWORK
) : AuthorizationErrorEvent
