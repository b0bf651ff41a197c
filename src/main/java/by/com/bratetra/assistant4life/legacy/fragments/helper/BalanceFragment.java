/*
 * Shows the subscriber's balance, tariff and remaining data, minutes and SMS, plus two banner
 * lists read from the local database. onCreateView inflates the layout, finds the views, sizes the
 * slider to the screen width and subscribes to the BalanceViewModel's loading and balance live
 * data, so each balance the model emits is rendered by showBalance. Loads start in onResume (at
 * most once a minute), in restartTask, and when the balance block is tapped while no number is
 * shown. Error events from the shared ErrorHandler arrive between onAttach and onDetach and become
 * an error dialog plus a hidden progress indicator.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.ExtensionsKt;
import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.domain.model.Balance;
import by.com.bratetra.assistant4life.domain.model.BalancesContainer;
import by.com.bratetra.assistant4life.domain.model.TariffBalance;
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent;
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.adapters.BannersAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.TextSliderView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.Banners;
import by.com.bratetra.assistant4life.balancedetails.BalanceDetailsFragment;
import by.com.bratetra.assistant4life.presentation.tariff.BalanceViewModel;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import org.koin.java.standalone.KoinJavaComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Фрагмент баланса и трафика.
 */

public class BalanceFragment extends BaseFragment implements View.OnClickListener, BaseSliderView.OnSliderClickListener {

    /**
     * Used both as the log tag and as the name of the custom analytics event logged in setupViews.
     */
    private static final String TAG = "g";

    private View rootView;
    private TextView phoneView;
    private RelativeLayout lifeBalanceLayout;
    private RecyclerView bannersRecycler;
    private LifeAssistantDbHelper contentRepository;

    private SliderLayout sliderLayout;
    /**
     * Wall-clock time in milliseconds of the last resume that started a load; it starts at zero,
     * so the first onResume of an instance always loads.
     */
    private long lastResumeTime = 0;

    /**
     * Resolved from Koin when the instance is constructed, before any lifecycle callback runs.
     */
    BalanceViewModel balanceViewModel = KoinJavaComponent.get(BalanceViewModel.class);
    /**
     * Looked up under the Koin qualifier "APP_ERROR_HANDLER"; calling getValue resolves the lazy
     * injection at once.
     */
    ErrorHandler errorHandler = KoinJavaComponent.inject(ErrorHandler.class, "APP_ERROR_HANDLER").getValue();

    /**
     * Kept in a field so that addListener in onAttach and removeListener in onDetach receive the
     * same object; a method reference written at each call site would create a distinct object.
     */
    ErrorHandler.ErrorEventListener errorListener = this::onErrorEvent;

    /**
     * Shows the event's message in an error dialog and hides the progress indicator that a load
     * may have turned on.
     */
    private void onErrorEvent(ErrorEvent event) {
        showErrorDialogWithMessage(activity, event.getMessage());
        setProgress(false);
    }

    @Override
    @Nullable
    protected String getScreenName() {
        return getString(R.string.screen_balance);
    }

    /**
     * Renders one TariffBalance into the inflated views. Each of the three allowance groups (data,
     * minutes, SMS) is hidden when its list is null or empty. Otherwise the first entry fills the
     * first slot, and the second slot is cleared and then filled only when the list has exactly
     * two entries. A list of three or more therefore shows only its first entry. The shared data
     * container is hidden only when all three groups end up hidden.
     */
    @SuppressLint("StringFormatInvalid")
    private void showBalance(TariffBalance it) {
        BalancesContainer balances = it.getBalances();

        phoneView.setText(ExtensionsKt.toMsisdn(it.getMsisdn()));
        ((TextView) rootView.findViewById(R.id.txtBalance)).setText(it.getBalance());
        ((TextView) rootView.findViewById(R.id.txtPlan)).setText(it.getTariffName());
        ((TextView) rootView.findViewById(R.id.txtPlanCost)).setText(it.getTariffCost());

        // gprs
        if (balances.getGprs() == null || balances.getGprs().isEmpty()) {
            ((LinearLayout) rootView.findViewById(R.id.layout_gprs)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.layout_gprs)).setVisibility(View.VISIBLE);

            // The size check above guarantees index 0 exists here.
            List<Balance> gprs = balances.getGprs();

            ((TextView) rootView.findViewById(R.id.txtMbFirst)).setText(gprs.get(0).getValue());
            ((TextView) rootView.findViewById(R.id.txtMbFirstDescription)).setText(gprs.get(0).getTitle());

            ((TextView) rootView.findViewById(R.id.txtMbSecond)).setText("");
            ((TextView) rootView.findViewById(R.id.txtMbSecondDescription)).setText("");

            // The second slot was cleared just above, so a value left over from an earlier balance
            // does not stay on screen when this list now has a single entry.
            if (gprs.size() == 2) {
                ((TextView) rootView.findViewById(R.id.txtMbSecond)).setText(gprs.get(1).getValue());
                ((TextView) rootView.findViewById(R.id.txtMbSecondDescription)).setText(gprs.get(1).getTitle());
            }
        }

