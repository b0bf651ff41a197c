/*
 * Shows the news list. The first onCreateView inflates the layout, finds the ListView and enqueues
 * the news request through a BackendApi taken from Koin. NewsCallback then fills the list when the
 * request answers. Later onCreateView calls reuse the kept view without sending the request again.
 * restartTask enqueues the same request with the same callback.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.news.News;

import org.koin.java.standalone.KoinJavaComponent;

import retrofit2.Callback;

/**
 * News fragment
 *
 */
public class NewsFragment extends BaseFragment {

	static final String TAG = "o";

	ListView newsList;

	/**
	 * A single callback instance serves both the first load and restarts, and it holds a reference
	 * to this fragment.
	 */
	Callback<News> newsCallback = new NewsCallback(this);
	private View rootView;
	/**
	 * Resolved from Koin in a field initializer, so Koin must be started before this fragment is
	 * constructed.
	 */
	private BackendApi api = KoinJavaComponent.get(BackendApi.class);

	@Override
	public void restartTask() {
		AppLog.log(TAG, "restartTaskAfterError");
		api.getNews().enqueue(newsCallback);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        AppLog.log(TAG, "onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_helper_news, container, false);
            setupViews();
			// The request is sent only when the view is first built, and newsList must already be
			// assigned by setupViews.
			api.getNews().enqueue(newsCallback);
		} else if (rootView.getParent() != null) {
			// The tabs' pager is kept with this page's view in it while a details screen is on top.
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
    }

	@Override
	@Nullable
	protected String getScreenName() {
		return getString(R.string.screen_news);
	}

	@Override
	public void setupViews() {
		AppLog.log(TAG, "initializeUI");

		// rootView must already be set before this, because the lookup below reads from it.
		// onCreateView assigns it before calling here.
		super.setupViews();
		newsList = (ListView) rootView.findViewById(R.id.listViewNews);
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}
}
