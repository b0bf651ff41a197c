/*
 * Groups BalanceData entries into three lists read from the JSON keys MOC, SMS and GPRS, and
 * NewBalances.getBalances hands them out.
 */
package by.com.bratetra.assistant4life.legacy.models.newbalances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Balances {

    /**
     * Each list starts null and stays null when its key is absent from the JSON, so callers must
     * check each getter's result before iterating.
     */
    @SerializedName("MOC")
    @Expose
    private List<BalanceData> mOC = null;
    @SerializedName("SMS")
    @Expose
    private List<BalanceData> sMS = null;
    @SerializedName("GPRS")
    @Expose
    private List<BalanceData> gPRS = null;

    public List<BalanceData> getgPRS() {
        return gPRS;
    }

    public List<BalanceData> getmOC() {
        return mOC;
    }

    public List<BalanceData> getsMS() {
        return sMS;
    }

    public void setgPRS(List<BalanceData> gPRS) {
        this.gPRS = gPRS;
    }

    public void setmOC(List<BalanceData> mOC) {
        this.mOC = mOC;
    }

    public void setsMS(List<BalanceData> sMS) {
        this.sMS = sMS;
    }

}
