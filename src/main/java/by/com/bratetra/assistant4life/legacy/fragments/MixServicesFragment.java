/*
 * Services screen for one fixed category. The first onCreateView inflates the shared services
 * layout, runs setupViews, which logs an analytics event named by TAG, and loads that category's
 * services. Calling updateFragment marks the screen stale; the next onResume reloads the same
 * category and clears the mark.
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

public class MixServicesFragment extends ServicesFragment {

    /**
     * Also used as the name of the custom analytics event logged in setupViews.
     */
    private static final String TAG = "Qa";
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_services_mix);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    /**
     * Only raises the flag; the reload waits for onResume, so this can be called while the screen
     * is not visible.
     */
    public void updateFragment() {
        needsUpdate = true;
        AppLog.log(TAG, "updateFragment SMS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inherited rootView outlives view recreation, so inflation, setup and the first load
        // run once per fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_services, container, false);
            setupViews();
            loadServices("\u041c\u0438\u043a\u0441-\u043f\u0430\u043a\u0435\u0442\u044b");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsUpdate) {
            // Must use the same category literal as onCreateView, or a reload would show a
            // different category than the first load.
            loadServices("\u041c\u0438\u043a\u0441-\u043f\u0430\u043a\u0435\u0442\u044b");
            needsUpdate = false;
        }
    }

}
