/*
 * OkHttp interceptor that forwards each request unchanged: it rebuilds the request with the same
 * method and body, adds no headers and proceeds down the chain.
 */
package by.com.bratetra.assistant4life.legacy;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class PassThroughInterceptor implements okhttp3.Interceptor {
    PassThroughInterceptor() {
    }

    @Override
    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        builder.method(request.method(), request.body());

        return chain.proceed(builder.build());
    }
}
