/*
 * Shows one news item from four strings that newInstance packs into the fragment's arguments.
 * onCreateView inflates the layout and stores it in rootView, calls setupViews to find the views
 * and set up the WebView, then fills each view from the arguments. setupViews reads rootView, so
 * it can only run after the inflate.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;

/**
 * Shows one news item: picture, title, date and the HTML text. NewsAdapter hands over the date
 * already formatted and the text with absolute media links.
 */
public class NewsDetailsFragment extends BaseFragment {

    /**
     * Used both as the log tag and as the name of the custom analytics event.
     */
    private static final String TAG = "Qb";

    private View rootView;
    private ScaleImageView iconView;
    private LifeTextView titleView;
    private LifeTextView dateView;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * The keys here must match the ones onCreateView reads back. Arguments are kept by the
     * fragment across recreation, unlike fields.
     */
    public static NewsDetailsFragment newInstance(String title, String imgs, String description, String date) {
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_image", imgs);
        args.putString("arg_description", description);
        args.putString("arg_date", date);

        NewsDetailsFragment fragment = new NewsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_news);
    }

    @Override
    public void setupViews() {
        iconView = rootView.findViewById(R.id.imgNewsDetailsIcon);
        titleView = rootView.findViewById(R.id.txtNewsDetailsTitle);
        dateView = rootView.findViewById(R.id.txtNewsDetailsDate);
        webView = rootView.findViewById(R.id.wvNewsDetailsText);
        progressBar = rootView.findViewById(R.id.progressBar);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));
        // Long presses are turned off on the WebView itself as well as handled by the listener.
        webView.setLongClickable(false);
        // Logged every time the views are set up, which is once per onCreateView.
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_news_details, container, false);
        setupViews();

        String image = getArguments().getString("arg_image");
        // The loader is called before the check below. A null or empty image path then hides the
        // picture view.
        ImageLoader.getInstance().displayImage(image, iconView, new ImageLoadListener(progressBar, iconView));
        if (image == null || image.isEmpty()) {
            iconView.setVisibility(View.GONE);
        }
        titleView.setText(getArguments().getString("arg_title"));
        dateView.setText(getArguments().getString("arg_date"));
        // The description is wrapped in a minimal HTML page and loaded with a null base URL.
        webView.loadDataWithBaseURL(null, "<html><body>" + getArguments().getString("arg_description") + "</body></html>",
                "text/html", "utf-8", null);

        // setProgress casts the host to LifeDrawerActivity, so this screen only works inside that
        // activity.
        setProgress(false);
        return rootView;
    }
}
