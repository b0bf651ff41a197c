/*
 * Contract that supplies a list of credentials.
 */
package by.com.bratetra.assistant4life.data

import by.com.bratetra.assistant4life.domain.model.account.Credentials

interface CredentialsRepository {
    fun getCredentialsList(): List<Credentials>
}
