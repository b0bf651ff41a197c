/*
 * Internet-services screen for one fixed category. The first onCreateView inflates the shared
 * helper layout into the inherited view field, runs setupViews, which logs an analytics event
 * named by TAG, and loads that category. Each onResume is logged, and when needsUpdate is true the
 * same category is reloaded and the flag cleared.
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

/**
 * Internet-services screen whose view and service load are shared with its parent class.
 */
public class MusicServicesFragment extends InternetServicesFragment {

    /**
     * Public, and also the name of the custom analytics event logged in setupViews.
     */
    public static final String TAG = "Ra";
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_yandex_music);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inherited view is kept across view recreation, so later calls skip inflation and
        // loading and return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("\u041c\u0443\u0437\u044b\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(TAG, "onResume");
        if (needsUpdate) {
            AppLog.log(TAG, "needUpdate");
            // Same category literal as in onCreateView; change both together so a reload fetches
            // what the first load showed.
            loadServices("\u041c\u0443\u0437\u044b\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b");
            needsUpdate = false;
        }
    }

}
