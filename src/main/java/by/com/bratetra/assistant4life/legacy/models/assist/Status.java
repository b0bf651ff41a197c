package by.com.bratetra.assistant4life.legacy.models.assist;

/**
 * ASSIST statuses as enum
 */

public enum Status {
    /**
     * Constant names must match the "success" strings exactly; UNKNOWN covers the rest.
     */
    SUCCESS,
    FAIL,
    UNEXPECTED_ERROR,
    FIELD_WARN,
    UNKNOWN;
}
