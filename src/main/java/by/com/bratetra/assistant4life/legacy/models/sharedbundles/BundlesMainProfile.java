/*
 * Holds a profile record: an MSISDN, a status text, user and group ids, a from date and a to date,
 * whether notifications are sent, and an attached tariff. One constructor sets every value, and
 * setters change them one field at a time; no method here checks or derives anything.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesMainProfile {
    private static final String TAG = "BundlesMainProfile";

    private String msisdn;
    /**
     * status is free text here, unlike the STATUS enum in BundlesMembers, so any value the caller
     * passes is stored unchanged.
     */
    private String status;
    private int userId;
    private int groupId;
    /**
     * Dates are kept as strings exactly as passed; nothing here parses them or checks that
     * dateFrom comes before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    private boolean notificationsSendingStatus;

    /**
     * Held by reference, so the tariff object is shared with whoever passed it in.
     */
    private BundlesTariff tariffOfMain;

    public BundlesMainProfile(String msisdn, String status, int userId, int groupId, String dateFrom,
                              String dateTo, boolean notificationsSendingStatus, BundlesTariff tariffOfMain) {
        this.msisdn = msisdn;
        this.status = status;
        this.userId = userId;
        this.groupId = groupId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.notificationsSendingStatus = notificationsSendingStatus;
        this.tariffOfMain = tariffOfMain;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public boolean getNotificationsSendingStatus() {
        return this.notificationsSendingStatus;
    }

    public String getStatus() {
        return this.status;
    }

    public BundlesTariff getTariffOfMain() {
        return tariffOfMain;
    }

    public int getUserId() {
        return userId;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNotificationsSendingStatus(boolean notificationsSendingStatus) {
        this.notificationsSendingStatus = notificationsSendingStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTariffOfMain(BundlesTariff tariffOfMain) {
        this.tariffOfMain = tariffOfMain;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
