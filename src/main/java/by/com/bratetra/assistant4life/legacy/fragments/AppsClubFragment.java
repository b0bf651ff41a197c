/*
 * Screen built on InternetServicesFragment that loads one category of services into the shared
 * helper-internet layout. Each time its views are set up it also reports a custom Answers event
 * named after TAG.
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

public class AppsClubFragment extends InternetServicesFragment {

	public static final String TAG = "Ea";

	/**
	 * Checked in onResume and cleared there after use.
	 */
	private boolean needsUpdate = false;

	@Nullable
	@Override
	protected String getScreenName() {
		return getString(R.string.screen_apps_club);
	}

	@Override
	public void setupViews() {
		super.setupViews();
		// The event name is the TAG value, so changing TAG changes the name under which the screen
		// is counted.
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused, so setup and the service load run only on first
		// creation.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
			setupViews();
			loadServices("Игровые услуги");
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.log(TAG, "onResume");
		// When the flag is set, resuming loads services again and then clears the flag, so one
		// request to update causes one load.
		if (needsUpdate) {
			AppLog.log(TAG, "needUpdate");
			loadServices("Музыкальные сервисы");
			needsUpdate = false;
		}
	}
}
