/*
 * Pairs a token with credentials to form an Account, both fixed at construction and exposed
 * read-only.
 */
package by.com.bratetra.assistant4life.account.model

import by.com.bratetra.assistant4life.domain.model.account.Account
import by.com.bratetra.assistant4life.domain.model.account.Credentials
import by.com.bratetra.assistant4life.domain.model.account.Token

class AccountImpl(override val token: Token, override val credentials: Credentials) : Account
