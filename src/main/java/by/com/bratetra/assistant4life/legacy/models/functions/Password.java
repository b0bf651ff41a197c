/*
 * Wraps a single string value, set in the constructor and only read back afterwards.
 */
package by.com.bratetra.assistant4life.legacy.models.functions;

public class Password {
    private static final String TAG = Password.class.getSimpleName();
    private String field;

    public Password(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }
}
