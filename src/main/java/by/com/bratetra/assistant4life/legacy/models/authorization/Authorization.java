/*
 * Gson model of a token response. The annotations map the snake_case JSON names to these fields,
 * and @Expose keeps them filled even for a Gson instance that excludes fields without the
 * annotation.
 */
package by.com.bratetra.assistant4life.legacy.models.authorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an oauth/token response. expiresIn is in seconds from now.
 */
public class Authorization {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    @SerializedName("expires_in")
    @Expose
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
