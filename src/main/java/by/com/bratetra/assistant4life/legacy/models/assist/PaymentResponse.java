/*
 * Gson-mapped reply to a top-up request, giving the order number, merchant id, message and error
 * list, with the JSON "success" value read as a Status.
 */
package by.com.bratetra.assistant4life.legacy.models.assist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * HTTP response for top up operations, wrapped into json string
 */

public class PaymentResponse {
    @SerializedName("success") private String status;
    private String merchantID;
    private String message;
    private Integer orderNumber;
    private List<ErrorMessage> errors;

    public List<ErrorMessage> getErrors() {
        return errors;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getMessage() {
        return message;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    /**
     * Text that names no Status constant exactly, e.g. "Success", becomes UNKNOWN.
     */
    public Status getStatus() {
        try {
            return Status.valueOf(status);
        } catch (IllegalArgumentException e) {
            return Status.UNKNOWN;
        }
    }
}
