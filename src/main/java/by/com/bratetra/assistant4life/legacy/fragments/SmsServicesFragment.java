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

public class SmsServicesFragment extends ServicesFragment {
	
	public final static String TAG = "_a";

	/**
	 * Set by updateFragment and reset in onResume, so each request reloads the list only once.
	 */
	private boolean updatePending = false;

	@Override
    @Nullable
    protected String getScreenName() {
        return getString(R.string.screen_services_sms);
    }

	@Override
	public void setupViews() {
		super.setupViews();
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

	/**
	 * Only marks the list for a reload. The reload itself waits for the next onResume.
	 */
	public void updateFragment() {
		updatePending = true;
		AppLog.log(TAG, "updateFragment SMS");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated and filled only once. Later calls return the cached rootView
		// without reloading.
		if (rootView == null) { 
			rootView = inflater.inflate(R.layout.fragment_base_services, container, false);

			setupViews();

			loadServices("SMS \u043f\u0430\u043a\u0435\u0442\u044b");
		}
	
	    return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reload the list once the screen is visible again after an update was requested
		if (updatePending) {
			loadServices("SMS \u043f\u0430\u043a\u0435\u0442\u044b");
			updatePending = false;
		}
	}
}
