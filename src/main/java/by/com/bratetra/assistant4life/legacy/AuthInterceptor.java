package by.com.bratetra.assistant4life.legacy;

import f.B;
import f.J;
import f.O;

import java.io.IOException;

// Adds the User-Agent header and, when a token is present, a Bearer Authorization header.
final class AuthInterceptor implements B {

    final String token;

    AuthInterceptor(final String token) {
        this.token = token;
    }

    @Override public O a(final B.a_2 chain) throws IOException {
        final J request = chain.request();
        final J.a_2 builder = request.f();
        builder.a(USER_AGENT, ApiClient.getUserAgent());
        builder.a(request.e(), request.a());
        // With a null token the request goes out without Authorization. For example, token "abc"
        // gives "Bearer abc".
        String token = this.token;
        if (token != null) {
            builder.a(AUTH_HEADER, "Bearer ".concat(token));
        }
        return chain.a(builder.a());
    }

    private static final String AUTH_HEADER = "Authorization";
    private static final String USER_AGENT  = "User-Agent";
}
