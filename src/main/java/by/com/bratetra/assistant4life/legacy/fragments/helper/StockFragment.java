/*
 * One page of the tabs, listing actions from the server. The first onCreateView shows progress,
 * binds the list and enqueues getActions with ActionsCallback, which fills listView and hides
 * progress. restartTask sends the same request again with the same callback.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.actions.Actions;

import retrofit2.Callback;

public class StockFragment extends BaseFragment {
    static final String TAG = "B";
    private View rootView;
    private BackendApi api = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
    /**
     * Package-visible so ActionsCallback can set its adapter; it is null until setupViews runs.
     */
    ListView listView;

    Callback<Actions> actionsCallback = new ActionsCallback(this);

    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");
        api.getActions().enqueue(actionsCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log(TAG, "onCreateView");

        // The view is built and the request sent only on the first call. A later call must detach
        // rootView from its old parent first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_helper_stock, container, false);
            setProgress(true);
            setupViews();

            api.getActions().enqueue(actionsCallback);
        } else if (rootView.getParent() != null) {
            // The tabs' pager is kept with this page's view in it while a details screen is on top.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setupViews() {
        listView = (ListView) rootView.findViewById(R.id.listViewOffers);

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }
}
