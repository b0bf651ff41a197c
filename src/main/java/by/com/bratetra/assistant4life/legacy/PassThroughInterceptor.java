package by.com.bratetra.assistant4life.legacy;

import f.J;
import f.O;

import java.io.IOException;

/**
 * Rebuilds each request from its own values, without the User-Agent or Authorization values the
 * other interceptors set.
 */
final class PassThroughInterceptor implements f.B {
    PassThroughInterceptor() {
    }

    @Override
    public O a(f.B.a_2 chain) throws IOException {
        final J request = chain.request();
        final J.a_2 builder = request.f();

        builder.a(request.e(), request.a());

        return chain.a(builder.a());
    }
}
