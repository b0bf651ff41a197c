package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.fragments.InternetServicesFragment;

public class RoamingFragment extends InternetServicesFragment {

    public static final String TAG = "x";
    private boolean pendingUpdate = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The inflated view is reused when the fragment comes back. Setup, the screen event and
        // the service load then run only on the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("Роуминг");
        }
        return view;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    @Nullable
    protected String getScreenName() {
        return getString(R.string.screen_roaming);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An update requested by updateFragment runs once, on the next resume, and the flag is
        // then cleared.
        if (pendingUpdate) {
            loadServices("Роуминг");
            setProgress(true);
            pendingUpdate = false;
        }
    }

    public void updateFragment() {
        pendingUpdate = true;
        AppLog.debug(RoamingFragment.TAG, "updateFragment SMS");
    }
}
