/*
 * Holds a subscriber profile built in one constructor call: identity strings, a status, the
 * current tariff, a list of balances and a list of services. Most logic scans the balances list,
 * and it compares totals only after UserProfileBalances.getTotal converts them, so the unit rules
 * there decide these results. Only tariff and services can change after construction.
 */
package by.com.bratetra.assistant4life.legacy.models.profile;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import by.com.bratetra.assistant4life.legacy.adapters.BundleNames;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;

import java.util.List;

public class UserProfile {

    private static final String TAG = UserProfile.class.getSimpleName();

    private String msisdn;
    private String documentNo;
    private String usid;
    private String givenName;
    private String familyName;
    private String middleName;
    private String email;
    private String birthday;
    private String contractType;

    private UserProfileStatus status;
    private TariffsAvailable tariff;
    private List<UserProfileBalances> balances;
    private List<ServicesAvailable> services;

    public UserProfile(String msisdn, String documentNo, String usid, String givenName, String familyName, String middleName,
                       String email, String birthday, String contractType,
                       UserProfileStatus status, TariffsAvailable tariff, List<UserProfileBalances> balances, List<ServicesAvailable> services) {
        this.msisdn = msisdn;
        this.documentNo = documentNo;
        this.usid = usid;
        this.givenName = givenName;
        this.familyName = familyName;
        this.middleName = middleName;
        this.email = email;
        this.birthday = birthday;
        this.contractType = contractType;
        this.status = status;
        this.tariff = tariff;
        this.balances = balances;
        this.services = services;
    }

