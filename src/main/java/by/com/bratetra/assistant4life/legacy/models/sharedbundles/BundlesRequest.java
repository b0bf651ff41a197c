/*
 * Describes a request to send, made of a type, an integer amount and a free-text description. It
 * also defines the Gson-mapped enums that the request models share: the request type, a set of
 * property names and a read status. Each enum constant is bound by @SerializedName to the exact
 * JSON string in its annotation.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import com.google.gson.annotations.SerializedName;

public class BundlesRequest {
    private static final String TAG = "BundlesRequest";

    private RequestType requestType;

    private int value;

    private String description;

    public BundlesRequest(RequestType requestType, int value, String description) {
        this.requestType = requestType;
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public int getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Constant names equal their JSON strings, but the annotation is what fixes the wire value, so
     * it keeps that value even if a constant is renamed.
     */
    public enum PropertyName {
        @SerializedName("questions")
        questions,
        @SerializedName("defaultMB")
        defaultMB,
        @SerializedName("defaultMin")
        defaultMin
    }

    public enum RequestType {
        @SerializedName("MB")
        MB,
        @SerializedName("MIN")
        MIN,
        @SerializedName("RUB")
        RUB,
        @SerializedName("MESSAGE")
        MESSAGE
    }

    public enum RequestStatus {
        @SerializedName("UNREAD")
        UNREAD,
        @SerializedName("READED")
        READED
    }
}
