/*
 * Wraps a Koin lookup as a () -> ErrorHandler. Each invoke asks the owner component for an
 * ErrorHandler that matches the qualifier, scope and parameters given at construction.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.content.ComponentCallbacks
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class ErrorHandlerInjectLambda(
    private val owner: ComponentCallbacks,
    private val qualifier: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> ErrorHandler {

    override fun invoke(): ErrorHandler {
        return owner.get(qualifier, scope, parameters)
    }
}
