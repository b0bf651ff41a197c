// Stand-in for Koin 1.0.x BeanDefinition and Definition (library not served by any registry).
package org.koin.dsl.definition

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.ParameterList
import kotlin.reflect.KClass

typealias Definition<T> = (ParameterList) -> T

/**
 * One registered definition of [clazz] under [name]. A single builds its instance once and keeps
 * it; any other kind (view models) builds a new one on every call.
 */
class BeanDefinition<T : Any>(
    val name: String,
    val clazz: KClass<*>,
    val definition: Definition<T>,
    val single: Boolean
) {
    private var instance: T? = null

    @Synchronized
    fun resolveInstance(parameters: ParameterDefinition): T =
        if (!single) definition(parameters())
        else instance ?: definition(parameters()).also { instance = it }

    override fun toString() = "'${clazz.java.name}'" + if (name.isEmpty()) "" else " named '$name'"
}
