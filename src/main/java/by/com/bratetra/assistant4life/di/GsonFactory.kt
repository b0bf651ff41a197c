/*
 * Supplies Koin with a Gson instance that uses GsonBuilder's default settings.
 */
package by.com.bratetra.assistant4life.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParameterList

object GsonFactory : (ParameterList) -> Gson {
    /**
     * Each call builds a new Gson; the argument is ignored.
     */
    override fun invoke(it: ParameterList) = GsonBuilder().create()
}
