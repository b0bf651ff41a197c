/*
 * Shows the list of promoted apps. onCreateView inflates the layout, setupViews finds the
 * RecyclerView, and the list then gets a linear layout manager, divider decoration and an
 * AppsAdapter built from the host activity. It ends by hiding the drawer activity's progress bar,
 * so the host must be a LifeDrawerActivity or the cast fails.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.adapters.AppsAdapter;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.ListDividerDecoration;

public class AppsListFragment extends BaseFragment {

	private View rootView;

	private RecyclerView appsList;

	@Nullable
	@Override
	protected String getScreenName() {
		return getString(R.string.screen_apps);
	}

	@Override
	public void setupViews() {
		super.setupViews();

		appsList = (RecyclerView) rootView.findViewById(R.id.listviewApps);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_apps, container, false);
		// Must follow inflation, since setupViews searches inside rootView.
		setupViews();

		AppsAdapter mAdapter = new AppsAdapter(activity);
		appsList.setLayoutManager(new LinearLayoutManager(activity));
		appsList.addItemDecoration(new ListDividerDecoration(activity));
		appsList.setAdapter(mAdapter);

		((LifeDrawerActivity) activity).setProgressBarVisible(false);

		return rootView;
	}
}
