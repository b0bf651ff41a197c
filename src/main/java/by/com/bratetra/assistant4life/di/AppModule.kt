/*
 * Registers the app's networking graph with Koin. An account repository feeds both an auth
 * interceptor and a TokenAuthenticator, and together they build one shared OkHttpClient. Three
 * named Retrofit instances each yield one API interface. Their base URLs switch between production
 * and pre-production by a flag read from a marker file. Each single's lambda runs when Koin first
 * resolves that type, so the order in defineBindings need not follow the dependency chain.
 */
package by.com.bratetra.assistant4life.di

import android.accounts.AccountManager
import android.content.Context
import by.com.bratetra.assistant4life.authorization.api.AuthApi
import by.com.bratetra.assistant4life.authorization.api.BackendApi
import by.com.bratetra.assistant4life.authorization.api.TokenApi
import by.com.bratetra.assistant4life.account.store.AccountManagerRepository
import by.com.bratetra.assistant4life.ServerAddress
import by.com.bratetra.assistant4life.configureTrust
import by.com.bratetra.assistant4life.data.AccountRepository
import by.com.bratetra.assistant4life.data.TokenService
import by.com.bratetra.assistant4life.network.HttpClientFactory
import by.com.bratetra.assistant4life.network.auth.TokenAuthenticator
import by.com.bratetra.assistant4life.auth.AccountAuthProvider
import java.io.File
import okhttp3.OkHttpClient
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.module.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Definitions here resolve Context, which must be supplied when Koin starts.
 */
val appModule = module {
    // This top-level module calls AppDefinitions, whereas AppModuleHolder.module calls
    // AppModule.defineBindings.
    AppDefinitions.define(this)
}

object AppModule {

    /**
     * The "PACKAGE_NAME" string must be registered under exactly that name, or resolution fails
     * the first time an AccountRepository is requested.
     */
    private fun ModuleDefinition.accountRepository(): BeanDefinition<AccountRepository> =
        single<AccountRepository> {
            AccountManagerRepository(
                accountManager = get<AccountManager>(),
                packageName = get<String>("PACKAGE_NAME")
            )
        }

    /**
     * TokenService is defined in DataSourcesModule, so this single cannot resolve unless that
     * module is loaded as well.
     */
    private fun ModuleDefinition.tokenAuthenticator(): BeanDefinition<TokenAuthenticator> =
        single<TokenAuthenticator> {
            TokenAuthenticator(
                accountRepository = get<AccountRepository>(),
                context = get<Context>(),
                tokenService = get<TokenService>()
            )
        }

    /**
     * A fresh AccountAuthProvider is used only to build the interceptor; only the interceptor is
     * kept in the graph.
     */
    private fun ModuleDefinition.authInterceptor(): BeanDefinition<okhttp3.Interceptor> =
        single<okhttp3.Interceptor> {
            AccountAuthProvider(get<AccountRepository>()).createAuthInterceptor()
        }

    /**
     * This single client is shared by the authorization and app Retrofit instances.
     */
    private fun ModuleDefinition.httpClient(): BeanDefinition<OkHttpClient> =
        single<OkHttpClient> {
            HttpClientFactory(
                authInterceptor = get<okhttp3.Interceptor>(),
                tokenAuthenticator = get<TokenAuthenticator>()
            ).createClient()
        }

    fun defineBindings(builder: ModuleDefinition) {
        builder.accountRepository()
        builder.tokenAuthenticator()
        builder.authInterceptor()
        builder.httpClient()
        builder.preProdConfig()
        builder.gsonConverter()
        builder.authorizationRetrofit()
        builder.tokenRetrofit()
        builder.appRetrofit()
        builder.authorizationApi()
        builder.tokenApi()
        builder.appApi()
    }

    // Pre-production endpoints are used while this file exists in the app's private files folder
    private fun ModuleDefinition.preProdConfig(): BeanDefinition<Boolean> =
        single<Boolean>(name = "HAS_PREPROD_CONFIG") {
            // As a single, this check runs once per graph, so creating or deleting the file later
            // has no effect until Koin is started again.
            val preprodConfigFile = File(
                get<Context>().filesDir,
                "preprod_config.txt"
            )
            preprodConfigFile.exists()
        }

    private fun ModuleDefinition.gsonConverter(): BeanDefinition<Converter.Factory> =
        single<Converter.Factory>(name = "GSON") {
            GsonConverterFactory.create()
        }

    private fun ModuleDefinition.authorizationRetrofit(): BeanDefinition<Retrofit> =
        single<Retrofit>(name = "AUTHORIZATION_RETROFIT") {
            // The authorization and token Retrofits use the same pair of OAuth URLs. Each literal
            // ends in "/", as Retrofit requires of a base URL, before it is passed through
            // ServerAddress.map.
            val baseUrl = if (get<Boolean>("HAS_PREPROD_CONFIG")) "https://oauth.operator.example/pre/"
            else "https://oauth.operator.example/"

            Retrofit.Builder()
                .client(get<OkHttpClient>())
                .baseUrl(ServerAddress.map(baseUrl))
                .addConverterFactory(get<Converter.Factory>("GSON"))
                .run { build() }
        }

    private fun ModuleDefinition.tokenRetrofit(): BeanDefinition<Retrofit> =
        single<Retrofit>(name = "TOK_RETROFIT") {
            val baseUrl = if (get<Boolean>("HAS_PREPROD_CONFIG")) "https://oauth.operator.example/pre/"
            else "https://oauth.operator.example/"

            // This client has only configureTrust applied, so token requests bypass the auth
            // interceptor and TokenAuthenticator that the shared client carries.
            Retrofit.Builder()
                .client(
                    OkHttpClient.Builder().apply { configureTrust(this) }.run { build() }
                )
                .baseUrl(ServerAddress.map(baseUrl))
                .addConverterFactory(get<Converter.Factory>("GSON"))
                .run { build() }
        }

    private fun ModuleDefinition.appRetrofit(): BeanDefinition<Retrofit> =
        single<Retrofit>(name = "APP_RETROFIT") {
            // For example, when the marker file exists, app calls go to the apitest host instead
            // of the api host.
            val baseUrl = if (get<Boolean>("HAS_PREPROD_CONFIG")) "https://apitest.operator.example/"
            else "https://api.operator.example/"

            Retrofit.Builder()
                .client(get<OkHttpClient>())
                .baseUrl(ServerAddress.map(baseUrl))
                .addConverterFactory(get<Converter.Factory>("GSON"))
                .run { build() }
        }

    /**
     * Each API is tied to its Retrofit by qualifier, so renaming a Retrofit name must be mirrored
     * here.
     */
    private fun ModuleDefinition.authorizationApi(): BeanDefinition<AuthApi> =
        single<AuthApi> { get<Retrofit>("AUTHORIZATION_RETROFIT").create(AuthApi::class.java) }

    private fun ModuleDefinition.tokenApi(): BeanDefinition<TokenApi> =
        single<TokenApi> { get<Retrofit>("TOK_RETROFIT").create(TokenApi::class.java) }

    private fun ModuleDefinition.appApi(): BeanDefinition<BackendApi> =
        single<BackendApi> { get<Retrofit>("APP_RETROFIT").create(BackendApi::class.java) }
}
