/*
 * Creates the BalanceViewModel from the presentation.tariff package for Koin. Each call resolves,
 * in this order, the TariffRepository, the BalanceRepository registered as SERVER_SOURCE, the
 * AccountRepository and the APP_ERROR_RECEIVER callback from the module's instance registry, then
 * hands them to the constructor.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.presentation.tariff.BalanceViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class ServerDataModelFactory(private val scope: ModuleDefinition) : (ParameterList) -> BalanceViewModel {
    /**
     * Here the error receiver fills the appErrorReceiver parameter, not errorReceiver as in the
     * other factories. It is requested as a bare Function1, so only the APP_ERROR_RECEIVER name
     * identifies it. The ParameterList is ignored.
     */
    override fun invoke(it: ParameterList) = BalanceViewModel(
        tariffRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", TariffRepository::class, null, emptyParameterDefinition())
        ),
        balanceRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("SERVER_SOURCE", BalanceRepository::class, null, emptyParameterDefinition())
        ),
        accountRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AccountRepository::class, null, emptyParameterDefinition())
        ),
        appErrorReceiver = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("APP_ERROR_RECEIVER", Function1::class, null, emptyParameterDefinition())
        )
    )
}
