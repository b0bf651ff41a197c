/*
 * Shows an expandable list of functions backed by FunctionsAdapter. Tapping an item toggles its
 * group, and expanding one group collapses the others. The inflated view, the list and the adapter
 * are kept in fields, so later onCreateView calls reuse them. updateFragment sets a flag that
 * onResume consumes.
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
import by.com.bratetra.assistant4life.legacy.adapters.FunctionsAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;

/**
 * The view and the adapter are built once and reused across onCreateView calls. Groups are
 * collapsed on resume after updateFragment.
 */
public class FunctionsFragment extends BaseFragment {

	static final String TAG = "l";

	FunctionsAdapter functionsAdapter;
	AnimatedExpandableListView functionsList;

	private View rootView;
	/**
	 * Set by updateFragment, then read and cleared in onResume.
	 */
	private boolean needsRefresh = false;

	@Override
	@Nullable
	protected String getScreenName() {
		return getString(R.string.screen_functions);
	}

	@Override
	public void setupViews() {
		functionsList = (AnimatedExpandableListView) rootView.findViewById(R.id.expListviewFunctions);
		functionsList.setOnGroupExpandListener(new FunctionsGroupExpandListener(this));
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

	// Marks the list to be collapsed on the next resume
	public void updateFragment() {
		needsRefresh = true;
		AppLog.log(TAG, "updateFragment Functions");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The first call builds everything. Later calls detach the kept view from its old parent,
		// because a view with a parent cannot be added to another container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_helper_functions, container, false);
			setupViews();

			functionsAdapter = new FunctionsAdapter(activity);
			// Both listeners work through functionsList, which setupViews has to assign before
			// this point.
			functionsAdapter.setListener(new FunctionsTapListener(this));
			functionsList.setAdapter(functionsAdapter);

			setProgress(false);
		} else if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needsRefresh) {
			// Collapses without animation, so the list is already closed when the screen comes
			// back.
			for (int i = 0; i < functionsAdapter.getGroupCount(); i++) {
				functionsList.collapseGroup(i);
			}
			needsRefresh = false;
		}
	}
}
