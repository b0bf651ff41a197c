/*
 * Binds the application package name under PACKAGE_NAME, read from the registered Context when the
 * definition runs.
 */
package by.com.bratetra.assistant4life.di

import android.content.Context
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class PackageNameProvider(
    private val scope: ModuleDefinition
) : (ParameterList) -> String {

    override fun invoke(it: ParameterList): String {
        return scope.get<Context>().packageName
    }

}
