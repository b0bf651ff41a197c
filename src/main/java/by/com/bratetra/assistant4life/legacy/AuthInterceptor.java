/*
 * Wraps every outgoing OkHttp request so it carries the client's User-Agent header, plus an
 * Authorization header when a token was supplied.
 */
package by.com.bratetra.assistant4life.legacy;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Adds the User-Agent header and, when a token is present, a Bearer Authorization header.
final class AuthInterceptor implements Interceptor {

    /**
     * Fixed at construction. When it is null, requests are sent without an Authorization header.
     */
    final String token;

    AuthInterceptor(final String token) {
        this.token = token;
    }

    @Override public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        // header replaces any value already set for that name instead of adding a second one.
        builder.header(USER_AGENT, ApiClient.getUserAgent());
        builder.method(request.method(), request.body());
        String token = this.token;
        if (token != null) {
            // For example, the token "abc" produces the header value "Bearer abc".
            builder.header(AUTH_HEADER, "Bearer ".concat(token));
        }
        return chain.proceed(builder.build());
    }

    private static final String AUTH_HEADER = "Authorization";
    private static final String USER_AGENT  = "User-Agent";
}
