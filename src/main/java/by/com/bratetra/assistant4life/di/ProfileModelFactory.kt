/*
 * Creates the BalanceDetailsViewModel for Koin by resolving four dependencies from the module's
 * instance registry on each call: the balance repository chosen by the SERVER_SOURCE name, the
 * account and tariff repositories, and the application error receiver. The factory caches nothing;
 * it holds only the ModuleDefinition.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.balancedetails.BalanceDetailsViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class ProfileModelFactory(private val scope: ModuleDefinition) : (ParameterList) -> BalanceDetailsViewModel {
    /**
     * The SERVER_SOURCE name picks one specific BalanceRepository registration, so a
     * BalanceRepository registered under another name does not satisfy this request. The
     * ParameterList is never read.
     */
    override fun invoke(it: ParameterList) = BalanceDetailsViewModel(
        balanceRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("SERVER_SOURCE", BalanceRepository::class, null, emptyParameterDefinition())
        ),
        accountRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AccountRepository::class, null, emptyParameterDefinition())
        ),
        tariffRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", TariffRepository::class, null, emptyParameterDefinition())
        ),
        errorReceiver = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("APP_ERROR_RECEIVER", Function1::class, null, emptyParameterDefinition())
        )
    )
}