    public List<UserProfileBalances> getBalances() {
        return balances;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getContractType() {
        return contractType;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Name getters map null to an empty string so printed or concatenated names never show null,
     * while the other string getters return the field unchanged.
     */
    public String getFamilyName() {
        return familyName == null ? "" : familyName;
    }

    public String getGivenName() {
        return givenName == null ? "" : givenName;
    }

    /**
     * Returns the balance whose unit equals type and whose converted total is largest, or null
     * when the list is null or no unit matches; ties keep the earlier entry. For example, two МБ
     * balances of 1048576 and 3145728 compare as 1 and 3, so the second wins.
     */
    public UserProfileBalances getMaxBalanceByUnit(String type) {
        AppLog.log(TAG, "getMaxBalanceByUnit: " + type);
        if (getBalances() == null) {
            return null;
        }
        UserProfileBalances maxBal = null;
        for (UserProfileBalances ub : getBalances()) {
            if (!TextUtils.isEmpty(ub.getUnit()) && ub.getUnit().equals(type)) {
                if (maxBal == null || maxBal.getTotal() < ub.getTotal()) {
                    maxBal = ub;
                }
            }
        }
        return maxBal;
    }

    public String getMiddleName() {
        return middleName == null ? "" : middleName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public List<ServicesAvailable> getServices() {
        return services;
    }

    public UserProfileStatus getStatus() {
        return status;
    }

    public TariffsAvailable getTariff() {
        return tariff;
    }

    public @Nullable
    String getUsid() {
        return usid;
    }

    /**
     * True if any balance has the campaign flag code with a total whose integer part is 1, or
     * carries the BundleNames.gprs4gUnlimDaily code. A total of 1.7 counts because intValue
     * truncates it to 1, and the scan stops at the first match.
     */
    public boolean hasTariffYO1200Unlimited() {
        if (balances != null) {
            for (UserProfileBalances ub : balances) {
                if ("Bundle_Flag_DL012_Unlim_Campaign".equals(ub.getCode()) && Double.valueOf(ub.getTotal()).intValue() == 1) {
                    return true;
                }
                if (ub.getCode().equals(BundleNames.gprs4gUnlimDaily)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first balance whose code equals the BundleNames constant, without
     * looking at its total; a null or empty list gives false.
     */
    public boolean isGprsUnlimNew() {
        if (balances != null) {
            for (UserProfileBalances ub : balances) {
                if (ub.getCode().equals(BundleNames.gprsUnlimNew)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isGprsUnlimNew, keyed on BundleNames.mocAllnetTpUnlim.
     */
    public boolean isMocAllnetTpUnlim() {
        if (balances != null) {
            for (UserProfileBalances ub : balances) {
                if (ub.getCode().equals(BundleNames.mocAllnetTpUnlim)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the other is-checks, the flag's converted total must also truncate to 1, so a total
     * of 0.9 gives false.
     */
    public boolean isNewUserOnYO1200() {
        if (balances != null) {
            for (UserProfileBalances ub : balances) {
                if ("Bundle_Flag_Yo1200_Unlim_New".equals(ub.getCode()) && Double.valueOf(ub.getTotal()).intValue() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isGprsUnlimNew, keyed on BundleNames.smsAllTpUnlim.
     */
    public boolean isSmsAllTpUnlim() {
        if (balances != null) {
            for (UserProfileBalances ub : balances) {
                if (ub.getCode().equals(BundleNames.smsAllTpUnlim)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs identity fields through the getters, so null names appear as empty text. It then hands
     * off to the status, the tariff and each balance's own print method, skipping whichever is
     * null.
     */
    public void printUserProfile() {

        String tag = TAG;

        AppLog.log(tag, "msisdn: " + getMsisdn() +
                "\ndocumentNo: " + getDocumentNo() +
                "\ngivenName: " + getGivenName() +
                "\nfamilyName: " + getFamilyName() +
                "\nmiddleName: " + getMiddleName() +
                "\nemail: " + getEmail() +
                "\nbirthday: " + getBirthday() +
                "\ncontractType: " + getContractType());

        if (getStatus() != null) {
            getStatus().printUserProfileStatus();
        }

        if (getTariff() != null) {
            getTariff().printTariffs();
        }

        if (getBalances() != null) {
            for (UserProfileBalances ub : getBalances()) {
                ub.printUserProfileBalances();
            }
        }

    }

    public void setServices(List<ServicesAvailable> services) {
        this.services = services;
    }

    public void setTariff(TariffsAvailable tariff) {
        this.tariff = tariff;
    }

    /**
     * True only when the balances hold both a Bundle_MOC_NAT_Unlim entry (matched ignoring case)
     * with a converted total above zero and a Bundle_Flag_Builtin_Shake entry (matched exactly).
     * Entries with an empty unit or name are skipped. The if (!flag) guards keep each flag true
     * once set, so list order does not matter.
     */
    public boolean showByBundleMocNatUnlim() {
        boolean unlim = false;
        boolean testFlg = false;
        if (getBalances() == null) {
            return false;
        }
        for (UserProfileBalances userProfileBalances : getBalances()) {
            if (!TextUtils.isEmpty(userProfileBalances.getUnit())
                    && !TextUtils.isEmpty(userProfileBalances.getName())) {
                if (!unlim) {
                    // The total is converted first, so a мин balance holding 59 becomes 59 / 60 =
                    // 0 and does not count.
                    unlim = "Bundle_MOC_NAT_Unlim".equalsIgnoreCase(userProfileBalances.getCode()) && (userProfileBalances.getTotal() > 0);
                }
                if (!testFlg) {
                    testFlg = "Bundle_Flag_Builtin_Shake".equals(userProfileBalances.getCode());
                }
            }
        }
        return unlim && testFlg;
    }

    /**
     * Same pattern as showByBundleMocNatUnlim, but it needs Bundle_Flag_Builtin with a total of
     * exactly 1 and Bundle_MOC_NAT_Voice_Unlim with a total above zero, both matched ignoring
     * case.
     */
    public boolean showByBundleMocVoiceUnlim() {
        boolean unlim = false;
        boolean builtIn = false;
        if (getBalances() == null) {
            return false;
        }
        for (UserProfileBalances userProfileBalances : getBalances()) {
            if (!TextUtils.isEmpty(userProfileBalances.getUnit())
                    && !TextUtils.isEmpty(userProfileBalances.getName())) {
                if (!builtIn) {
                    // When the code is exactly Bundle_Flag_Builtin and the unit is мин, getTotal
                    // returns the raw value, so a stored 1 compares as 1 instead of being divided
                    // by 60.
                    builtIn = "Bundle_Flag_Builtin".equalsIgnoreCase(userProfileBalances.getCode()) && userProfileBalances.getTotal() == 1;
                }
                if (!unlim) {
                    unlim = "Bundle_MOC_NAT_Voice_Unlim".equalsIgnoreCase(userProfileBalances.getCode()) && (userProfileBalances.getTotal() > 0);
                }
            }
        }
        return builtIn && unlim;
    }

}
