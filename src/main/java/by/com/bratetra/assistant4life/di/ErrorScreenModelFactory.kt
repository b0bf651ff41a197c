/*
 * Creates the TariffListViewModel for Koin, fetching its TariffRepository and the
 * APP_ERROR_RECEIVER callback from the module's instance registry on every invocation.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.tariff.list.TariffListViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

class ErrorScreenModelFactory(private val scope: ModuleDefinition) : (ParameterList) -> TariffListViewModel {
    /**
     * The ParameterList is ignored. The repository is resolved before the error receiver, and a
     * lookup that throws leaves no view model.
     */
    override fun invoke(it: ParameterList) = TariffListViewModel(
        tariffRepository = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("", TariffRepository::class, null, emptyParameterDefinition())
        ),
        errorReceiver = scope.koinContext.instanceRegistry.resolve(
            InstanceRequest("APP_ERROR_RECEIVER", Function1::class, null, emptyParameterDefinition())
        )
    )
}
