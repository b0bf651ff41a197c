/*
 * Shows the services list with a banner header built from the local database. onCreateView builds
 * everything once and caches rootView, so later calls return the same view. Within that first pass
 * the order matters: setupViews finds the list, initHeaderUI attaches the banner header, and only
 * then is the ServicesAdapter set. The banner is looked up by the SERVICES position, its image is
 * loaded asynchronously, and taps on it go to onClick, which defers to the base fragment.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.adapters.ServicesAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.Banners;

public class ServicesFragment2 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "y";

    /**
     * Cached root view; non-null means the layout, header and adapter are already set up.
     */
    private View rootView;
    private ProgressBar progressBar;
    private ScaleImageView bannerView;

    private ListView listView;
    private RelativeLayout headerView;

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_service);
    }

    @Override
    public void setupViews() {
        listView = rootView.findViewById(R.id.listviewServices);

        // Logs one custom event named by TAG; since setupViews runs only when rootView is built,
        // this is once per fragment instance.
        Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent(TAG));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void initHeaderUI() {
        AppLog.log(TAG, "initializeHeaderUI");
        // A header count of exactly one means this header is already attached; any other count
        // (normally zero) builds and adds a new one.
        if (listView.getHeaderViewsCount() != 1) {
            headerView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.header_services_fragment, null);
            bannerView = (ScaleImageView) headerView.findViewById(R.id.imgBanner);
            progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);

            // A null banner means none is stored for this position, so the spinner is hidden and
            // the image view stays empty.
            banners = LifeAssistantDbHelper.getInstance(activity).getBannerByPosition(Banners.SERVICES);
            if (banners != null) {
                // The listener gets both the progress bar and the image view so the spinner can be
                // updated when loading ends.
                ImageLoader.getInstance().displayImage(banners.getImg(), bannerView, new ImageLoadListener(progressBar, bannerView));
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The click listener is set even when no banner was found.
            bannerView.setOnClickListener(this);

            listView.addHeaderView(headerView);
        } else {
            // A header is already attached: drop it and build a fresh one.
            listView.removeHeaderView(headerView);
            // After removal the count is zero, so this recursive call takes the first branch and
            // attaches a fresh header.
            initHeaderUI();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log(TAG, "onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_helper_services, container, false);

            setupViews();
            initHeaderUI();

            ServicesAdapter adapter = new ServicesAdapter(activity);
            // The header is added before setAdapter, because ListView on platform versions before
            // KitKat rejects headers added after an adapter is set.
            listView.setAdapter(adapter);

            setProgress(false);
        }
        return rootView;
    }

}
