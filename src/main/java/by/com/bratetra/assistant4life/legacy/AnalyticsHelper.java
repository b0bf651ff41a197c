/*
 * Sends the app's analytics hits to two places: a Universal Analytics Tracker and Firebase
 * Analytics, both taken from the Assistant4LifeApplication singleton. Event calls go to both of
 * them, while screen-view calls go only to the Tracker. When the application holds a non-empty
 * user id, event and app-view hits carry it as custom dimension 2, and events also set it as the
 * Firebase user id.
 */
package by.com.bratetra.assistant4life.legacy;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private static final String LOG_TAG = "n";

    /**
     * On the Tracker side the four arguments move over by one slot: category becomes the screen
     * name, action the event category, label the event action and value the event label. Firebase
     * gets all four as parameters of one SELECT_CONTENT event, so category "Main" lands in LEVEL.
     */
    public static void sendGAEvent(String category, String action, String label, String value) {
        AppLog.log(LOG_TAG, "sendGAEventBuilder");
        Tracker mTracker = Assistant4LifeApplication.getInstance().getTracker();
        // The screen name is set on the shared Tracker, so it stays in effect for later hits sent
        // through it.
        mTracker.setScreenName(category);

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(action);
        eventBuilder.setAction(label);
        eventBuilder.setLabel(value);
        attachUserId(eventBuilder);
        mTracker.send(eventBuilder.build());

        FirebaseAnalytics firebaseAnalytics = Assistant4LifeApplication.getInstance().getFirebaseAnalytics();
        String userId = Assistant4LifeApplication.getInstance().getUsid();
        if (!TextUtils.isEmpty(userId)) {
            firebaseAnalytics.setUserId(userId);
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, action);
        bundle.putString(FirebaseAnalytics.Param.METHOD, label);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, value);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void sendGAScreenView(String screenName) {
        Tracker mTracker = Assistant4LifeApplication.getInstance().getTracker();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    public static void sendGAEventDefault(String category, String action, String label) {
        sendGAEvent(category, action, label, "");
    }

    private static void attachUserId(HitBuilders.EventBuilder eventBuilder) {
        String userId = Assistant4LifeApplication.getInstance().getUsid();
        if (!TextUtils.isEmpty(userId)) {
            eventBuilder.setCustomDimension(2, userId);
        }
    }

    public static void sendGAAppView(String screenName) {
        AppLog.log(LOG_TAG, "sendGAAppViewBuilder");
        Tracker mTracker = Assistant4LifeApplication.getInstance().getTracker();
        mTracker.setScreenName(screenName);
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        String userId = Assistant4LifeApplication.getInstance().getUsid();
        if (!TextUtils.isEmpty(userId)) {
            builder.setCustomDimension(2, userId);
        }
        mTracker.send(builder.build());
    }
}
