package by.com.bratetra.assistant4life.data.retrofit.entity.account

import by.com.bratetra.assistant4life.domain.model.account.ResetCredentials

/**
 * Body of reset_cr: whether a new password was sent, and the server's text.
 */
class ResetEntity(
    override val result: Boolean,
    override val message: String?
) : ResetCredentials
