/*
 * Describes one member of a group: identity fields (MSISDN, user and group ids, name, photo,
 * color), a role status, a date range, eight shared MOC and GPRS counters and a notification flag.
 * It can be built from every value at once, from a BundlesProfile that supplies only identity,
 * role and flag, or from a Parcel written by writeToParcel. The Parcelable methods and CREATOR let
 * instances travel between Android components, and getFullPhotoUrl joins the stored photo path to
 * the avatar base from ApiClient.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import by.com.bratetra.assistant4life.legacy.ApiClient;

public class BundlesMembers implements Parcelable {
    private static final String TAG = "BundlesMembers";

    private String msisdn;
    /**
     * May be null; the Parcel form writes null as -1 and restores it as null.
     */
    private STATUS status;

    /**
     * The initial counters and their next-month variants are set only by the full constructor, the
     * setters or a Parcel; the BundlesProfile constructor leaves all eight counters at 0.
     */
    private int initialCountOfSharedMOC;
    private int initialCountOfSharedGPRS;
    private int initialCountOfSharedMOCOnNextMonth;
    private int initialCountOfSharedGPRSOnNextMonth;

    private int userId;
    private int groupId;
    private String dateFrom;
    private String dateTo;
    /**
     * Current and next-month counts are separate fields from the initial ones; no method here
     * relates them, so keeping them consistent is up to the caller.
     */
    private int currentCountOfSharedMOC;
    private int currentCountOfSharedGPRS;
    private int countOfGPRSOnNextMonth;
    private int countOfMOCOnNextMonth;
    private boolean notificationsSendingStatus;

    /**
     * photoUrl holds only the part that getFullPhotoUrl appends to ApiClient.getUserAvatarUrl().
     */
    private String photoUrl;
    private String color;
    private String userName;

    /**
     * Parameter order differs from field order: ids first, then MSISDN and status, dates, photo,
     * color and name, then the eight counters. The initial next-month MOC comes before its GPRS
     * twin, but countOfGPRSOnNextMonth comes before countOfMOCOnNextMonth, so positional calls
     * must follow this exact signature.
     */
    public BundlesMembers(int userId, int groupId, String msisdn, STATUS status, String dateFrom,
                          String dateTo, String photoUrl, String color, String userName, int initialCountOfSharedMOC,
                          int initialCountOfSharedGPRS, int initialCountOfSharedMOCOnNextMonth,
                          int initialCountOfSharedGPRSOnNextMonth, int currentCountOfSharedMOC,
                          int currentCountOfSharedGPRS, int countOfGPRSOnNextMonth,
                          int countOfMOCOnNextMonth, boolean notificationsSendingStatus) {
        this.userId = userId;
        this.groupId = groupId;

        this.msisdn = msisdn;
        this.status = status;

        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        this.photoUrl = photoUrl;

        this.color = color;

        this.userName = userName;

        this.initialCountOfSharedMOC = initialCountOfSharedMOC;
        this.initialCountOfSharedGPRS = initialCountOfSharedGPRS;

        this.initialCountOfSharedGPRSOnNextMonth = initialCountOfSharedGPRSOnNextMonth;
        this.initialCountOfSharedMOCOnNextMonth = initialCountOfSharedMOCOnNextMonth;

        this.currentCountOfSharedMOC = currentCountOfSharedMOC;
        this.currentCountOfSharedGPRS = currentCountOfSharedGPRS;

        this.countOfGPRSOnNextMonth = countOfGPRSOnNextMonth;
        this.countOfMOCOnNextMonth = countOfMOCOnNextMonth;

        this.notificationsSendingStatus = notificationsSendingStatus;
    }

    public String getColor() {
        return this.color;
    }

    public int getCountOfGPRSOnNextMonth() {
        return countOfGPRSOnNextMonth;
    }

    public int getCountOfMOCOnNextMonth() {
        return countOfMOCOnNextMonth;
    }

    public int getCurrentCountOfSharedGPRS() {
        return currentCountOfSharedGPRS;
    }

    public int getCurrentCountOfSharedMOC() {
        return currentCountOfSharedMOC;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    /**
     * Concatenates the avatar base and photoUrl with no separator inserted; a null photoUrl
     * becomes the text null in the result.
     */
    public String getFullPhotoUrl() { return ApiClient.getUserAvatarUrl() + getPhotoUrl(); }

    public int getGroupId() {
        return groupId;
    }

    public int getInitialCountOfSharedGPRS() {
        return initialCountOfSharedGPRS;
    }

    public int getInitialCountOfSharedGPRSOnNextMonth() {
        return initialCountOfSharedGPRSOnNextMonth;
    }

    public int getInitialCountOfSharedMOC() {
        return initialCountOfSharedMOC;
    }

    public int getInitialCountOfSharedMOCOnNextMonth() {
        return initialCountOfSharedMOCOnNextMonth;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public STATUS getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNotificationsSendingStatus() {
        return notificationsSendingStatus;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCountOfGPRSOnNextMonth(int countOfGPRSOnNextMonth) {
        this.countOfGPRSOnNextMonth = countOfGPRSOnNextMonth;
    }

    public void setCountOfMOCOnNextMonth(int countOfMOCOnNextMonth) {
        this.countOfMOCOnNextMonth = countOfMOCOnNextMonth;
    }

    public void setCurrentCountOfSharedGPRS(int currentCountOfSharedGPRS) {
        this.currentCountOfSharedGPRS = currentCountOfSharedGPRS;
    }

    public void setCurrentCountOfSharedMOC(int currentCountOfSharedMOC) {
        this.currentCountOfSharedMOC = currentCountOfSharedMOC;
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

    public void setInitialCountOfSharedGPRS(int initialCountOfSharedGPRS) {
        this.initialCountOfSharedGPRS = initialCountOfSharedGPRS;
    }

    public void setInitialCountOfSharedGPRSOnNextMonth(int initialCountOfSharedGPRSOnNextMonth) {
        this.initialCountOfSharedGPRSOnNextMonth = initialCountOfSharedGPRSOnNextMonth;
    }

    public void setInitialCountOfSharedMOC(int initialCountOfSharedMOC) {
        this.initialCountOfSharedMOC = initialCountOfSharedMOC;
    }

    public void setInitialCountOfSharedMOCOnNextMonth(int initialCountOfSharedMOCOnNextMonth) {
        this.initialCountOfSharedMOCOnNextMonth = initialCountOfSharedMOCOnNextMonth;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNotificationsSendingStatus(boolean notificationsSendingStatus) {
        this.notificationsSendingStatus = notificationsSendingStatus;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The SerializedName values let Gson map the JSON strings MAIN, MEMBER and INVITED to these
     * constants. writeToParcel stores the ordinal, so reordering or inserting constants changes
     * how already written parcels decode.
     */
    public enum STATUS{
        @SerializedName("MAIN")
        MAIN,
        @SerializedName("MEMBER")
        MEMBER,
        @SerializedName("INVITED")
        INVITED
    }

    /**
     * Maps the profile role: USER becomes MEMBER, CHIEF becomes MAIN, and any other role becomes
     * INVITED. It copies only MSISDN, status, ids, notification flag, photo, color and name; the
     * dates stay null and every counter stays 0.
     */
    public BundlesMembers(BundlesProfile profile) {
        this.msisdn = profile.getMsisdn();
        // A null role makes this switch throw NullPointerException after msisdn is set but before
        // any other field is copied.
        switch (profile.getRole()) {
            case USER: {
                this.status = STATUS.MEMBER;
                break;
            }
            case CHIEF: {
                this.status = STATUS.MAIN;
                break;
            }
            default: {
                this.status = STATUS.INVITED;
                break;
            }
        }

        this.userId = profile.getUserId();
        this.groupId = profile.getGroupId();

        this.notificationsSendingStatus = profile.getNotificationsSendingStatus();

        this.photoUrl = profile.getPhotoUrl();
        this.color = profile.getColor();
        this.userName = profile.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 values in a fixed order: MSISDN, status ordinal or -1, four initial counters, both
     * ids, both dates, the current and next-month counts, the flag byte, then photo, color and
     * name. The Parcel constructor must read the same types in the same order, or every later read
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msisdn);
        // -1 marks a null status because ordinals start at 0; MEMBER, for example, is written as
        // 1.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.initialCountOfSharedMOC);
        dest.writeInt(this.initialCountOfSharedGPRS);
        dest.writeInt(this.initialCountOfSharedMOCOnNextMonth);
        dest.writeInt(this.initialCountOfSharedGPRSOnNextMonth);
        dest.writeInt(this.userId);
        dest.writeInt(this.groupId);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeInt(this.currentCountOfSharedMOC);
        dest.writeInt(this.currentCountOfSharedGPRS);
        dest.writeInt(this.countOfGPRSOnNextMonth);
        dest.writeInt(this.countOfMOCOnNextMonth);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.notificationsSendingStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.photoUrl);
        dest.writeString(this.color);
        dest.writeString(this.userName);
    }

    protected BundlesMembers(Parcel in) {
        this.msisdn = in.readString();
        int tmpStatus = in.readInt();
        // Indexes STATUS.values() by the stored ordinal; any stored value other than -1 or 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        this.status = tmpStatus == -1 ? null : STATUS.values()[tmpStatus];
        this.initialCountOfSharedMOC = in.readInt();
        this.initialCountOfSharedGPRS = in.readInt();
        this.initialCountOfSharedMOCOnNextMonth = in.readInt();
        this.initialCountOfSharedGPRSOnNextMonth = in.readInt();
        this.userId = in.readInt();
        this.groupId = in.readInt();
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.currentCountOfSharedMOC = in.readInt();
        this.currentCountOfSharedGPRS = in.readInt();
        this.countOfGPRSOnNextMonth = in.readInt();
        this.countOfMOCOnNextMonth = in.readInt();
        this.notificationsSendingStatus = in.readByte() != 0;
        this.photoUrl = in.readString();
        this.color = in.readString();
        this.userName = in.readString();
    }

    /**
     * Android finds this static field by name to recreate members, and arrays of members, from a
     * Parcel.
     */
    public static final Creator<BundlesMembers> CREATOR = new Creator<BundlesMembers>() {
        @Override
        public BundlesMembers createFromParcel(Parcel source) {
            return new BundlesMembers(source);
        }

        @Override
        public BundlesMembers[] newArray(int size) {
            return new BundlesMembers[size];
        }
    };
}
