/*
 * Holds a tariff's code, name, cost string and a map of string parameters, and can be passed
 * between Android components as a Parcelable. The three strings are written first, and the
 * parameter map follows through Java serialization. The map is Gson's insertion-ordered
 * LinkedTreeMap. The Parcel constructor must read everything back in that same order.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.LinkedTreeMap;

public class BundlesTariff implements Parcelable {
    private static final String TAG = "BundlesTariff";

    private String code;

    private String name;

    /**
     * Cost is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String cost;

    private LinkedTreeMap<String, String> params;

    public BundlesTariff(String code, String name, String cost, LinkedTreeMap<String, String> params) {
        this.code = code;
        this.name = name;
        this.cost = cost;
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public String getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }

    public LinkedTreeMap<String, String> getParams() {
        return params;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(LinkedTreeMap<String, String> params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.cost);
        // Java-serializes the whole map, keeping its entry order; a null map is written and read
        // back as null.
        dest.writeSerializable(this.params);
    }

    protected BundlesTariff(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.cost = in.readString();
        // Unchecked cast: the stream carries no generic types, so the entries are assumed to be
        // strings as written.
        this.params = (LinkedTreeMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<BundlesTariff> CREATOR = new Parcelable.Creator<BundlesTariff>() {
        @Override
        public BundlesTariff createFromParcel(Parcel source) {
            return new BundlesTariff(source);
        }

        @Override
        public BundlesTariff[] newArray(int size) {
            return new BundlesTariff[size];
        }
    };
}
