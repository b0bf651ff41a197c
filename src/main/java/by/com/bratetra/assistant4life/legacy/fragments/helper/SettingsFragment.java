/*
 * Settings screen built from an XML preference resource, with two list preferences for the
 * widget's update time and click action. onCreatePreferences runs during creation, before
 * onCreateView, so both fields are bound before onCreateView reads them. onAttach keeps the host
 * activity for the later cast to LifeDrawerActivity. Clicks and changes are only logged: clicks
 * are not consumed and every change is accepted.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.crashlytics.android.answers.Answers;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;

/**
 * Settings screen for app.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

	private static final String TAG = "z";

	private Activity activity;

	private ListPreference widgetUpdateTimePref;
	private ListPreference widgetClickActionPref;

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.fragment_settings);
		bindPreferences();
	}

	private void bindPreferences() {
		// Keys must match those in the preference XML; the casts require both entries to be
		// ListPreference.
		widgetUpdateTimePref = (ListPreference) findPreference("listPrefWidgetUpdateTime");
		widgetClickActionPref = (ListPreference) findPreference("listPrefWidgetClickAction");

		widgetUpdateTimePref.setOnPreferenceClickListener(this);
		widgetClickActionPref.setOnPreferenceClickListener(this);

		widgetUpdateTimePref.setOnPreferenceChangeListener(this);
		widgetClickActionPref.setOnPreferenceChangeListener(this);

		Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent(TAG));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for onCreateView, which casts it, so the host must be a LifeDrawerActivity.
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sends a screen view on each start, including returns from the background.
		AnalyticsHelper.sendGAAppView(getString(R.string.screen_settings));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// An empty value (first launch or cleared storage) is replaced by the first entry of the
		// list, so the widget always has a setting.
		if (TextUtils.isEmpty(widgetUpdateTimePref.getValue())) {
			widgetUpdateTimePref.setValueIndex(0);
		}
		if (TextUtils.isEmpty(widgetClickActionPref.getValue())) {
			widgetClickActionPref.setValueIndex(0);
		}
		((LifeDrawerActivity) activity).setProgressBarVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AppLog.log(TAG, "onPreferenceClick: " + preference.getKey());
		// Returning false leaves the click unhandled, so the preference still opens its choice
		// dialog.
		return false;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		AppLog.log(TAG, "onPreferenceChange preference: " + preference.getKey() + "   newValue: " + newValue.toString());
		// Returning true lets the preference store newValue; false would discard the change.
		return true;
	}

}
