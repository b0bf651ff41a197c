// Stand-in for Koin 1.0.x InstanceRegistry and InstanceRequest (library not served by any registry).
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.definition.BeanDefinition
import kotlin.reflect.KClass

typealias DefinitionFilter = (BeanDefinition<*>) -> Boolean

data class InstanceRequest(
    val name: String = "",
    val clazz: KClass<*>,
    val scope: Scope? = null,
    val parameters: ParameterDefinition
)

/**
 * Holds the definitions, one per type and name. A named request takes the definition of that name
 * whose type fits; an unnamed one takes the unnamed definition of exactly that type, else the one
 * definition whose type fits. None or several found is an error naming the type and name.
 */
class InstanceRegistry {

    private val definitions = mutableListOf<BeanDefinition<*>>()

    @Synchronized
    fun add(definition: BeanDefinition<*>) {
        check(definitions.none { it.name == definition.name && it.clazz == definition.clazz }) {
            "Definition $definition is declared twice"
        }
        definitions += definition
    }

    fun <T> resolve(request: InstanceRequest, filterFunction: DefinitionFilter? = null): T {
        val type = request.clazz.javaObjectType
        val candidates = synchronized(this) { definitions.filter { filterFunction?.invoke(it) ?: true } }
        val fitting = candidates.filter { type.isAssignableFrom(it.clazz.javaObjectType) }
        val found = if (request.name.isNotEmpty()) fitting.filter { it.name == request.name }
        else fitting.filter { it.name.isEmpty() && it.clazz.javaObjectType == type }.ifEmpty { fitting }
        val what = "'${type.name}'" + if (request.name.isEmpty()) "" else " named '${request.name}'"
        val definition = when (found.size) {
            0 -> error("No definition found for $what")
            1 -> found[0]
            else -> error("Several definitions found for $what: $found")
        }
        @Suppress("UNCHECKED_CAST")
        return definition.resolveInstance(request.parameters) as T
    }
}
