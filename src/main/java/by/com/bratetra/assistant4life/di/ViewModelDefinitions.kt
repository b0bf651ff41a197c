package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.presentation.tariff.BalanceViewModel
import by.com.bratetra.assistant4life.balancedetails.BalanceDetailsViewModel
import by.com.bratetra.assistant4life.presentation.main.MainViewModel
import by.com.bratetra.assistant4life.presentation.profile.ProfileViewModel
import by.com.bratetra.assistant4life.presentation.services.ServicesViewModel
import by.com.bratetra.assistant4life.presentation.settings.SettingsViewModel
import by.com.bratetra.assistant4life.tariff.legacy.LegacyTariffViewModel
import by.com.bratetra.assistant4life.tariff.list.TariffListViewModel
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel
import by.com.bratetra.assistant4life.view.authorization.AuthorizationViewModel
import by.com.bratetra.assistant4life.view.splash.SplashViewModel
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.context.ModuleDefinition

object ViewModelDefinitions {

    /**
     * Koin fills each get() from the constructor's parameter type, so every type needs a
     * definition in a loaded module. A missing one fails only when that view model is first
     * requested.
     */
    fun define(scope: ModuleDefinition) {
        with(scope) {
            // The number of get() calls must match each constructor's parameter count.
            viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get()) }
            viewModel { LegacyTariffViewModel(get(), get(), get(), get()) }
            viewModel { TariffListViewModel(get(), get("APP_ERROR_RECEIVER")) }
            viewModel { BalanceViewModel(get(), get("SERVER_SOURCE"), get(), get("APP_ERROR_RECEIVER")) }
            viewModel { ServicesViewModel(get(), get(), get(), get(), get(), get()) }
            viewModel { SettingsViewModel(get(), get()) }
            viewModel { BalanceDetailsViewModel(get(), get(), get(), get()) }
            viewModel { AuthorizationViewModel(get(), get()) }
            viewModel { ProfileViewModel(get(), get()) }
            viewModel { SplashViewModel() }
            viewModel { TariffViewModel(get(), get("APP_ERROR_RECEIVER")) }
        }
    }

}
