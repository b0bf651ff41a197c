/*
 * Holds a line's main balance as a double and two shared bundle counts as ints, and implements
 * Parcelable so instances can be passed between Android components.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.os.Parcel;
import android.os.Parcelable;

public class BundlesBalances implements Parcelable {
    private static final String TAG = "BundlesBalances";

    private double lineMainBalance;
    private int bundleGPRSShared;
    private int bundleMocNatShared;

    public BundlesBalances(double lineMainBalance, int bundleGPRSShared, int bundleMocNatShared) {
        this.lineMainBalance = lineMainBalance;
        this.bundleGPRSShared = bundleGPRSShared;
        this.bundleMocNatShared = bundleMocNatShared;
    }

    public int getBundleGPRSShared() {
        return bundleGPRSShared;
    }

    public int getBundleMocNatShared() {
        return bundleMocNatShared;
    }

    public double getLineMainBalance() {
        return lineMainBalance;
    }

    public void setBundleGPRSShared(int bundleGPRSShared) {
        this.bundleGPRSShared = bundleGPRSShared;
    }

    public void setBundleMocNatShared(int bundleMocNatShared) {
        this.bundleMocNatShared = bundleMocNatShared;
    }

    public void setLineMainBalance(double lineMainBalance) {
        this.lineMainBalance = lineMainBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the double first, then the GPRS count, then the MOC count. The Parcel constructor
     * reads in exactly this order, so any added field must be written and read at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lineMainBalance);
        dest.writeInt(this.bundleGPRSShared);
        dest.writeInt(this.bundleMocNatShared);
    }

    /**
     * Called from CREATOR; its reads mirror writeToParcel one to one.
     */
    protected BundlesBalances(Parcel in) {
        this.lineMainBalance = in.readDouble();
        this.bundleGPRSShared = in.readInt();
        this.bundleMocNatShared = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<BundlesBalances> CREATOR = new Creator<BundlesBalances>() {
        @Override
        public BundlesBalances createFromParcel(Parcel source) {
            return new BundlesBalances(source);
        }

        @Override
        public BundlesBalances[] newArray(int size) {
            return new BundlesBalances[size];
        }
    };
}
