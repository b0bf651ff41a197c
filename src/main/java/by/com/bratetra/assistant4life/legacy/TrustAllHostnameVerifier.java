/*
 * Supplies a HostnameVerifier that fetches the default verifier on every call, so a replaced
 * default takes effect immediately.
 */
package by.com.bratetra.assistant4life.legacy;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {

    // Delegates to the platform's standard hostname check.
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
