/*
 * Supplies Koin with a ResourceManager built around the Context found in the module's instance
 * registry, looked up again on every call.
 */
package by.com.bratetra.assistant4life.di

import android.content.Context
import by.com.bratetra.assistant4life.resources.ResourceManager
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class ContextStoreFactory(private val scope: ModuleDefinition) : (ParameterList) -> ResourceManager {
    /**
     * The ParameterList is ignored; construction depends only on a Context binding being
     * registered.
     */
    override fun invoke(it: ParameterList) = ResourceManager(
        context = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", Context::class, null, emptyParameterDefinition())
        )
    )
}
