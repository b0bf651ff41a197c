/*
 * Internet-services screen for one fixed category. onCreateView fills the inherited view from the
 * shared helper layout, runs setupViews, which logs an analytics event named by TAG, and loads
 * that category's services. onResume logs every resume and reloads the same category only while
 * needsUpdate is true, clearing it afterwards.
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

public class NavigationTransportFragment extends InternetServicesFragment {

    /**
     * Public tag, used both for log lines and as the custom analytics event name.
     */
    public static final String TAG = "Sa";
    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_services_navigation_transport);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and the first service load happen only when the inherited view is null.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("\u041d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u044f \u0438 \u0442\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442");
        }

        // Returns the cached view on every later call, so the services loaded the first time stay
        // on screen.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(TAG, "onResume");
        if (needsUpdate) {
            AppLog.log(TAG, "needUpdate");
            // Same category literal as the first load; the two must stay identical.
            loadServices("\u041d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u044f \u0438 \u0442\u0440\u0430\u043d\u0441\u043f\u043e\u0440\u0442");
            needsUpdate = false;
        }
    }

}
