/*
 * Supplies the credentials repository as a new file-based credentials source each time it is
 * invoked, ignoring any parameters passed in.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.credentials.file.FileCredentialsSource
import by.com.bratetra.assistant4life.data.CredentialsRepository
import org.koin.core.parameter.ParameterList

internal object DomainServiceProvider : (ParameterList) -> CredentialsRepository {

    override fun invoke(it: ParameterList): CredentialsRepository {
        return FileCredentialsSource()
    }

}
