// Stand-in for Koin 1.0.x koin-android: startKoin and inject/get on ComponentCallbacks (library not served by any registry).
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext

/** Starts Koin with [modules], the Android context and this Application being resolvable too. */
fun Application.startKoin(androidContext: Context, modules: List<Module>) {
    val application = this
    val android = module {
        single<Context> { androidContext }
        single<Application> { application }
    }
    StandAloneContext.startKoin(listOf(android) + modules)
}

inline fun <reified T : Any> ComponentCallbacks.get(
    name: String = "",
    scope: Scope? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = StandAloneContext.koinContext.get(name, scope, parameters)

inline fun <reified T : Any> ComponentCallbacks.inject(
    name: String = "",
    scope: Scope? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { get<T>(name, scope, parameters) }
