package by.com.bratetra.assistant4life.legacy;

import f.J;
import f.O;

import java.io.IOException;

/**
 * Sets User-Agent from ApiClient.getUserAgent() on every request passing through.
 */
final class UserAgentInterceptor implements f.B {
    UserAgentInterceptor() {
    }

    @Override
    public O a(f.B.a_2 chain) throws IOException {
        final J request = chain.request();
        final J.a_2 builder = request.f();

        builder.a("User-Agent", ApiClient.getUserAgent());
        builder.a(request.e(), request.a());

        return chain.a(builder.a());
    }
}
