package by.com.bratetra.assistant4life.legacy.models;

/**
 * Response of api/support/addFile. No caller reads it yet.
 */
public class UrlResponse {
}
