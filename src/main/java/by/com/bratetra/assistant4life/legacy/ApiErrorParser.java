/*
 * Turns the error body of a failed Retrofit response into an APIResponse, using the body converter
 * of the Retrofit instance that Koin registers under "APP_RETROFIT".
 */
package by.com.bratetra.assistant4life.legacy;

import org.koin.java.standalone.KoinJavaComponent;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiErrorParser {
    /**
     * parse errors from response when it is not successful
     */
    public static APIResponse parseError(Response<?> response){
        Retrofit retrofit = KoinJavaComponent.get(Retrofit.class, "APP_RETROFIT");
        Converter converter = retrofit.responseBodyConverter(APIResponse.class, new Annotation[0]);

        APIResponse apiError;

        // A conversion failure, whether I/O or any other exception, returns a freshly constructed
        // APIResponse instead of propagating.
        try {
            apiError = (APIResponse) converter.convert(response.errorBody());
        } catch (IOException e) {
            return new APIResponse();
        } catch (Exception ex) {
            return new APIResponse();
        }

        return apiError;
    }
}
