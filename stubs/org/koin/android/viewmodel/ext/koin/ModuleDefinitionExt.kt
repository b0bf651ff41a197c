// Stand-in for Koin 1.0.x koin-android-viewmodel: viewModel { } in a module (library not served by any registry).
package org.koin.android.viewmodel.ext.koin

import androidx.lifecycle.ViewModel
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Definition

/** A view model definition builds a new instance per request; the ViewModelStore keeps it. */
inline fun <reified T : ViewModel> ModuleDefinition.viewModel(
    name: String = "",
    noinline definition: Definition<T>
): BeanDefinition<T> = declare(BeanDefinition(name, T::class, definition, single = false))
