/*
 * Services screen built on ServicesFragment that loads one fixed package group. It inflates its
 * layout into rootView only once. updateFragment only raises a flag, and the reload runs on the
 * next onResume. Unlike the internet-service screens, it does not call setProgress when reloading.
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

public class RelaxFragment extends ServicesFragment {

    private static final String TAG = "G";

    /**
     * Set by updateFragment and cleared in onResume after reloading, so repeated requests before
     * one resume cause a single load.
     */
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.screen_relax);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    public void updateFragment() {
        needsUpdate = true;
        AppLog.log(TAG, "updateFragment ACTIVE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, setup and the first load run only while rootView is null; later calls return
        // the same view without loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_services, container, false);
            setupViews();
            loadServices("Все пакеты");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(needsUpdate) {
            // Must use the same group string as onCreateView so the refresh reloads the same
            // packages.
            loadServices("Все пакеты");
            needsUpdate = false;
        }
    }
}
