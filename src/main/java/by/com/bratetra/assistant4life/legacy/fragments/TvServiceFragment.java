/*
 * Internet-services screen for one fixed category. The first onCreateView inflates the shared
 * helper layout into the inherited view field, runs setupViews, which logs an analytics event, and
 * loads the category. onResume reloads the same category only while needsUpdate is true.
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

public class TvServiceFragment extends InternetServicesFragment {

    private boolean needsUpdate = false;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_itv_service);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The event is named by a literal instead of a TAG constant, and this class writes no log
        // lines.
        Answers.getInstance().logCustom(new CustomEvent("ITvServiceFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached inherited view skips inflation and reloading on later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
            setupViews();
            loadServices("\u0422\u0412 \u0438 \u0432\u0438\u0434\u0435\u043e \u0441\u0435\u0440\u0432\u0438\u0441\u044b");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsUpdate) {
            // Same category literal as onCreateView; keep both equal so a reload refreshes the
            // same list.
            loadServices("\u0422\u0412 \u0438 \u0432\u0438\u0434\u0435\u043e \u0441\u0435\u0440\u0432\u0438\u0441\u044b");
            needsUpdate = false;
        }
    }

}
