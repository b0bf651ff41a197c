/*
 * Shows one offer passed in as a Serializable argument: a banner image, a title, an HTML
 * description in a WebView, an optional PDF link and a participate button. newInstance packs the
 * offer, a hide-button flag and a screen name into arguments, and onCreateView reads them back,
 * wires the views through setupViews, then fills them. Tapping participate sends
 * participateInProposal with the current token, and ParticipateCallback handles the result;
 * restartTask sends the same request again. Opening the screen and tapping participate each send
 * an analytics event, and the PDF row opens the attachment URL in an external viewer.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.mlls.Offers;

import retrofit2.Call;
import retrofit2.Callback;

public class OfferDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Also used as the Answers custom event name logged in setupViews.
     */
    public static final String TAG = "Za";

    private ProgressBar progressBar;
    private ScaleImageView offerIcon;

    private LifeTextView titleView;
    private WebView descriptionWebView;
    private LifeButton participateButton;
    private RelativeLayout pdfLayout;
    private LifeTextView pdfLinkText;

    private View rootView;
    private Offers offer;

    /**
     * One callback instance, holding this fragment, is reused for every participate request.
     */
    private Callback<APIResponse> proposalCallback = new ParticipateCallback(this);


    /**
     * Created with a reference to this fragment; it is package-visible rather than private.
     */
    Callback<Authorization> authorizationCallback = new AuthorizationCallback3 (this);


    @Override
    public void setupViews(){
        // Requires rootView to be inflated already, which is why onCreateView inflates before
        // calling this.
        offerIcon = rootView.findViewById(R.id.imgOfferAndStockDetailsIcon);
        titleView = rootView.findViewById(R.id.txtOfferAndStockDetailsTitle);
        pdfLayout = rootView.findViewById(R.id.relLayoultOfferPdf);
        pdfLinkText = rootView.findViewById(R.id.txtOfferPdf);
        descriptionWebView = rootView.findViewById(R.id.wvOfferAndStockDetailsText);
        progressBar = rootView.findViewById(R.id.progressBar);
        participateButton = rootView.findViewById(R.id.btnParticipate);

        descriptionWebView.setOnLongClickListener(new LongClickBlocker(this));
        descriptionWebView.setLongClickable(false);

        participateButton.setOnClickListener(this);
        pdfLayout.setOnClickListener(this);

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");

        // A fresh service is built from the token current at call time, so a repeat after a token
        // refresh sends the new token.
        ApiService apiService = ApiClient.createMissaUserService(ApiService.class, Assistant4LifeApplication.getInstance().getCurrentToken());

        // Depends on offer having been set from the arguments in onCreateView.
        Call<APIResponse> request = apiService.participateInProposal(offer.getProposalId());

        request.enqueue(proposalCallback);
    }

    @Override
    public void onClick(View v) {
        String url;
        Intent i;
        // One listener serves both the participate button and the PDF row, told apart by view id.
        switch (v.getId()) {
            case R.id.btnParticipate:
                AnalyticsHelper.sendGAEvent(getString(R.string.analytics_screen_name_proposals),
                        getString(R.string.analytics_screen_name_proposals),
                        getString(R.string.analytics_action_participate),
                        offer.getProposalName());

                // The same request as restartTask, sent after the analytics event.
                ApiService apiService = ApiClient.createMissaUserService(ApiService.class, Assistant4LifeApplication.getInstance().getCurrentToken());

                Call<APIResponse> request = apiService.participateInProposal(offer.getProposalId());

                request.enqueue(proposalCallback);

                // The spinner is shown right after the request is queued; ParticipateCallback's
                // result arrives later.
                setProgress(true);
                break;
            case R.id.relLayoultOfferPdf:
                // For example, an id of "42" and a file name of "terms.pdf" give attachmentsUrl +
                // "42/x/terms.pdf".
                url = AppPreferences.attachmentsUrl+offer.getPdfAttachmentId()+"/x/"+ offer.getPdfFileName();
                // ACTION_VIEW hands the URL to whatever app on the device can open it.
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLog.log(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_offer_details, container, false);

        // Defaults to showing the button when the fragment has no arguments.
        boolean hideParticipateButton = false;

        if (getArguments() != null) {
            offer = ((Offers) getArguments().getSerializable("offers"));
            // The "proposal" key holds the participateHidden flag written by newInstance.
            hideParticipateButton = getArguments().getBoolean("proposal");
        }
        String imagePath;

        // Views must be found before the button visibility and content below are set.
        setupViews();

        participateButton.setVisibility(hideParticipateButton ? View.GONE : View.VISIBLE);

        // An attachment id of "0" means there is no banner, so the default deal image is used
        // instead.
        if(offer.getBannerAttachmentId().equals("0")) {
            imagePath = AppPreferences.defaultDealImageUrl;
        } else {
            // The URL is built as attachmentsUrl + id + "/1200x487/" + file name, which requests
            // the banner at that size.
            imagePath = AppPreferences.attachmentsUrl+offer.getBannerAttachmentId()+"/1200x487/"+offer.getBannerFileName();
        }

        // As with the banner, a PDF attachment id of "0" hides the whole PDF row.
        if(offer.getPdfAttachmentId().equals("0")) {
            pdfLayout.setVisibility(View.GONE);
        } else {
            pdfLayout.setVisibility(View.VISIBLE);
            String htmlText = offer.getPdfLinkText();
            SpannableString spanString = new SpannableString(htmlText);
            // Empty URL span only gives the text link styling; the click is handled by the layout
            spanString.setSpan(new URLSpan(""), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            pdfLinkText.setText(spanString, TextView.BufferType.SPANNABLE);
        }


        // The listener receives the progress bar and image view, so it can update them while the
        // image loads.
        ImageLoader.getInstance().displayImage(imagePath, offerIcon, new ImageLoadListener(progressBar, offerIcon));

        titleView.setText(offer.getProposalName());


        // The offer description is inserted as-is into an HTML wrapper with justified grey text
        // and loaded with no base URL.
        descriptionWebView.loadDataWithBaseURL(null, "<html><body style=\"text-align:justify\"><font color='#565656'>"+offer.getProposalDesc()+"</font></body></Html>", "text/html", "UTF-8", null);

        AnalyticsHelper.sendGAEvent(getString(R.string.analytics_screen_name_proposals),
                getString(R.string.analytics_screen_name_proposals),
                getString(R.string.analytics_action_open),
                offer.getProposalName());

        // Hidden once the views are filled; the banner image may still be loading through its
        // listener.
        setProgress(false);

        return rootView;
    }

    public static OfferDetailsFragment newInstance(Offers offers, String screenName) {
        // Shorthand that keeps the participate button visible.
        return newInstance(offers, false, screenName);
    }

    public static OfferDetailsFragment newInstance(Offers offers,
                                                   boolean participateHidden, String screenName) {
        // All inputs go through the arguments Bundle, under the keys that onCreateView reads back.
        OfferDetailsFragment fragment = new OfferDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("offers", offers);
        args.putBoolean("proposal", participateHidden);
        // The screen name is stored under its own key and is not read anywhere in this class.
        args.putString("arg_screen_name", screenName);

        fragment.setArguments(args);

        return fragment;
    }

}
