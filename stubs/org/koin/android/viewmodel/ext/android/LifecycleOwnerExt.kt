// Stand-in for Koin 1.0.x koin-android-viewmodel: viewModel on LifecycleOwner (library not served by any registry).
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy { getViewModelByClass(T::class, key, name, parameters) }

/**
 * Takes the view model from the owner's ViewModelStore, so it lives as long as the owner's store;
 * only when the store has none is it built from its Koin definition.
 */
fun <T : ViewModel> LifecycleOwner.getViewModelByClass(
    clazz: KClass<T>,
    key: String?,
    name: String?,
    parameters: ParameterDefinition
): T {
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            StandAloneContext.koinContext.instanceRegistry.resolve(InstanceRequest(name ?: "", clazz, null, parameters))
    }
    val owner = this as? ViewModelStoreOwner ?: error("$this has no ViewModelStore for ${clazz.java.name}")
    val provider = ViewModelProvider(owner, factory)
    return if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}