        // moc
        if (balances.getMoc() == null || balances.getMoc().isEmpty()) {
            ((LinearLayout) rootView.findViewById(R.id.layout_moc)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.layout_moc)).setVisibility(View.VISIBLE);

            List<Balance> moc = balances.getMoc();
            ((TextView) rootView.findViewById(R.id.txtMinFirst)).setText(moc.get(0).getValue());
            ((TextView) rootView.findViewById(R.id.txtMinFirstDescription)).setText(moc.get(0).getTitle());

            ((TextView) rootView.findViewById(R.id.txtMinSecond)).setText("");
            ((TextView) rootView.findViewById(R.id.txtMinSecondDescription)).setText("");

            if (moc.size() == 2) {
                ((TextView) rootView.findViewById(R.id.txtMinSecond)).setText(moc.get(1).getValue());
                ((TextView) rootView.findViewById(R.id.txtMinSecondDescription)).setText(moc.get(1).getTitle());
            }
        }

        // sms
        if (balances.getSms() == null || balances.getSms().isEmpty()) {
            ((LinearLayout) rootView.findViewById(R.id.layout_sms)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.layout_sms)).setVisibility(View.VISIBLE);

            List<Balance> sms = balances.getSms();
            ((TextView) rootView.findViewById(R.id.txtSmsFirst)).setText(sms.get(0).getValue());
            ((TextView) rootView.findViewById(R.id.txtSmsFirstDescription)).setText(sms.get(0).getTitle());

            ((TextView) rootView.findViewById(R.id.txtSmsSecond)).setText("");
            ((TextView) rootView.findViewById(R.id.txtSmsSecondDescription)).setText("");

            if (sms.size() == 2) {
                ((TextView) rootView.findViewById(R.id.txtSmsSecond)).setText(sms.get(1).getValue());
                ((TextView) rootView.findViewById(R.id.txtSmsSecondDescription)).setText(sms.get(1).getTitle());
            }
        }

        // Reads back the visibility just set on the three groups. For example, non-empty gprs with
        // null moc and sms keeps the container visible.
        if ((rootView.findViewById(R.id.layout_sms).getVisibility() == View.GONE) && (rootView.findViewById(R.id.layout_moc).getVisibility() == View.GONE) && (rootView.findViewById(R.id.layout_gprs).getVisibility() == View.GONE)) {
            ((LinearLayout) rootView.findViewById(R.id.linear_layout_data)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.linear_layout_data)).setVisibility(View.VISIBLE);
        }

        // With no next trigger date, the label shows the tariff state text; otherwise it shows a
        // fixed caption. The date view below is set in both cases, so it is blank when there is no
        // trigger.
        if (TextUtils.isEmpty(it.getNextTrigger())) {
            ((TextView) rootView.findViewById(R.id.txtUntilTxt)).setText(it.getStateTp());
        } else {
            ((TextView) rootView.findViewById(R.id.txtUntilTxt)).setText("Оплачен до");
        }

        ((TextView) rootView.findViewById(R.id.txtUntil)).setText(it.getNextTrigger());

    }

    @Override
    public void restartTask() {
        super.restartTask();
        // The result reaches the screen through the balance observer registered in onCreateView,
        // not through a return value.
        balanceViewModel.loadBalance();
    }

    public BalanceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the removal in onDetach, so error dialogs are only requested while the
        // fragment is attached.
        errorHandler.addListener(errorListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lifeBalanceLayout:
                // An empty phone number means no balance has been rendered yet, so the tap retries
                // the load instead of opening details.
                if (TextUtils.isEmpty(phoneView.getText().toString())) {
                    balanceViewModel.loadBalance();
                } else {
                    Fragment balanceDetailsFragment = new BalanceDetailsFragment();
                    AppPreferences.markAnimationNotNeeded(activity);
                    // Replaces the content container with the details screen and adds it to the
                    // back stack under the same name it uses as its tag, so Back returns here.
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                            .replace(R.id.frame_container, balanceDetailsFragment, getResources().getString(R.string.balance_details_fragment_name))
                            .addToBackStack(getResources().getString(R.string.balance_details_fragment_name))
                            .commit();
                    setProgress(true);
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_helper_balance,
                container, false);

        // Must run before the sizing and setupBanners below, because it assigns sliderLayout,
        // bannersRecycler and contentRepository.
        setupViews();

        // The slider spans the full display width with a height of width / 2.25, truncated by the
        // int cast; a 1080 px wide display gives a height of 480 px.
        Display display = activity.getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams layoutParams = sliderLayout.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        layoutParams.width = width;
        layoutParams.height = (int) (width / 2.25);
        sliderLayout.setLayoutParams(layoutParams);

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on each onCreateView.
        balanceViewModel.getLoading().observe(getViewLifecycleOwner(), this::setProgress);

        balanceViewModel.getBalance().observe(getViewLifecycleOwner(), it -> showBalance(it));

        setupBanners();

        return rootView;
    }

    @Override
    public void setupViews() {
        AppLog.log(TAG, "initializeUI");
        phoneView = (TextView) rootView.findViewById(R.id.txtBalancePhone);
        lifeBalanceLayout = (RelativeLayout) rootView.findViewById(R.id.lifeBalanceLayout);

        sliderLayout = rootView.findViewById(R.id.sliderLayout);
        bannersRecycler = rootView.findViewById(R.id.bannersRecycler);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        bannersRecycler.setLayoutManager(llm);
        bannersRecycler.setNestedScrollingEnabled(false);

        lifeBalanceLayout.setOnClickListener(this);
        // Provides the banner lists that setupBanners reads.
        contentRepository = LifeAssistantDbHelper.getInstance(activity);

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        errorHandler.removeListener(errorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        long curTime = System.currentTimeMillis();
        // Throttles reloads to one per 60 seconds of wall-clock time: a resume 30 s after a load
        // skips it, and a resume 61 s after loads again. lastResumeTime advances only when a load
        // actually starts.
        if (curTime - lastResumeTime > 60000) {
            lastResumeTime = curTime;
            balanceViewModel.loadBalance();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // setupBanners stores each slide's banner in its bundle under "banner"; a slide whose
        // bundle lacks that key is ignored.
        Banners banner = (Banners) slider.getBundle().getSerializable("banner");
        if (banner != null) {
            handleBanner(banner);
        }
    }

    /**
     * Fills the auto-advancing slider with banners stored for position BALANCE_AND_TRAFFIC and the
     * recycler with those for PROMO_BLOCK; taps on either are passed to handleBanner. An empty
     * list simply adds no slides or rows.
     */
    private void setupBanners() {

        ArrayList<Banners> banners = contentRepository.getBannersByPosition("BALANCE_AND_TRAFFIC");

        AppLog.log(TAG, "banners size: " + banners.size());

        for (int i = 0; i < banners.size(); i++) {
            TextSliderView sliderView = new TextSliderView(activity);
            sliderView.image(banners.get(i).getImg());
            sliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            sliderView.setOnSliderClickListener(this);
            Bundle bundle = new Bundle();
            // The cast requires each Banners object to be Serializable at runtime; otherwise a
            // ClassCastException is thrown here.
            bundle.putSerializable("banner", (Serializable) banners.get(i));
            sliderView.bundle(bundle);
            sliderLayout.addSlider(sliderView);
        }

        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // Sets the interval between automatic slide changes to 5000 ms.
        sliderLayout.setDuration(5000);

        ArrayList<Banners> promoBanners = contentRepository.getBannersByPosition("PROMO_BLOCK");

        BannersAdapter adapter = new BannersAdapter(activity, promoBanners, (banner) -> {
            handleBanner(banner);
        });

        bannersRecycler.setAdapter(adapter);
    }
}
