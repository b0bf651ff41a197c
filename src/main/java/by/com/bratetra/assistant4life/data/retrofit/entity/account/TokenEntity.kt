package by.com.bratetra.assistant4life.data.retrofit.entity.account

import by.com.bratetra.assistant4life.domain.model.account.Token

import com.google.gson.annotations.SerializedName

/**
 * Body of oauth/token: the token pair, its type, lifetime in seconds and scope.
 */
class TokenEntity(
    @SerializedName("access_token")
    override val accessToken: String?,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("refresh_token")
    override val refreshToken: String?,
    @SerializedName("expires_in")
    override val expiresIn: Long,
    @SerializedName("scope")
    val scope: String
) : Token
