/*
 * Internet services screen built on InternetServicesFragment. The first onCreateView inflates the
 * layout into the inherited view field, sets up the views and loads the services for the category
 * string. updateFragment sets a flag, and onResume then reloads that same category with progress
 * shown.
 */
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

public class InternetFragment extends InternetServicesFragment {

	/**
	 * Also sent as the Answers custom event name in setupViews.
	 */
	public static final String TAG = "m";

	private boolean needsRefresh = false;

	@Override
	@Nullable
	protected String getScreenName() {
		return getString(R.string.screen_internet);
	}

	@Override
	public void setupViews() {
		super.setupViews();
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

	// Marks the services to be reloaded on the next resume
	public void updateFragment() {
		needsRefresh = true;
		AppLog.log(TAG, "updateFragment SMS");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_helper_internet, container, false);
			setupViews();
			// The category string here has to match the one used for the reload in onResume.
			loadServices("Интернет");
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared after one reload, so each updateFragment call causes exactly one
		// refresh.
		if (needsRefresh) {
			loadServices("Интернет");
			// Progress is turned on once the reload has been started.
			setProgress(true);
			needsRefresh = false;
		}
	}
}
