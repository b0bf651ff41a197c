package by.com.bratetra.assistant4life.legacy.models;

/**
 * Response of api/support/addFile: where the uploaded file lies.
 */
public class UrlResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
