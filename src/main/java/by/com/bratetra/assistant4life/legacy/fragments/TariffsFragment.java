/*
 * Lists tariffs in two expandable groups: the user's current tariff and the tariffs available for
 * the chosen package type. onCreateView inflates once, calls setupViews, reads the package type
 * from the arguments and runs fillUpData. Without a cached user profile fillUpData only requests
 * the profile; otherwise it rebuilds the header banner and observes locally stored tariffs. An
 * empty store triggers a network request for available tariffs; a non-empty one is filtered by
 * tariff code, handed to the adapter and shown with all groups expanded. The three Callback fields
 * handle the network replies and restartTask reruns the whole process.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.convert.ConverterRegistry;
import by.com.bratetra.assistant4life.domain.model.Tariff;
import by.com.bratetra.assistant4life.tariff.modern.TariffViewModel;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.adapters.TariffExpandableAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class TariffsFragment extends BaseFragment {

    static final String TAG = "Pb";

    private View rootView;

    /**
     * Package-visible so classes in this package can use the same view model instance.
     */
    TariffViewModel tariffViewModel;
    /**
     * Chooses which stored tariffs appear as available; it is set in onCreateView before
     * fillUpData reads it.
     */
    private PackageType packageType;
    private BackendApi apiService;
    private boolean needsUpdate = false;

    private TariffExpandableAdapter adapter;
    private ExpandableListView servicesList;
    private RelativeLayout headerLayout;
    private ScaleImageView bannerImage;
    private ProgressBar progressBar;
    private LifeAssistantDbHelper dbHelper;

    /**
     * Rebuilt as a new list on each fillUpData pass that has a profile; the observer adds the
     * current group, then the available one.
     */
    private List<BaseCategory> categories;

    /**
     * Both dependencies are taken from Koin here, so the Koin context has to be started before the
     * fragment is constructed.
     */
    public TariffsFragment() {
        super();
        apiService = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
        tariffViewModel = org.koin.java.standalone.KoinJavaComponent.get(TariffViewModel.class);
    }

    /**
     * Passed as a serializable argument under the key "type"; the filter in fillUpData has one
     * rule per constant.
     */
    public enum PackageType {
        MULTINET,
        FAMILY
    }

    /**
     * Precondition: setupViews has run, since the header and list code use servicesList and
     * dbHelper, and packageType must be set before stored tariffs arrive.
     */
    final void fillUpData() {
        AppLog.log(TAG, "fillUpData");
        AnalyticsHelper.sendGAEventDefault(getString(R.string.analytics_screen_name_tariffs),
                getString(R.string.analytics_screen_name_tariffs),
                getString(R.string.analytics_action_open));
        UserProfile userProfile = Assistant4LifeApplication
                .getInstance().getCurrentUserProfile();
        // Without a profile nothing is drawn here; the profile reply goes to userProfileCallback.
        if (userProfile == null) {
            apiService.getProfile().enqueue(userProfileCallback);
        } else {
            initializeHeaderUI();
            categories = new ArrayList<>();

            final BaseCategory currentTariffs = new BaseCategory(activity.getString(R.string.services_types_active_tariff));
            // The observer is bound to this fragment's lifecycle and runs on every emission of the
            // stored-tariff list, not only the first.
            tariffViewModel.loadTariffs().observe(this, localTariffs -> {
                // An empty store defers to the network, whose reply goes to tariffsCallback, and
                // leaves the list without an adapter for now.
                if (localTariffs.isEmpty()) {
                    apiService.getAvailableTariffs().enqueue(tariffsCallback);
                } else {

                    // Raw list holding the single tariff from the profile, so the current group
                    // always has exactly one item.
                    List currentTariff = new ArrayList<>();
                    currentTariff.add(userProfile.getTariff());
                    AppLog.log(TAG, "size 1: " + currentTariff.size());
                    currentTariffs.setItemList(currentTariff);

                    categories.add(currentTariffs);

                    List<TariffsAvailable> availableTariffs = new ArrayList<>();

                    // Multinet lists only the SMPN tariff, family lists the other SMP* tariffs
                    for (Tariff localTariff : localTariffs) {
                        if (!TextUtils.isEmpty(localTariff.getName())) {
                            // The code is compared first, so packageType is only read for codes
                            // that could match.
                            if (localTariff.getCode().equals("SMPN") && packageType.equals(PackageType.MULTINET)) {
                                AppLog.log(TAG, "CASE1");
                                availableTariffs.add(ConverterRegistry.convert2(localTariff, TariffsAvailable.class));
                            } else if (!localTariff.getCode().equals("SMPN") && localTariff.getCode().startsWith("SMP") && packageType.equals(PackageType.FAMILY)) {
                                AppLog.log(TAG, "CASE2");
                                availableTariffs.add(ConverterRegistry.convert2(localTariff, TariffsAvailable.class));
                            }
                        }
                    }

                    BaseCategory availableTariff = new BaseCategory(activity.getString(R.string.services_types_available_tariff));
                    availableTariff.setItemList(availableTariffs);
                    categories.add(availableTariff);

                    AppLog.log(TAG, "catList size: " + categories.size());
                    AppLog.log(TAG, "current size: " + currentTariffs.getItemList().size());
                    AppLog.log(TAG, "available size: " + availableTariff.getItemList().size());

                    // A fresh adapter replaces any earlier one, so a repeated emission redraws
                    // both groups.
                    adapter = new TariffExpandableAdapter(activity, categories, "tariffs");
                    servicesList.setAdapter(adapter);

                    // Expands every group so both current and available tariffs are visible
                    // without tapping.
                    for (int position = 0; position < adapter.getGroupCount(); position++) {
                        servicesList.expandGroup(position);
                    }
                    setProgress(false);
                }
            });
        }
    }

    /**
     * Created in field initializers, which run after super() and before the constructor body, each
     * with this fragment as owner.
     */
    Callback<UserProfile> userProfileCallback = new UserProfileCallback2(this);

    Callback<List<TariffsAvailable>> tariffsCallback = new TariffsCallback(this);

    Callback<Authorization> authorizationCallback = new AuthCallback(this);

    /**
     * The list should carry one banner header; exactly one existing header is removed, and the
     * recursive call then sees zero headers and builds a fresh one.
     */
    private void initializeHeaderUI() {
        AppLog.log(TAG, "initializeHeaderUI");
        if (servicesList.getHeaderViewsCount() != 1) {
            headerLayout = (RelativeLayout) activity.getLayoutInflater().inflate(
                    R.layout.header_services_fragment, null);
            bannerImage = headerLayout.findViewById(R.id.imgBanner);
            progressBar = headerLayout.findViewById(R.id.progressBar);
            // banners is not declared here; a null result hides the banner progress bar instead of
            // loading an image.
            banners = dbHelper.getBannerByPosition("TARIFFS");
            if (banners != null) {
                ImageLoader.getInstance().displayImage(banners.getImg(), bannerImage,
                        new ImageLoadListener(progressBar, bannerImage));
            }
            else {
                progressBar.setVisibility(View.GONE);
            }
            // Banner clicks go to this fragment's onClick, which only defers to the base class.
            bannerImage.setOnClickListener(this);
            servicesList.addHeaderView(headerLayout);
        } else {
            servicesList.removeHeaderView(headerLayout);
            initializeHeaderUI();
        }
    }

    /**
     * Reached from the error dialog's retry listener and simply reruns the full load.
     */
    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");
        fillUpData();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        servicesList = rootView.findViewById(R.id.expListViewServices);
        servicesList.setOnGroupClickListener(new ExpandGroupClickListener(this));
        // Fetched here so the header code in fillUpData can read banners; setupViews must
        // therefore run first.
        dbHelper = LifeAssistantDbHelper.getInstance(activity);
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the argument read and first load run once
        // per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_services, container, false);
            setupViews();
            // Read before fillUpData, which filters by this type.
            packageType = (PackageType) getArguments().getSerializable("type");
            fillUpData();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(TAG, "onResume");
        if (needsUpdate) {
            fillUpData();
            // The progress indicator is turned on after fillUpData starts and is turned off only
            // once the observer shows stored tariffs.
            setProgress(true);
            needsUpdate = false;
        }
    }

}
