// Stand-in for Firebase Analytics: events go to the log only (Firebase is not rebuilt here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored in this stub.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " user=" + userId + " " + params);
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String LEVEL = "level";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String METHOD = "method";
        public static final String ITEM_NAME = "item_name";
    }
}
