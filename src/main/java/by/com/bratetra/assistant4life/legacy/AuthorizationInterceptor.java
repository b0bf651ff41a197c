/*
 * Rewrites each outgoing OkHttp request to carry the app user agent and, when a token was given at
 * construction, a Bearer Authorization header. The method and body pass through unchanged.
 */
package by.com.bratetra.assistant4life.legacy;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class AuthorizationInterceptor implements okhttp3.Interceptor {

    final String tokener;

    AuthorizationInterceptor(String tokener) {
        this.tokener = tokener;
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        builder.header("User-Agent", ApiClient.getUserAgent());

        // A null token leaves any Authorization header already on the request untouched.
        if (tokener != null) {
            String token = "Bearer ".concat(tokener);

            builder.header("Authorization", token);
        }

        builder.method(request.method(), request.body());

        return chain.proceed(builder.build());
    }
}
