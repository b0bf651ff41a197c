/*
 * Produces the app error callback, passing itself so the receiver can reach the container scope
 * through its public field.
 */
package by.com.bratetra.assistant4life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppErrorReceiverProvider(val scope: ModuleDefinition) : (ParameterList) -> (Throwable) -> Unit {

    override fun invoke(it: ParameterList): (Throwable) -> Unit {
        return AppErrorReceiver(this)
    }

}
