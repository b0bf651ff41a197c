/*
 * Holds one photo record linking a sending user id to a receiving user id, with a named parameter,
 * its string value and a last-modified time stored as a long. The constructor sets every field,
 * and each setter replaces one field. Nothing is checked or derived, so the object stays a plain
 * mutable holder.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesPhoto {
    private static final String TAG = "BundlesPhoto";

    private int userIdFrom;

    private int userIdTo;

    private String param;

    private String value;

    /**
     * Kept as a raw long; nothing here converts or validates it.
     */
    private long lastModDate;

    public BundlesPhoto(int userIdFrom, int userIdTo, String param, String value, long lastModDate) {
        this.userIdFrom = userIdFrom;
        this.userIdTo = userIdTo;
        this.param = param;
        this.value = value;
        this.lastModDate = lastModDate;
    }

    public long getLastModDate() {
        return lastModDate;
    }

    public String getParam() {
        return param;
    }

    public int getUserIdFrom() {
        return userIdFrom;
    }

    public int getUserIdTo() {
        return userIdTo;
    }

    public String getValue() {
        return value;
    }

    public void setLastModDate(long lastModDate) {
        this.lastModDate = lastModDate;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setUserIdFrom(int userIdFrom) {
        this.userIdFrom = userIdFrom;
    }

    public void setUserIdTo(int userIdTo) {
        this.userIdTo = userIdTo;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
