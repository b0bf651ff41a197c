package by.com.bratetra.assistant4life.legacy;

import f.J;
import f.O;

import java.io.IOException;

/**
 * Same as UserAgentInterceptor, plus an Authorization bearer value when a token is given.
 */
final class AuthInterceptor2 implements f.B {
    final String token;

    AuthInterceptor2(final String token) {
        this.token = token;
    }

    @Override
    public O a(f.B.a_2 chain) throws IOException {
        final J request = chain.request();
        final J.a_2 builder = request.f();

        builder.a("User-Agent", ApiClient.getUserAgent());
        builder.a(request.e(), request.a());

        // With a null token, no Authorization value is set.
        if (token != null) {
            builder.a("Authorization", "Bearer " + token);
        }

        return chain.a(builder.a());
    }
}
