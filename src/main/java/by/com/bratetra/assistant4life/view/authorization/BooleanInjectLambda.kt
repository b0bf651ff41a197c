/*
 * Wraps a Koin lookup as a () -> Boolean, so each invoke resolves a Boolean from the owner by
 * qualifier, scope and parameters.
 */
package by.com.bratetra.assistant4life.view.authorization

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class BooleanInjectLambda(
    private val owner: ComponentCallbacks,
    private val qualifier: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> Boolean {

    override fun invoke(): Boolean {
        return owner.get(qualifier, scope, parameters)
    }
}
