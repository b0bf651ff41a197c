/*
 * Holds a target user id and a list of key-value parameters whose keys are limited to photo URL,
 * user name and color.
 */
package by.com.bratetra.assistant4life.legacy.models.sharedbundles;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BundlesParams {
    private static final String TAG = "BundlesParams";

    private int userIdTo;
    private List<Param> params;

    public BundlesParams(int userIdTo, List<Param> params) {
        this.userIdTo = userIdTo;
        this.params = params;
    }

    /**
     * Converts each Pair into a Param in input order; userIdTo is not set here and stays 0. An
     * empty input gives an empty list, not null.
     */
    public BundlesParams(List<Pair<Params, String>> params) {
        this.params = new ArrayList<>();
        for (Pair<Params, String> param : params) {
            this.params.add(new Param(param.first, param.second));
        }
    }

    public List<Param> getParams() {
        return params;
    }

    public int getUserIdTo() {
        return userIdTo;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public void setUserIdTo(int userIdTo) {
        this.userIdTo = userIdTo;
    }

    /**
     * Through SerializedName, Gson writes these keys as photoUrl, userName and color.
     */
    public enum Params {
        @SerializedName("photoUrl")
        PHOTO_URL,
        @SerializedName("userName")
        USERNAME,
        @SerializedName("color")
        COLOR
    }

    /**
     * Private inner class, so only BundlesParams can create instances, and each instance holds a
     * reference to its enclosing object.
     */
    private class Param {
        private Params key;
        private String value;

        public Param(Params key, String value) {
            this.key = key;
            this.value = value;
        }

        public Params getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(Params key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
