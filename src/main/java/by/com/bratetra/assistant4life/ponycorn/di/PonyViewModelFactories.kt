/*
 * Builds the three pony ViewModel factories, each pairing the caller's Context with a
 * ServerRepository resolved from Koin's standalone context. Each create call resolves the
 * repository again through the registry. Koin must therefore be started before any factory is
 * requested.
 */
package by.com.bratetra.assistant4life.ponycorn.di

import android.content.Context
import by.com.bratetra.assistant4life.authorization.api.ServerRepository
import by.com.bratetra.assistant4life.ponycorn.viewmodel.PonyHistoryViewModelFactory
import by.com.bratetra.assistant4life.ponycorn.viewmodel.PonyRogViewModelFactory
import by.com.bratetra.assistant4life.ponycorn.viewmodel.PonyRulesViewModelFactory
import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

object PonyViewModelFactories {
    // Resolves the repository instance from the Koin context
    private fun getRepository(): ServerRepository{
        // The as cast throws ClassCastException if the standalone context is not a KoinContext.
        val koin = StandAloneContext.koinContext as KoinContext
        val parameters  = emptyParameterDefinition()
        // Resolution is keyed by the ServerRepository class with empty parameters and a null
        // scope, going straight to the instance registry.
        val instance = koin.instanceRegistry.let{ it.resolve<Any>(InstanceRequest(
                "",
                ServerRepository::class,
                null,
                parameters
        ), null) }
        // The result is typed Any, so this cast throws if the registry returns something other
        // than a ServerRepository.
        return instance as ServerRepository
    }

    fun createRulesFactory(context: Context): PonyRulesViewModelFactory{
        val repository = getRepository()
        return PonyRulesViewModelFactory(repository, context)
    }

    fun createRogFactory(context: Context): PonyRogViewModelFactory{
        val repository = getRepository()
        return PonyRogViewModelFactory(repository, context)
    }

    fun createHistoryFactory(context: Context): PonyHistoryViewModelFactory{
        val repository = getRepository()
        return PonyHistoryViewModelFactory(repository, context)
    }
}
