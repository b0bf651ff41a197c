/*
 * Voice-package screen for one fixed category. The first onCreateView inflates the shared services
 * layout, runs setupViews, which logs an analytics event named by TAG, and loads that category.
 * updateFragment marks the screen stale; the next onResume logs, reloads the same category and
 * clears the mark.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;

public class VoiceServicesFragment extends ServicesFragment {

    /**
     * Public, and also used as the custom analytics event name.
     */
    public static final String TAG = "Tb";
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.analytics_screen_name_voice);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    /**
     * Only sets the flag, so the reload waits for the next onResume rather than running at once.
     */
    public void updateFragment() {
        needsUpdate = true;
        AppLog.log(TAG, "updateFragment Voice");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is inherited and kept, so inflation, setup and the first load happen once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_services, container, false);
            setupViews();
            loadServices("\u0413\u043e\u043b\u043e\u0441\u043e\u0432\u044b\u0435 \u043f\u0430\u043a\u0435\u0442\u044b");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(TAG, "onResume");
        if (needsUpdate) {
            AppLog.log(TAG, "needUpdate");
            // Uses the same category literal as onCreateView; clearing the flag afterwards limits
            // each updateFragment call to one reload.
            loadServices("\u0413\u043e\u043b\u043e\u0441\u043e\u0432\u044b\u0435 \u043f\u0430\u043a\u0435\u0442\u044b");
            needsUpdate = false;
        }
    }

}
