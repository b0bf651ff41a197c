/*
 * Holds one request as seen by a user: an id, sender and recipient strings, a timestamp as a long,
 * and the type, amount, description and read status. The type and status come from the enums in
 * BundlesRequest, so both request models share one set of JSON values. The constructor sets every
 * field and each setter can replace one; nothing is validated or derived.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesRequestForUser {
    private static final String TAG = "BundlesRequestForUser";

    private int id;

    private String sender;

    private String recipient;

    private long date;

    private BundlesRequest.RequestType requestType;

    /**
     * Integer amount whose meaning follows requestType; nothing here bounds or checks it.
     */
    private int value;

    private String description;

    /**
     * One of UNREAD or READED from BundlesRequest.RequestStatus, or null when the constructor
     * received null.
     */
    private BundlesRequest.RequestStatus status;

    public BundlesRequestForUser(int id, String sender, String recipient, long date, BundlesRequest.RequestType requestType, int value, String description, BundlesRequest.RequestStatus status) {
        this.id = id;
        this.sender = sender;
        this.recipient = recipient;
        this.date = date;
        this.requestType = requestType;
        this.value = value;
        this.description = description;
        this.status = status;
    }

    public long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getRecipient() {
        return recipient;
    }

    public BundlesRequest.RequestType getRequestType() {
        return requestType;
    }

    public String getSender() {
        return sender;
    }

    public BundlesRequest.RequestStatus getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }


    public void setDate(long date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRequestType(BundlesRequest.RequestType requestType) {
        this.requestType = requestType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStatus(BundlesRequest.RequestStatus status) {
        this.status = status;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
