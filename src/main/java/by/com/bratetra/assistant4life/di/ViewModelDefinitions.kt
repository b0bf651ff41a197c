/*
 * Registers every screen's ViewModel with Koin; some come from factory classes given the module
 * scope, others from inline lambdas that resolve one dependency by type and the error callback by
 * name.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.presentation.tariff.BalanceViewModel
import by.com.bratetra.assistant4life.balancedetails.BalanceDetailsViewModel
import by.com.bratetra.assistant4life.tariff.list.TariffListViewModel
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.context.ModuleDefinition

object ViewModelDefinitions {

    fun define(scope: ModuleDefinition) {
        with(scope) {
            viewModel(definition = EventModelFactory(this))
            // The plain get() resolves by parameter type, and the named get supplies the shared
            // APP_ERROR_RECEIVER callback, so failures go to APP_ERROR_HANDLER.
            viewModel { TariffListViewModel(get(), get("APP_ERROR_RECEIVER")) }
            viewModel(definition = ServerDataModelFactory(this))
            viewModel(definition = ProfileModelFactory(this))
            viewModel(definition = AuthorizationScreenModelFactory(this))
            viewModel(definition = SplashScreenFactory(this))
            viewModel { TariffViewModel(get(), get("APP_ERROR_RECEIVER")) }
            // Three different TariffViewModel classes live in separate packages; only one can be
            // imported under that simple name, so the other two are written fully qualified.
            viewModel { by.com.bratetra.assistant4life.tariff.TariffViewModel(get(), get("APP_ERROR_RECEIVER")) }
            viewModel { by.com.bratetra.assistant4life.tariff.modern.TariffViewModel(get(), get("APP_ERROR_RECEIVER")) }
        }
    }

}
