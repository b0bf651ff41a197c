/*
 * Holds a push-messaging token together with a device id and a subscriber number (msisdn). The
 * three-argument constructor sets all of them. The two-argument one leaves the token null, and
 * setToken can fill it in later.
 */
package by.com.bratetra.assistant4life.legacy.models;

/**
 * Fire Message Token Model
 */
public class SendFireTokenModel {

    private String token;

    private String device_id;

    private String msisdn;

    /**
     * Arguments come in msisdn, token, device order, which differs from the order of the fields.
     */
    public SendFireTokenModel(String msisdn, String token, String device_id) {
        this.msisdn = msisdn;
        this.token = token;
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getToken() {
        return token;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Token stays null unless setToken is called.
     */
    public SendFireTokenModel(String msisdn, String device_id) {
        this.msisdn = msisdn;
        this.device_id = device_id;
    }
}
