/*
 * Holds login data and stores the phone prefix as an index from 0 to 3 rather than as its two
 * digits. setPrefix(String) converts the digits to the index, and getStringPrefix() converts the
 * index back.
 */
package by.com.bratetra.assistant4life.legacy.models.authorization;

public class Credentials {
    private static final String TAG = Credentials.class.getSimpleName();
    /**
     * Index form of the prefix: 0, 1, 2 and 3 stand for "25", "29", "33" and "44".
     */
    int prefix;
    String msisdn;
    String password;

    public Credentials(String prefix,String msisdn ,String password ) {
        setPrefix(prefix);
        this.password = password;
        this.msisdn = msisdn;
    }

    public Credentials() {
    }

    public String getMsisdn() {
        return msisdn;
    }
    public String getPassword() {
        return password;
    }
    public int getPrefix() {
        return prefix;
    }
    /**
     * Any index outside 0 to 3 falls back to "25", so setPrefix(7) followed by getStringPrefix()
     * gives "25".
     */
    public String getStringPrefix() {
        String prefix = "";
        switch (this.prefix) {
            case 0:
                prefix = "25";
                break;
            case 1:
                prefix = "29";
                break;
            case 2:
                prefix = "33";
                break;
            case 3:
                prefix = "44";
                break;
            default: prefix = "25";
                break;
        }
        return prefix;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }
    /**
     * Integer.valueOf throws NumberFormatException for non-numeric text. An unlisted number such
     * as "30" stores index 0, and "029" parses to 29 and stores 1.
     */
    public void setPrefix(String stringPrefix) {
        switch (Integer.valueOf(stringPrefix)) {
            case 25:
                prefix = 0;
                break;
            case 29:
                prefix = 1;
                break;
            case 33:
                prefix = 2;
                break;
            case 44:
                prefix = 3;
                break;
            default: prefix = 0;
                break;
        }
    }
}
