/*
 * Minimal ErrorEvent holding just a type and a message, with no defaults.
 */
package by.com.bratetra.assistant4life.error.impl

import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent

class SimpleErrorEvent(
    override val type: ErrorEvent.ErrorType,
    override val message: String
) : ErrorEvent
