/*
 * Describes an invitation to a receiver MSISDN, with the color, name and photo URL given for that
 * receiver. All four values are plain strings set by the constructor and replaceable through
 * setters.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesInvite {
    private static final String TAG = "BundlesInvite";

    private String receiverMsisdn;

    /**
     * color is kept as raw text, with no parsing or validation here.
     */
    private String color;
    private String name;
    private String photoUrl;

    public BundlesInvite(String receiverMsisdn, String color, String name, String photoUrl) {
        this.receiverMsisdn = receiverMsisdn;

        this.color = color;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    /**
     * Static, so it returns the class tag without needing an instance.
     */
    public static String getTAG() {
        return TAG;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getReceiverMsisdn() {
        return receiverMsisdn;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setReceiverMsisdn(String receiverMsisdn) {
        this.receiverMsisdn = receiverMsisdn;
    }
}
