/*
 * Gson-mapped reply to a msisdn request. The JSON "success" value becomes a Status, and the amount
 * and payment limits stay null when the reply omits them.
 */
package by.com.bratetra.assistant4life.legacy.models.assist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * HTTP response for msisdn request, wrapped into json string
 */

public class MsisdnResponse {
    @SerializedName("success") private String status;
    private String message;
    private List<ErrorMessage> errors;

    private Float amount;
    private Float minPayment;
    private Float maxPayment;

    @Nullable
    public Float getAmount() {
        return amount;
    }

    @Nullable
    public List<ErrorMessage> getErrors() {
        return errors;
    }

    @Nullable
    public Float getMaxPayment() {
        return maxPayment;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Float getMinPayment() {
        return minPayment;
    }

    /**
     * The text must match a Status constant name exactly, case included; any other text, such as a
     * lowercase "success", yields UNKNOWN instead of an exception.
     */
    public Status getStatus() {
        try {
            return Status.valueOf(status);
        } catch (IllegalArgumentException e) {
            return Status.UNKNOWN;
        }
    }
}
