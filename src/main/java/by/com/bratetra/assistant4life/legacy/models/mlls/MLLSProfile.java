/*
 * Bundles profile fields, all kept as Strings, with a list of Hobby entries and a fixed channel
 * value. The full constructor fills every field except channel. The empty constructor leaves every
 * field except channel null for the setters to fill.
 */
package by.com.bratetra.assistant4life.legacy.models.mlls;

import java.util.List;

public class MLLSProfile {
    private static final String TAG = MLLSProfile.class.getSimpleName();

    /**
     * Kept as a String here, whereas Regions stores region ids as int.
     */
    private String regionId;
    private String msisdn;
    private String nickname;
    private String sexCode;
    private String email;
    private String birthDate;
    /**
     * Starts as "MOB" in every instance; no shown method reads or changes it.
     */
    private String channel = "MOB";
    /**
     * Kept by reference: the constructor and the setter store the given list and the getter
     * returns it, so later changes the caller makes to that list show up here.
     */
    private List<Hobby> customerToHobbiesByCustomerId;

    public MLLSProfile(String regionId, String msisdn, String nickname, String sexCode, String email, String birthDate,
                       List<Hobby> customerToHobbiesByCustomerId) {
        this.regionId = regionId;
        this.msisdn = msisdn;
        this.nickname = nickname;
        this.sexCode = sexCode;
        this.email = email;
        this.birthDate = birthDate;
        this.customerToHobbiesByCustomerId = customerToHobbiesByCustomerId;
    }

    public MLLSProfile() {
    }

    public String getBirthDate() {
        return birthDate;
    }

    public List<Hobby> getCustomerToHobbiesByCustomerId() {
        return customerToHobbiesByCustomerId;
    }

    public String getEmail() {
        return email;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCustomerToHobbiesByCustomerId(List<Hobby> customerToHobbiesByCustomerId) {
        this.customerToHobbiesByCustomerId = customerToHobbiesByCustomerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

}
