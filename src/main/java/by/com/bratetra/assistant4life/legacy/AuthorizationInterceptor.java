package by.com.bratetra.assistant4life.legacy;

import f.J;
import f.O;

import java.io.IOException;

final class AuthorizationInterceptor implements f.B {

    final String tokener;

    AuthorizationInterceptor(String tokener) {
        this.tokener = tokener;
    }

    @Override
    public O a(f.B.a_2 chain) throws IOException {
        J request = chain.request();

        J.a_2 builder = request.f();
        builder.a("User-Agent", ApiClient.getUserAgent());

        // With a null token only the User-Agent header is added. Otherwise the token is sent as a
        // Bearer credential.
        if (tokener != null) {
            String token = "Bearer ".concat(tokener);

            builder.a("Authorization", token);
        }

        builder.a(request.e(), request.a());

        return chain.a(builder.a());
    }
}
