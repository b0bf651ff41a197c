/*
 * Holds an msisdn and a password as an immutable Credentials value.
 */
package by.com.bratetra.assistant4life.account.model

import by.com.bratetra.assistant4life.domain.model.account.Credentials

class CredentialsImpl(override val msisdn: String, override val password: String) : Credentials
