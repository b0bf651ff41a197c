/*
 * Offers screen showing a pull-to-refresh list of proposals fetched through
 * ApiClient.createMissaService. The first onCreateView turns progress on, binds the views and
 * sends the request. A swipe and restartTask send the same request with the shared OffersCallback,
 * which writes the results back into this class's package-visible fields. The root view is built
 * once and then returned as is.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.adapters.OffersAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.mlls.Offers;

import java.util.List;

import retrofit2.Callback;

@Deprecated
public class OffersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	public static final String TAG = "q";

	/**
	 * Written by OffersCallback after each successful response.
	 */
	int lastOffersCount = 0;
	ListView offersList;
	LifeTextView emptyView;
	SwipeRefreshLayout refreshLayout;
	OffersAdapter offersAdapter;

	/**
	 * Shared by the first load, refreshes and restarts. Each response overwrites the same fields,
	 * so the last one to arrive decides what is shown.
	 */
	Callback<List<Offers>> offersCallback = new OffersCallback(this);
	private View rootView;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		AppLog.log(TAG, "onCreateView");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_helper_offers, container, false);
			// Progress is shown before the request starts, and OffersCallback turns it off on
			// every outcome.
			setProgress(true);
			setupViews();
			ApiClient.createMissaService(ApiService.class).getProposals().enqueue(offersCallback);
		}
		return rootView;
	}

	@Override
	public void onRefresh() {
		AppLog.log(TAG, "onRefresh");
		ApiClient.createMissaService(ApiService.class).getProposals().enqueue(offersCallback);
	}

	@Override
	public void setupViews() {
		AppLog.log(TAG, "initializeUI");
		offersList = (ListView) rootView.findViewById(R.id.listViewOffers);
		emptyView = (LifeTextView) rootView.findViewById(R.id.txtOffersEmpty);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToRefreshLayout);
		// A swipe calls onRefresh to send the request again, and OffersCallback clears the spinner
		// when the request answers.
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.life_red);
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

	@Override
	public void restartTask() {
		AppLog.log(TAG, "restartTaskAfterError");
		ApiClient.createMissaService(ApiService.class).getProposals().enqueue(offersCallback);
	}

}
