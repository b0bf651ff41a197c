/*
 * OkHttp interceptor that puts the app's User-Agent on each outgoing request and, when a token was
 * given, a Bearer Authorization header, then passes the request down the chain.
 */
package by.com.bratetra.assistant4life.legacy;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class AuthInterceptor2 implements okhttp3.Interceptor {
    final String token;

    AuthInterceptor2(final String token) {
        this.token = token;
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        builder.header("User-Agent", ApiClient.getUserAgent());
        builder.method(request.method(), request.body());

        // With a null token the request goes out with no Authorization header.
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }

        return chain.proceed(builder.build());
    }
}
