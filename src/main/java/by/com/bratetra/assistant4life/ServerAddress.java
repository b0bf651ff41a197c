package by.com.bratetra.assistant4life;

/**
 * The one setting for the operator's server addresses. When the system property "a4l.server"
 * holds a base URL (like http://127.0.0.1:8080/), a URL the code gives keeps its path and query
 * and takes that base in place of its scheme and host: "https://oauth.operator.example/pre/"
 * becomes "http://127.0.0.1:8080/pre/". Without the property the URL comes back unchanged.
 */
public final class ServerAddress {

    private ServerAddress() {
    }

    public static String map(String url) {
        String server = System.getProperty("a4l.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
        String path = slash < 0 ? "" : url.substring(slash + 1);
        return (server.endsWith("/") ? server : server + "/") + path;
    }
}
