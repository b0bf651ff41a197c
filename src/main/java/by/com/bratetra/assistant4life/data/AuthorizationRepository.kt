/*
 * Contract for authorization calls: reading credentials as a nullable string, exchanging
 * credentials for a token, and requesting reset credentials for a device.
 */
package by.com.bratetra.assistant4life.data

import by.com.bratetra.assistant4life.domain.model.account.Credentials
import by.com.bratetra.assistant4life.domain.model.account.ResetCredentials
import by.com.bratetra.assistant4life.domain.model.account.Token

interface AuthorizationRepository {
    fun getCredentials(): String?
    fun requestToken(credentials: Credentials): Token
    fun requestResetCredentials(device: String): ResetCredentials
}
