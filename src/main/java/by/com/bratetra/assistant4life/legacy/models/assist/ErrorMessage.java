package by.com.bratetra.assistant4life.legacy.models.assist;

/**
 * Describes one ASSIST error. You will receive a list of errors if error occurs
 */

public class ErrorMessage {
    /**
     * Fields have no setters, so values come only from the parsed response.
     */
    private String type;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
