/*
 * Carries account credentials as a Credentials implementation, with Gson reading or writing the
 * fields under the HTTP_X_MSISDN and HTTP_IMSI keys.
 */
package by.com.bratetra.assistant4life.data.retrofit.entity.account

import by.com.bratetra.assistant4life.domain.model.account.Credentials

import com.google.gson.annotations.SerializedName

class CredentialsEntity(
    @SerializedName("HTTP_X_MSISDN")
    override val msisdn: String,
    @SerializedName("HTTP_IMSI")
    override val password: String
) : Credentials
