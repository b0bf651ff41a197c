/*
 * Shows the internet services of one fixed category. Setup fills the inherited view from the
 * shared helper layout, wires it in setupViews, logs an analytics event named by TAG, and starts
 * the category load. Every resume is logged; a reload happens only while needsUpdate is true.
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
 * Internet-services screen that inflates once and reloads its services on resume when flagged.
 */
public class RelaxServicesFragment extends InternetServicesFragment {

    /**
     * Public tag, shared by the log lines and the custom analytics event.
     */
    public static final String TAG = "Ta";
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_services_relax);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Skipped when the inherited view already exists, so the first load is not repeated on
        // view recreation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("\u0420\u0430\u0437\u0432\u043b\u0435\u0447\u0435\u043d\u0438\u044f");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(TAG, "onResume");
        if (needsUpdate) {
            AppLog.log(TAG, "needUpdate");
            // Must match the literal in onCreateView so a reload refreshes the same category; the
            // flag is cleared after the call so the next resume does not reload again.
            loadServices("\u0420\u0430\u0437\u0432\u043b\u0435\u0447\u0435\u043d\u0438\u044f");
            needsUpdate = false;
        }
    }

}
