/*
 * Static helpers that persist small per-app flags, strings and a timestamp in Android
 * SharedPreferences. Every public method first reopens the shared static prefs field and then
 * reads or writes one key. Most methods use openPrefs, which selects the "AppPrefs" file. The
 * token methods and clearAll use openFbPrefs, which selects "FBPrefs". Because prefs is reassigned
 * on each call, the open step must come first, and methods running on different threads share the
 * same field. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import by.com.bratetra.assistant4life.ServerAddress;

public class AppPreferences {
    private static final String logTag = "d";
    private static SharedPreferences prefs;
    /**
     * Resolved once at class initialisation, and the two URLs below are built from it at that
     * time.
     */
    private static String baseUrl = ServerAddress.map("https://portal.example/");
    public static String defaultDealImageUrl = baseUrl + "img/default-deal.png";
    public static String attachmentsUrl = baseUrl + "attachments/";
    public static boolean featureEnabled = false;

    /**
     * Mapped separately from baseUrl, so it does not follow the base address.
     */
    public static String bannersApiUrl = ServerAddress.map("https://api.portal.example/api/v1/banners/");

    /**
     * A true flag selects the default preferences and false selects the private "AppPrefs" file.
     * Every caller in this class passes false. The catch retries with the application context when
     * the given context is null.
     */
    private static void openPrefs(Context context, boolean usePreferenceManager) {
        try {
            if (usePreferenceManager) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
            }
        } catch (NullPointerException ex) {
            // No usable context given: fall back to the application context
            ex.printStackTrace();
            if (usePreferenceManager) {
                prefs = PreferenceManager.getDefaultSharedPreferences(Assistant4LifeApplication.getContext());
            } else {
                prefs = Assistant4LifeApplication.getContext().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
            }
        }
    }

    /**
     * Uses the given context when present and otherwise the application context, always opening
     * the private "FBPrefs" file.
     */
    private static void openFbPrefs(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences("FBPrefs", Context.MODE_PRIVATE);
        } else {
            prefs = Assistant4LifeApplication.getContext().getSharedPreferences("FBPrefs", Context.MODE_PRIVATE);
        }
    }


    /**
     * Writes the same "Message"+id key as setMessageRead, so either call makes hasMessageFlag and
     * isMessageRead return true for that id.
     */
    public static void markMessageShown(Context context, String alertID) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Message" + alertID, true);
        editor.apply();
    }

    /**
     * A missing key and a stored false both return false, and only a saved token returns true.
     */
    public static boolean hasToken(Context context, String alertID) {
        openFbPrefs(context);
        if (prefs.contains("Token" + alertID)) {
            boolean result = prefs.getBoolean("Token" + alertID, false);
            return result;
        }
        return false;
    }


    /**
     * Reads the AppPrefs "Message"+id key, the same one isMessageRead reads.
     */
    public static boolean hasMessageFlag(Context context, String alertID) {
        openPrefs(context, false);
        if (prefs.contains("Message" + alertID)) {
            boolean result = prefs.getBoolean("Message" + alertID, false);
            return result;
        }
        return false;
    }

    public static void saveToken(Context context, String alertID) {
        openFbPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Token" + alertID, true);
        editor.apply();
    }

    public static boolean isMessageRead(Context context, String alertID) {
        openPrefs(context, false);
        if (prefs.contains("Message" + alertID)) {
            boolean result = prefs.getBoolean("Message" + alertID, false);
            return result;
        }
        return false;
    }

    /**
     * Removing the key makes later reads for this id return false, and nothing is written when the
     * key is already absent.
     */
    public static void clearMessage(Context context, String alertID) {
        openPrefs(context, false);
        if (prefs.contains("Message" + alertID)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("Message" + alertID);
            editor.apply();
        }
    }

    /**
     * Has the same effect as clearMessage on the same key.
     */
    public static void resetMessage(Context context, String alertID) {
        openPrefs(context, false);
        if (prefs.contains("Message" + alertID)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("Message" + alertID);
            editor.apply();
        }
    }

    /**
     * Removes the flag from FBPrefs only, so message flags in AppPrefs remain.
     */
    public static void clearToken(Context context, String alertID) {
        openFbPrefs(context);
        if (prefs.contains("Token" + alertID)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("Token" + alertID);
            editor.apply();
        }
    }

    /**
     * Wipes every key in FBPrefs, including all tokens, while AppPrefs values such as message
     * flags and dates are kept.
     */
    public static void clearAll(Context context) {
        openFbPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public static void setMessageRead(Context context, String alertID) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Message" + alertID, true);
        editor.apply();
    }

    /**
     * Returns false until setPhysical has stored a value.
     */
    public static boolean isPhysical(Context context) {
        AppLog.log(logTag, "isPhysical");
        openPrefs(context, false);
        return prefs.getBoolean("isPhysical", false);
    }

    public static void setPhysical(Context context, boolean isPhysical) {
        AppLog.log(logTag, "setIsPhysical");
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isPhysical", isPhysical);
        editor.apply();
    }

    /**
     * Falls back to "walking" when no route type has been saved.
     */
    public static String getRouteType(Context context) {
        openPrefs(context, false);
        return prefs.getString("RouteType", "walking");
    }

    public static void setRouteType(Context context, String type) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("RouteType", type);
        editor.apply();
    }

    public static String getLastMarkersUpdateDate(Context context) {
        openPrefs(context, false);
        return prefs.getString("lastMarkersUpdateDate", "");
    }

    public static void setLastMarkersUpdateDate(Context context, String lastMarkersUpdateDate) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastMarkersUpdateDate", lastMarkersUpdateDate);
        editor.apply();
    }

    public static void setLastBannersUpdateDate(Context context, String lastBannersUpdateDate) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastBannersUpdateDate", lastBannersUpdateDate);
        editor.apply();
    }

    public static String getLastServicesUpdateDate(Context context) {
        openPrefs(context, false);
        return prefs.getString("lastServicesUpdateDate", "");
    }

    public static void setLastServicesUpdateDate(Context context, String lastServicesUpdateDate) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastServicesUpdateDate", lastServicesUpdateDate);
        editor.apply();
    }

    public static String getLastTarifsUpdateDate(Context context) {
        openPrefs(context, false);
        return prefs.getString("lastTarifsUpdateDate", "");
    }

    public static void setLastTarifsUpdateDate(Context context, String lastTarifsUpdateDate) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastTarifsUpdateDate", lastTarifsUpdateDate);
        editor.apply();
    }


    /**
     * Returns null when no markers have been stored, so callers must handle a missing value.
     */
    public static String getMapMarkers(Context context) {
        openPrefs(context, false);
        return prefs.getString("mapMarkers", null);
    }

    public static void setMapMarkers(Context context, String markers) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mapMarkers", markers);
        editor.apply();
    }


    /**
     * Returns true until markAnimationPenaltyNotNeeded stores false, after which it stays false.
     */
    public static boolean isAnimationPenaltyNeeded(Context context) {
        openPrefs(context, false);
        boolean value = prefs.getBoolean("checkIfAnimationPenaltyNeeded", true);
        return value;
    }

    public static void markAnimationPenaltyNotNeeded(Context context) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("checkIfAnimationPenaltyNeeded", false);
        editor.apply();
    }

    /**
     * Writes "checkIfAnimationNeeded", a different key from the one isAnimationPenaltyNeeded
     * reads, so it does not change that result.
     */
    public static void markAnimationNotNeeded(Context context) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("checkIfAnimationNeeded", false);
        editor.apply();
    }

    public static Long getLastResetDate(Context context) {
        openPrefs(context, false);
        // The long default of 1 is autoboxed, so a date that was never saved comes back as 1.
        Long lastDate = prefs.getLong("LastResetDate", 1);
        return lastDate;
    }

    /**
     * The Long is unboxed by putLong, so a null date throws NullPointerException before anything
     * is written.
     */
    public static void setLastResetDate(Context context, Long date) {
        openPrefs(context, false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("LastResetDate", date);
        editor.apply();
    }

}
