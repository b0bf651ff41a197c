// Stand-in for Koin 1.0.x ModuleDefinition (library not served by any registry).
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition
import org.koin.standalone.StandAloneContext

/**
 * Collects the definitions of one module; lookups made through it go to the started context.
 */
class ModuleDefinition {

    val definitions = mutableListOf<BeanDefinition<*>>()

    val koinContext: KoinContext
        get() = StandAloneContext.koinContext

    inline fun <reified T : Any> single(name: String = "", noinline definition: Definition<T>): BeanDefinition<T> =
        declare(BeanDefinition(name, T::class, definition, single = true))

    inline fun <reified T : Any> get(
        name: String = "",
        scope: Scope? = null,
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = koinContext.get(name, scope, parameters)

    fun <T : Any> declare(definition: BeanDefinition<T>): BeanDefinition<T> {
        definitions += definition
        return definition
    }
}
