// Stand-in for Koin 1.0.x StandAloneContext (library not served by any registry).
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRegistry
import org.koin.dsl.module.Module

/**
 * Holds the one started context. Each start begins a fresh context, so a new Application (as a
 * test host makes one per test) starts from its own definitions.
 */
object StandAloneContext {

    @Volatile
    var koinContext = KoinContext(InstanceRegistry())
        private set

    fun startKoin(list: List<Module>): KoinContext {
        val context = KoinContext(InstanceRegistry())
        list.forEach { module -> module().definitions.forEach(context.instanceRegistry::add) }
        koinContext = context
        return context
    }
}
