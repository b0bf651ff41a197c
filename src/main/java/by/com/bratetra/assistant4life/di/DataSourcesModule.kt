/*
 * Registers the data-layer repositories and TokenService as Koin singletons. Most are built by a
 * factory object that is handed this ModuleDefinition, while CredentialsRepository uses
 * DomainServiceProvider directly as its definition.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.data.AuthorizationRepository
import by.com.bratetra.assistant4life.data.BalanceRepository
import by.com.bratetra.assistant4life.data.CredentialsRepository
import by.com.bratetra.assistant4life.data.TariffRepository
import by.com.bratetra.assistant4life.data.TokenService
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition

object DataSourcesModule {

    /**
     * Registered without a name, so it is resolved by the TariffRepository type alone.
     */
    private fun ModuleDefinition.roomDataSource(): BeanDefinition<TariffRepository> =
        single<TariffRepository>(definition = RoomBalanceFactory(this))

    /**
     * AppModule's TokenAuthenticator depends on the TokenService registered here, so this module
     * must be loaded together with it.
     */
    fun defineBindings(builder: ModuleDefinition) {
        builder.domainServiceProvider()
        builder.serverSource()
        builder.authSource()
        builder.tokenSource()
        builder.balanceSource()
        builder.roomDataSource()
    }

    private fun ModuleDefinition.domainServiceProvider(): BeanDefinition<CredentialsRepository> =
        single<CredentialsRepository>(definition = DomainServiceProvider)

    private fun ModuleDefinition.serverSource(): BeanDefinition<ServerRepository> =
        single<ServerRepository>(definition = SessionFactory(this))

    private fun ModuleDefinition.authSource(): BeanDefinition<AuthorizationRepository> =
        single<AuthorizationRepository>(definition = AuthorizationRepositoryFactory(this))

    private fun ModuleDefinition.tokenSource(): BeanDefinition<TokenService> =
        single<TokenService>(definition = TokenServiceFactory(this))

    /**
     * Registered under the name "SERVER_SOURCE", so lookups must pass that qualifier.
     */
    private fun ModuleDefinition.balanceSource(): BeanDefinition<BalanceRepository> =
        single<BalanceRepository>(name = "SERVER_SOURCE", definition = BalanceRepositoryFactory(this))
}
