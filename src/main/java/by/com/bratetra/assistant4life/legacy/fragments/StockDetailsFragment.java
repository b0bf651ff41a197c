/*
 * Shows one promotion in detail. newInstance copies the item's image, title, alerts, date and
 * description, plus the origin screen name, into the fragment arguments. On each onCreateView the
 * layout is inflated, setupViews binds the views and configures the WebView, and the arguments are
 * read back and displayed. The date is turned from unix seconds into dd.MM.yyyy, the image goes
 * through ImageLoader with a progress listener, and the description is wrapped in styled HTML and
 * rendered in the WebView. An analytics open event with the title is sent at the end.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.models.actions.ActionsItem;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StockDetailsFragment extends BaseFragment {

    private static final String TAG = "Rb";

    private View rootView;
    private ScaleImageView iconView;
    private LifeTextView titleView;
    private LifeTextView dateView;
    private LifeTextView alertsView;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Every displayed value comes from these arguments, so onCreateView relies on the fragment
     * being built through this factory; the origin is stored under arg_screen_name, which
     * onCreateView does not read.
     */
    public static StockDetailsFragment newInstance(ActionsItem action, String origin) {
        Bundle args = new Bundle();
        args.putString("arg_image", action.getImgs());
        args.putString("arg_title", action.getTitle());
        args.putString("arg_alerts", action.getAlerts());
        args.putString("arg_date", action.getPubDate());
        args.putString("arg_description", action.getDescription());
        args.putString("arg_screen_name", origin);

        StockDetailsFragment stockDetailsFragment = new StockDetailsFragment();
        stockDetailsFragment.setArguments(args);
        return stockDetailsFragment;
    }

    /**
     * Wraps the description in a full HTML page whose CSS stretches images, except the one with
     * the listed src, and tables to 100% width with auto height, so wide content fits the
     * WebView's single column.
     */
    private String wrapHtml(String html) {
        return "<html><head><style>img:not([src=\"/media/files/kpv.png\"]){width: 100%!important; height: auto!important;display:block;} " +
                "table {width: 100%!important; height: auto!important;display:block;}" +
                "</style></head><body>" + html + "</body></html>";
    }

    /**
     * Must run after rootView is inflated, since every findViewById goes through it.
     */
    @Override
    public void setupViews() {
        iconView = rootView.findViewById(R.id.imgStockDetailsIcon);
        titleView = rootView.findViewById(R.id.txtStockDetailsTitle);
        dateView = rootView.findViewById(R.id.txtStockDetailsDate);
        alertsView = rootView.findViewById(R.id.txtStockDetailsAlerts);
        webView = rootView.findViewById(R.id.wvStockDetailsText);
        progressBar = rootView.findViewById(R.id.progressBar);

        // JavaScript, overview mode and the single-column layout affect how the description HTML
        // is rendered; WebChromeClient is set so the page has a chrome client for its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient());
        // The listener returns true for every long click, and long clicks are also switched off,
        // so pressing and holding the text triggers no action.
        webView.setOnLongClickListener(new StockDetailsLongClickListener(this));
        webView.setLongClickable(false);
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log(TAG, "onCreateView");

        // Inflated anew on every call, unlike the services fragments, so the views always reflect
        // the current arguments.
        rootView = inflater.inflate(R.layout.fragment_stock_details, container, false);
        setupViews();

        // getArguments() is only non-null when the fragment was made by newInstance or given
        // arguments some other way.
        String title = getArguments().getString("arg_title");
        String alerts = getArguments().getString("arg_alerts");
        String rawDate = getArguments().getString("arg_date");

        // The publication date arrives as a unix timestamp in seconds
        if (!TextUtils.isEmpty(rawDate)) {
            // Seconds times 1000 gives the milliseconds Date expects, e.g. "86400" becomes
            // 86400000; the long literal keeps the product from overflowing.
            Date javaDate = new Date(Long.valueOf(rawDate) * 1000L);
            // SimpleDateFormat uses the device's default time zone, so the same timestamp can show
            // a different day on different devices.
            rawDate = new SimpleDateFormat("dd.MM.yyyy").format(javaDate);
        }

        String date = rawDate;
        String image = getArguments().getString("arg_image");
        String desc = getArguments().getString("arg_description");

        // ImageLoadListener gets the progress bar and the icon view so it can update them as the
        // image load progresses.
        ImageLoader.getInstance().displayImage(image, iconView, new ImageLoadListener(progressBar, iconView));
        titleView.setText(title);
        alertsView.setText(alerts);
        dateView.setText(date);
        // The base URL lets relative links and image paths in the description resolve against that
        // host.
        webView.loadDataWithBaseURL("http://mobile-operator.example", wrapHtml(desc), "text/html", "utf-8", null);

        // The title is sent as the event label, so the event identifies which promotion was
        // opened.
        AnalyticsHelper.sendGAEvent(getString(R.string.analytics_screen_name_stock), getString(R.string.analytics_screen_name_stock), getString(R.string.analytics_action_open), title);
        setProgress(false);

        return rootView;
    }
}
