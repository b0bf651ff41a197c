/*
 * Carries one shared-bundle member profile: phone numbers, ids, display name, tariff, language,
 * counters, balances and a notification flag. It is built by the all-field constructor, by Gson
 * through field names and @SerializedName keys, or from an Android Parcel. A Parcel holds values
 * by position, not by name, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. The nested tariff and balances travel as Parcelables, the role as an
 * ordinal and the flag as a byte.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import by.com.bratetra.assistant4life.legacy.ApiClient;

public class BundlesProfile implements Parcelable {
    private static final String TAG = "BundlesProfile";

    private String msisdn;

    private String mainMsisdn;

    private String photoUrl;

    private int userId;

    private int groupId;

    /**
     * Gson reads and writes this field under the JSON key userName rather than name.
     */
    @SerializedName("userName")
    private String name;

    private String mainTariff;

    private String color;

    private BundlesTariff tariff;

    private String lang;

    private String nextWriteOff;

    private int countDaysLeavesForTraffic;

    private Role role;

    private int totalCountOfMB;

    private int totalCountOfMOC;

    private int totalBuiltInOfMB;

    private int totalBuiltInOfMOC;

    private BundlesBalances balances;

    private boolean notificationsSendingStatus;

    /**
     * Assigns every field directly with no null checks, so tariff, balances or role may stay null;
     * the Parcel code writes and restores each of those nulls.
     */
    public BundlesProfile(String msisdn, String mainMsisdn, String photoUrl, int userId, int groupId, String name, String mainTariff, String color, BundlesTariff tariff, String lang, String nextWriteOff, int countDaysLeavesForTraffic, Role role, int totalCountOfMB, int totalCountOfMOC, int totalBuiltInOfMB, int totalBuiltInOfMOC, BundlesBalances balances, boolean notificationsSendingStatus) {
        this.msisdn = msisdn;
        this.mainMsisdn = mainMsisdn;
        this.photoUrl = photoUrl;
        this.userId = userId;
        this.groupId = groupId;
        this.name = name;
        this.mainTariff = mainTariff;
        this.color = color;
        this.tariff = tariff;
        this.lang = lang;
        this.nextWriteOff = nextWriteOff;
        this.countDaysLeavesForTraffic = countDaysLeavesForTraffic;
        this.role = role;
        this.totalCountOfMB = totalCountOfMB;
        this.totalCountOfMOC = totalCountOfMOC;
        this.totalBuiltInOfMB = totalBuiltInOfMB;
        this.totalBuiltInOfMOC = totalBuiltInOfMOC;
        this.balances = balances;
        this.notificationsSendingStatus = notificationsSendingStatus;
    }

    public BundlesBalances getBalances() {
        return balances;
    }

    public String getColor() {
        return color;
    }

    public int getCountDaysLeavesForTraffic() {
        return countDaysLeavesForTraffic;
    }

    /**
     * Concatenates the base from ApiClient.getUserAvatarUrl with photoUrl, so a base B/ and a
     * photo 12.jpg give B/12.jpg. Java string concatenation appends a null photoUrl as the text
     * null, so check getPhotoUrl first when no photo may be set.
     */
    public String getFullPhotoUrl() {
        return ApiClient.getUserAvatarUrl() + getPhotoUrl();
    }

    public int getGroupId() {
        return groupId;
    }

    public String getLang() {
        return lang;
    }

    public String getMainMsisdn() {
        return mainMsisdn;
    }

    public String getMainTariff() {
        return mainTariff;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    public String getNextWriteOff() {
        return nextWriteOff;
    }

    public boolean getNotificationsSendingStatus() {
        return notificationsSendingStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Role getRole() {
        return role;
    }

    public BundlesTariff getTariff() {
        return tariff;
    }

    public int getTotalBuiltInOfMB() {
        return totalBuiltInOfMB;
    }

    public int getTotalBuiltInOfMOC() {
        return totalBuiltInOfMOC;
    }

    public int getTotalCountOfMB() {
        return totalCountOfMB;
    }

    public int getTotalCountOfMOC() {
        return totalCountOfMOC;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isNotificationsSendingStatus() {
        return notificationsSendingStatus;
    }

    public void setBalances(BundlesBalances balances) {
        this.balances = balances;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCountDaysLeavesForTraffic(int countDaysLeavesForTraffic) {
        this.countDaysLeavesForTraffic = countDaysLeavesForTraffic;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextWriteOff(String nextWriteOff) {
        this.nextWriteOff = nextWriteOff;
    }

    public void setNotificationsSendingStatus(boolean notificationsSendingStatus) {
        this.notificationsSendingStatus = notificationsSendingStatus;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setTariff(BundlesTariff tariff) {
        this.tariff = tariff;
    }

    public void setTotalCountOfMB(int totalCountOfMB) {
        this.totalCountOfMB = totalCountOfMB;
    }

    public void setTotalCountOfMOC(int totalCountOfMOC) {
        this.totalCountOfMOC = totalCountOfMOC;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the wire format. Each value must be read back at the same position in
     * the Parcel constructor, so a new field has to go into both places in the same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msisdn);
        dest.writeString(this.mainMsisdn);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.userId);
        dest.writeInt(this.groupId);
        dest.writeString(this.name);
        dest.writeString(this.mainTariff);
        dest.writeString(this.color);
        dest.writeParcelable(this.tariff, flags);
        dest.writeString(this.lang);
        dest.writeString(this.nextWriteOff);
        dest.writeInt(this.countDaysLeavesForTraffic);
        // Stores the enum position, with -1 standing for a null role; for CHIEF this writes 1.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeInt(this.totalCountOfMB);
        dest.writeInt(this.totalCountOfMOC);
        dest.writeInt(this.totalBuiltInOfMB);
        dest.writeInt(this.totalBuiltInOfMOC);
        dest.writeParcelable(this.balances, flags);
        // The flag goes out as byte 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.notificationsSendingStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Gson maps each constant to the JSON string in its annotation, so ROLE_BUNDLE_CHIEF becomes
     * CHIEF. Parceling depends on the declaration order USER=0, CHIEF=1, INVITED=2, so reordering
     * or inserting constants changes what earlier parcels decode to.
     */
    public enum Role {
        @SerializedName("ROLE_BUNDLE_USER")
        USER,
        @SerializedName("ROLE_BUNDLE_CHIEF")
        CHIEF,
        @SerializedName("INVITED")
        INVITED
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BundlesProfile> CREATOR = new Parcelable.Creator<BundlesProfile>() {
        @Override
        public BundlesProfile createFromParcel(Parcel source) {
            return new BundlesProfile(source);
        }

        @Override
        public BundlesProfile[] newArray(int size) {
            return new BundlesProfile[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them; a mismatch shifts every later
     * field.
     */
    protected BundlesProfile(Parcel in) {
        this.msisdn = in.readString();
        this.mainMsisdn = in.readString();
        this.photoUrl = in.readString();
        this.userId = in.readInt();
        this.groupId = in.readInt();
        this.name = in.readString();
        this.mainTariff = in.readString();
        this.color = in.readString();
        // Uses the class's own loader so the Parcel can find BundlesTariff's CREATOR; a null
        // written by writeParcelable comes back as null.
        this.tariff = in.readParcelable(BundlesTariff.class.getClassLoader());
        this.lang = in.readString();
        this.nextWriteOff = in.readString();
        this.countDaysLeavesForTraffic = in.readInt();
        int tmpRole = in.readInt();
        // Turns the stored ordinal back into a Role: -1 gives null, and 2 gives INVITED.
        this.role = tmpRole == -1 ? null : Role.values()[tmpRole];
        this.totalCountOfMB = in.readInt();
        this.totalCountOfMOC = in.readInt();
        this.totalBuiltInOfMB = in.readInt();
        this.totalBuiltInOfMOC = in.readInt();
        this.balances = in.readParcelable(BundlesBalances.class.getClassLoader());
        this.notificationsSendingStatus = in.readByte() != 0;
    }
}
