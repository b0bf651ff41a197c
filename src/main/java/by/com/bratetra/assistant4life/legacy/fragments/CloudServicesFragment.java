/*
 * Shows the cloud services list by reusing InternetServicesFragment's layout, with a fixed
 * category name passed to loadServices. It logs a custom analytics event when the views are set
 * up, and it loads the list again on resume when needsUpdate is set.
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

public class CloudServicesFragment extends InternetServicesFragment {
    public final static String TAG = "va";
    /**
     * Checked in onResume: when true, the list is loaded again and the flag is cleared.
     */
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.services_cloud);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The event is logged each time setupViews runs, and onCreateView limits that to the first
        // creation of the view.
        Answers.getInstance().logCustom(new CustomEvent(CloudServicesFragment.TAG));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept. Later calls return it unchanged, so setupViews and
        // the service load run only on first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("Облачные сервисы");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(TAG, "onResume");
        if (needsUpdate) {
            AppLog.log(TAG, "needUpdate");
            loadServices("Облачные сервисы");
            needsUpdate = false;
        }
    }
}
