/*
 * Pairs the sender MSISDN of an invitation with the id of its group; the constructor sets both
 * values and the setters can replace them.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesActiveInvites {
    private static final String TAG = "BundlesActiveInvites";

    private String senderMsisdn;
    private int groupId;

    public BundlesActiveInvites(String senderMsisdn, int groupId) {
        this.senderMsisdn = senderMsisdn;
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getSenderMsisdn() {
        return senderMsisdn;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setSenderMsisdn(String senderMsisdn) {
        this.senderMsisdn = senderMsisdn;
    }
}
