/*
 * Pairs an msisdn string with two integer amounts, gprsAmount and mocNatAmount. All three are set
 * through the constructor or the setters, with no validation or unit conversion.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

public class BundlesSharedTraffics {
    private static final String TAG = "BundlesSharedTraffics";

    private String msisdn;

    /**
     * Plain int; a negative value is stored unchanged.
     */
    private int gprsAmount;

    private int mocNatAmount;

    public BundlesSharedTraffics(String msisdn, int gprsAmount, int mocNatAmount) {
        this.msisdn = msisdn;
        this.gprsAmount = gprsAmount;
        this.mocNatAmount = mocNatAmount;
    }

    public int getGprsAmount() {
        return gprsAmount;
    }

    public int getMocNatAmount() {
        return mocNatAmount;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setGprsAmount(int gprsAmount) {
        this.gprsAmount = gprsAmount;
    }

    public void setMocNatAmount(int mocNatAmount) {
        this.mocNatAmount = mocNatAmount;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
