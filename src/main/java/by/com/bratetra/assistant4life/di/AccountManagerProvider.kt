/*
 * Supplies the system AccountManager to the container by resolving the registered Context when the
 * definition runs and passing it to AccountManager.get.
 */
package by.com.bratetra.assistant4life.di

import android.accounts.AccountManager
import android.content.Context
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AccountManagerProvider(
    private val scope: ModuleDefinition
) : (ParameterList) -> AccountManager {

    override fun invoke(it: ParameterList): AccountManager {
        return AccountManager.get(scope.get<Context>())
    }

}
