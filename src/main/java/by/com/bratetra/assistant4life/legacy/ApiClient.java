package by.com.bratetra.assistant4life.legacy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import by.com.bratetra.assistant4life.ServerAddress;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import javax.net.ssl.HttpsURLConnection;

/**
 * Retrofit services of the older screens. Each call builds a new client; every base URL is a host
 * root and goes through ServerAddress.
 */
public final class ApiClient {

    private static final String LOG_TAG = ApiClient.class.getSimpleName();

    private static final String API_URL = "https://api.operator.example/";
    private static final String API_PRE_URL = "https://apitest.operator.example/";
    private static final String API_DEV_URL = "http://203.0.113.234:43254/";
    private static final String MISSA_URL = "https://api.portal.example/";
    private static final String OAUTH_URL = "https://oauth.operator.example/";
    private static final String MAPS_URL = "https://maps.googleapis.com/";

    private static String apiBaseUrl = API_URL;

    private ApiClient() {
    }

    /**
     * "api_pre" and "api_dev" switch the subscriber API to the pre-production or development
     * server; any other name goes back to production.
     */
    public static void changeApiBaseUrl(String api) {
        AppLog.log(LOG_TAG, "changeApiBaseUrl: " + api);
        apiBaseUrl = "api_pre".equals(api) ? API_PRE_URL : "api_dev".equals(api) ? API_DEV_URL : API_URL;
    }

    /** Prefix of the photo paths the shared-bundle members carry. */
    public static String getUserAvatarUrl() {
        return ServerAddress.map(apiBaseUrl);
    }

    /** For example "Assistant4Life/2.0.78 (Android 15; Google Pixel)". */
    public static String getUserAgent() {
        String version = "";
        Context context = Assistant4LifeApplication.getContext();
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.log(LOG_TAG, "getUserAgent", e);
        }
        return "Assistant4Life/" + version + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /** The subscriber API; xml reads the body with simple-xml (the KML map markers). */
    public static <S> S createService(Class<S> serviceClass, boolean xml, boolean withUserAgent) {
        return create(serviceClass, apiBaseUrl,
                withUserAgent ? new UserAgentInterceptor() : new PassThroughInterceptor(),
                xml ? SimpleXmlConverterFactory.create() : GsonConverterFactory.create());
    }

    /** Partner offers, anonymous. */
    public static <S> S createMissaService(Class<S> serviceClass) {
        return create(serviceClass, MISSA_URL, new UserAgentInterceptor(), GsonConverterFactory.create());
    }

    /** Partner offers as the subscriber of token. */
    public static <S> S createMissaUserService(Class<S> serviceClass, String token) {
        return create(serviceClass, MISSA_URL, new AuthInterceptor(token), GsonConverterFactory.create());
    }

    /** The sign-in server, as the active account. */
    public static <S> S createOauthService(Class<S> serviceClass) {
        return create(serviceClass, OAUTH_URL,
                new AuthorizationInterceptor(Assistant4LifeApplication.getInstance().getCurrentToken()),
                GsonConverterFactory.create());
    }

    /** The shared-bundles ("Vmeste") part of the subscriber API, as the subscriber of token. */
    public static <S> S createVmesteService(Class<S> serviceClass, String token) {
        return create(serviceClass, apiBaseUrl, new AuthInterceptor2(token), GsonConverterFactory.create());
    }

    /** Google Directions, with no headers of the app. */
    public static <S> S createMapsService(Class<S> serviceClass) {
        return create(serviceClass, MAPS_URL, new PassThroughInterceptor(), GsonConverterFactory.create());
    }

    private static <S> S create(Class<S> serviceClass, String baseUrl, Interceptor interceptor,
                                Converter.Factory converter) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.map(baseUrl))
                .client(client)
                .addConverterFactory(converter)
                .build()
                .create(serviceClass);
    }
}
