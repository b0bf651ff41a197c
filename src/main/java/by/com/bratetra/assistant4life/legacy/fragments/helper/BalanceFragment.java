package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.ExtensionsKt;
import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.domain.model.Balance;
import by.com.bratetra.assistant4life.domain.model.BalancesContainer;
import by.com.bratetra.assistant4life.domain.model.Tariff;
import by.com.bratetra.assistant4life.domain.model.TariffBalance;
import by.com.bratetra.assistant4life.domain.model.error.ErrorEvent;
import by.com.bratetra.assistant4life.domain.model.error.ErrorHandler;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.adapters.BannersAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.TextSliderView;
import by.com.bratetra.assistant4life.legacy.fragments.AppDetailFragment;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.fragments.MapFragment;
import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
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

    private static final String TAG21 = "g";

    private View rootView;
    private TextView phoneView;
    private RelativeLayout lifeBalanceLayout;
    private RecyclerView bannersRecycler;
    private LifeAssistantDbHelper contentRepository;

    private SliderLayout sliderLayout;
    private long lastResumeTime = 0;

    BalanceViewModel balanceViewModel = KoinJavaComponent.get(BalanceViewModel.class);
    ErrorHandler errorHandler = KoinJavaComponent.inject(ErrorHandler.class, "APP_ERROR_HANDLER").getValue();

    ErrorHandler.ErrorEventListener errorListener = this::onErrorEvent;

    /**
     * Clears the progress indicator as well as showing the dialog, so a failed load does not leave
     * the spinner running.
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

    @SuppressLint("StringFormatInvalid")
    private void showBalance(TariffBalance it) {
        // Each of the gprs, moc and sms blocks is hidden when its list is null or empty. Otherwise
        // it shows entry 0, then clears the second slot so an earlier result does not stay on
        // screen.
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

            List<Balance> gprs = balances.getGprs();

            ((TextView) rootView.findViewById(R.id.txtMbFirst)).setText(gprs.get(0).getValue());
            ((TextView) rootView.findViewById(R.id.txtMbFirstDescription)).setText(gprs.get(0).getTitle());

            ((TextView) rootView.findViewById(R.id.txtMbSecond)).setText("");
            ((TextView) rootView.findViewById(R.id.txtMbSecondDescription)).setText("");

            // The second slot is filled only when the list has exactly two entries. In every other
            // case it stays blank.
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

        // This must run after the three blocks above, because it reads the visibility they just
        // set. The whole data area is hidden only when all three are GONE.
        if ((rootView.findViewById(R.id.layout_sms).getVisibility() == View.GONE) && (rootView.findViewById(R.id.layout_moc).getVisibility() == View.GONE) && (rootView.findViewById(R.id.layout_gprs).getVisibility() == View.GONE)) {
            ((LinearLayout) rootView.findViewById(R.id.linear_layout_data)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.linear_layout_data)).setVisibility(View.VISIBLE);
        }

        // With no next trigger the label shows the tariff state; otherwise it shows the fixed
        // paid-until text. txtUntil always gets the trigger, which is blank when it is empty.
        if (TextUtils.isEmpty(it.getNextTrigger())) {
            ((TextView) rootView.findViewById(R.id.txtUntilTxt)).setText(it.getStateTp());
        } else {
            ((TextView) rootView.findViewById(R.id.txtUntilTxt)).setText("Оплачен до");
        }

        ((TextView) rootView.findViewById(R.id.txtUntil)).setText(it.getNextTrigger());

    }

    /**
     * Requests the permissions required for payment on Android 6.0 or higher
     *
     * @return true if all required permissions are granted or the Android version is lower than 6.0<br>
     * false if any one of the permissions is missing and a request has been made
     */
    private boolean checkLocationPermissions2() {
        boolean checkFine = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android 6.0 permissions are granted at install, so this returns true without
            // asking. Otherwise all three are requested together if any one is missing.
            if (isPermissionMissing2(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    isPermissionMissing2(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    isPermissionMissing2(Manifest.permission.READ_PHONE_STATE)) {
                // 1024 must match the request code checked in onRequestPermissionsResult. When a
                // request is made, the payment screen is opened from there, not here.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE}, 1024);
                checkFine = false;
            }
        }
        return checkFine;
    }

    /**
     * Returns check whether permission is missing
     *
     * @param permission name of the permission to check
     * @return false if permission exists<br>
     * true if permission is missing<br>
     */
    private boolean isPermissionMissing2(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens payment screen fragment
     */
    private void openPaymentFragment() {
        // The menu title serves as both the fragment tag and the back-stack name.
        Fragment fragment = AssistPaymentFragment.newInstance();
        String tag = getString(R.string.menu_fill_up_balance);
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                .replace(R.id.frame_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void restartTask() {
        // After the base restart, the balance is fetched again.
        super.restartTask();
        balanceViewModel.loadBalance();
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public BalanceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with removeListener in onDetach, so errors reach this fragment only while it is
        // attached. onErrorEvent also needs activity.
        errorHandler.addListener(errorListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lifeBalanceLayout:
                // The phone text is set only by showBalance, so an empty phone means no balance
                // has arrived yet. A tap then retries the load instead of opening details with
                // nothing to show.
                if (TextUtils.isEmpty(phoneView.getText().toString())) {
                    balanceViewModel.loadBalance();
                } else {
                    Fragment balanceDetailsFragment = new BalanceDetailsFragment();
                    AppPreferences.markAnimationNotNeeded(activity);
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

        // setupViews assigns sliderLayout, bannersRecycler and contentRepository. The slider
        // sizing and setupBanners below depend on them, so it must run first.
        setupViews();

        Display display = activity.getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams layoutParams = sliderLayout.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        layoutParams.width = width;
        // The slider keeps a 2.25:1 ratio to the screen width. For example, 1080 px wide gives
        // (int)(1080 / 2.25) = 480 px tall; the cast drops any fraction.
        layoutParams.height = (int) (width / 2.25);
        sliderLayout.setLayoutParams(layoutParams);

        // Binding to the view lifecycle stops delivery once the view is destroyed. A recreated
        // view registers fresh observers without piling up old ones.
        balanceViewModel.getLoading().observe(getViewLifecycleOwner(), this::setProgress);

        balanceViewModel.getBalance().observe(getViewLifecycleOwner(), it -> showBalance(it));

        setupBanners();

        return rootView;
    }

    @Override
    public void setupViews() {
        AppLog.log(TAG21, "initializeUI");
        phoneView = (TextView) rootView.findViewById(R.id.txtBalancePhone);
        lifeBalanceLayout = (RelativeLayout) rootView.findViewById(R.id.lifeBalanceLayout);

        sliderLayout = rootView.findViewById(R.id.sliderLayout);
        bannersRecycler = rootView.findViewById(R.id.bannersRecycler);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        bannersRecycler.setLayoutManager(llm);
        bannersRecycler.setNestedScrollingEnabled(false);

        lifeBalanceLayout.setOnClickListener(this);
        contentRepository = LifeAssistantDbHelper.getInstance(activity);

        Answers.getInstance().logCustom(new CustomEvent(TAG21));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        errorHandler.removeListener(errorListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Result of the payment permissions request
        if (requestCode == 1024) {
            // Only the first result, fine location, decides. An empty array, as after a cancelled
            // request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPaymentFragment();
            } else {
                new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf18));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long curTime = System.currentTimeMillis();
        // Reloads only if more than 60000 ms (one minute) have passed since the last load started
        // here. lastResumeTime starts at 0, so the first resume always loads. Returning after 30 s
        // keeps the balance already shown.
        if (curTime - lastResumeTime > 60000) {
            lastResumeTime = curTime;
            balanceViewModel.loadBalance();
        }
    }

    private void openTariff(String code, Tariff tariff) {
        FragmentManager fm = getFragmentManager();

        // A null tariff or one with an empty name shows the no-tariff dialog instead of
        // navigating. The name becomes the fragment tag and back-stack name.
        if (tariff == null || tariff.getName().isEmpty()) {
            new MessageDialog(activity)
                    .show(1, getString(R.string.no_tariff));
        } else {
            ServiceDetailsFragment fragment = ServiceDetailsFragment.openTariffScreen(code, tariff);

            fm.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                    .replace(R.id.frame_container, fragment, tariff.getName())
                    .addToBackStack(tariff.getName())
                    .commit();
        }

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The "banner" key must match the one setupBanners stores in each slide's bundle.
        Banners banner = (Banners) slider.getBundle().getSerializable("banner");
        if (banner != null) {
            handleBanner(banner);
        }
    }

    private void handleBanner(Banners banner) {
        if (banner == null) {
            return;
        }

        switch (banner.getType()) {
            case "URL": {
                Uri address = Uri.parse(banner.getUrl());

                Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);

                startActivity(openLinkIntent);

                break;
            }

            case "MENU": {
                // Navigate to proper screen in the app based on its code in banner
                Fragment fragment = null;
                String fragmentTag = "";
                // A code not listed leaves fragment null, so the banner tap does nothing.
                switch (banner.getUrl()) {
                    case "BALANCE_AND_TRAFFIC": {
                        fragment = new BalanceFragment();
                        fragmentTag = getString(R.string.menu_balance);
                        break;
                    }

                    case "PROFILE": {
                        fragment = new ProfileFragment();
                        fragmentTag = getString(R.string.menu_profile);
                        break;
                    }
                    case "SERVICES": {
                        fragment = new ServicesFragment2();
                        fragmentTag = getString(R.string.menu_services);
                        break;
                    }
                    case "TARIFFS": {
                        fragment = new ServicesFragment();
                        fragmentTag = getString(R.string.menu_tariffs);
                        break;
                    }
                    // Returns rather than breaks because this case navigates on its own. With
                    // permissions missing, nothing opens until the permission result arrives.
                    case "ENGAGE_BALANCE": {
                        if (checkLocationPermissions2()) {
                            openPaymentFragment();
                        }
                        return;
                    }
                    case "PROPOSALS": {
                        fragment = new OffersFragment();
                        fragmentTag = getString(R.string.menu_offers);
                        break;
                    }
                    case "STOCKS": {
                        // STOCKS and NEWS share one tag and back-stack name and differ only in the
                        // flag passed to newInstance.
                        fragment = TabNewsFragment.newInstance(false);
                        fragmentTag = getString(R.string.menu_stock_and_news);
                        break;
                    }
                    case "NEWS": {
                        fragment = TabNewsFragment.newInstance(true);
                        fragmentTag = getString(R.string.menu_stock_and_news);
                        break;
                    }
                    case "SETTINGS": {
                        fragment = new SettingsFragment();
                        fragmentTag = getString(R.string.menu_settings);
                        break;
                    }
                    case "FUNCTIONS": {
                        fragment = new FunctionsFragment();
                        fragmentTag = getString(R.string.menu_functions);
                        break;
                    }
                    case "FEEDBACK": {
                        fragment = new FeedbackFragment();
                        fragmentTag = getString(R.string.menu_feedback);
                        break;
                    }

                    case "MAP": {
                        fragment = new MapFragment();
                        fragmentTag = getString(R.string.menu_map);
                        break;
                    }

                    case "INTERNET": {
                        fragment = new InternetFragment();
                        fragmentTag = getString(R.string.menu_internet);
                        break;
                    }
                    case "ROAMING": {
                        fragment = new RoamingFragment();
                        fragmentTag = getString(R.string.menu_roaming);
                        break;
                    }
                    case "BIP": {
                        fragment = AppDetailFragment.newInstance("TYPE_BIP");
                        fragmentTag = getString(R.string.apps_bip);
                        break;
                    }
                }

                if (fragment != null) {
                    getFragmentManager().beginTransaction().setCustomAnimations(
                            R.animator.fragment_slide_left_enter,
                            R.animator.fragment_slide_left_exit,
                            R.animator.fragment_slide_right_enter,
                            R.animator.fragment_slide_right_exit)
                            .replace(R.id.frame_container, fragment, fragmentTag)
                            .addToBackStack(fragmentTag)
                            .commit();
                }
                break;
            }
            case "DESC": {
                String actionCode = banner.getUrl();
                String actionType = contentRepository.getServicesTypeByCode(actionCode);
                // Tariff codes load the tariff first, and openTariff runs when the value is
                // emitted. The fragment itself, not its view, is the lifecycle owner here.
                if (actionType.equals("tariffs")) {
                    balanceViewModel.loadTariff(actionCode).observe(this, tariff -> openTariff(actionCode, tariff));
                } else {
                    String serviceName = contentRepository.getServicesNameByCode(actionCode);
                    BaseFragment fragment = ServiceDetailsFragment.newInstanceForCode(actionCode, serviceName);
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
                            .replace(R.id.frame_container, fragment, serviceName)
                            .addToBackStack(serviceName)
                            .commit();
                }
                break;
            }
        }
    }

    private void setupBanners() {

        ArrayList<Banners> banners = contentRepository.getBannersByPosition("BALANCE_AND_TRAFFIC");

        AppLog.log(TAG21, "banners size: " + banners.size());

        for (int i = 0; i < banners.size(); i++) {
            TextSliderView sliderView = new TextSliderView(activity);
            sliderView.image(banners.get(i).getImg());
            sliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            sliderView.setOnSliderClickListener(this);
            Bundle bundle = new Bundle();
            // Each slide carries its own banner so the click callback can recover it. The cast
            // throws if a Banners object is not Serializable.
            bundle.putSerializable("banner", (Serializable) banners.get(i));
            sliderView.bundle(bundle);
            sliderLayout.addSlider(sliderView);
        }

        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setDuration(5000);

        ArrayList<Banners> promoBanners = contentRepository.getBannersByPosition("PROMO_BLOCK");

        // Promo banners go through the same handleBanner as the slider, so both follow the same
        // type and code rules.
        BannersAdapter adapter = new BannersAdapter(activity, promoBanners, (banner) -> {
            handleBanner(banner);
        });

        bannersRecycler.setAdapter(adapter);
    }
}
