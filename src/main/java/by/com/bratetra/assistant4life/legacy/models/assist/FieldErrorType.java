package by.com.bratetra.assistant4life.legacy.models.assist;

/**
 * One of the 3 special statement types (for additional processing inside the application)
 */

public enum FieldErrorType {
    /**
     * Each value equals the matching PaymentRequest field name ("msisdn", "email", "orderAmount").
     */
    PHONE_NUMBER("msisdn"),
    EMAIL("email"),
    AMOUNT("orderAmount");

    private String mValue;

    FieldErrorType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
