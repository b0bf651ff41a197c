/*
 * Creates the authorization error callback, handing the receiver this provider so it can use the
 * shared scope when errors arrive.
 */
package by.com.bratetra.assistant4life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AuthErrorReceiverProvider(val scope: ModuleDefinition) : (ParameterList) -> (Throwable) -> Unit {

    override fun invoke(it: ParameterList): (Throwable) -> Unit {
        return AuthErrorReceiver(this)
    }

}
