/*
 * OkHttp interceptor that sets the app's User-Agent header on each request, replacing any value
 * already there, and otherwise forwards the request with the same method and body.
 */
package by.com.bratetra.assistant4life.legacy;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class UserAgentInterceptor implements okhttp3.Interceptor {
    UserAgentInterceptor() {
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        builder.header("User-Agent", ApiClient.getUserAgent());
        builder.method(request.method(), request.body());

        return chain.proceed(builder.build());
    }
}
