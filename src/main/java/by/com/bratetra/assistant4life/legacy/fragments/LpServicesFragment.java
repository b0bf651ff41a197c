/*
 * Screen fragment that loads one fixed group of services through the inherited loadServices. It
 * inflates the shared internet-services layout only once. updateFragment merely flags a refresh,
 * which the next onResume performs, so refreshes can be queued while the screen is hidden.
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

public class LpServicesFragment extends InternetServicesFragment {

    private static final String TAG = "Ga";

    /**
     * True between an updateFragment call and the next onResume; many calls in between still
     * trigger only one reload.
     */
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.screen_services_lp);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    public void updateFragment() {
        needsUpdate = true;
        AppLog.log(TAG, "updateFragment ADDITIONAL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first load happen only while view is null, so returning to the screen
        // reuses the view and does not reload.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("Услуги за LP (только для my life:))");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(needsUpdate) {
            // The group string must match the one in onCreateView for the refresh to load the same
            // list; progress is switched on afterwards.
            loadServices("Услуги за LP (только для my life:))");
            setProgress(true);
            needsUpdate = false;
        }
    }
}
