/*
 * Shows the services of one package type in an expandable list. There are up to two groups: the
 * user's active services of that type, and the available ones not yet active. Both are sorted and
 * expanded. Above the list sits a header with a type-specific banner. loadServices drives
 * everything: it needs the cached user profile and, for every type but "Все пакеты", the cached
 * list of available services. If either is missing it starts a request with the matching callback
 * and returns. Otherwise it builds the header, the groups and the adapter, and ends progress.
 * restartTask repeats the last load.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.adapters.TariffExpandableAdapter;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.Banners;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Callback;

public class ServicesFragment extends BaseFragment implements View.OnClickListener {

    final static String LOG_TAG = "da";

    public ExpandableListView servicesList;
    private RelativeLayout headerLayout;
    private ScaleImageView bannerImage;
    private ProgressBar progressBar;
    private Banners banner;

    public TariffExpandableAdapter adapter;
    private LifeTextView emptyText;
    public View rootView;

    /**
     * Resolved from Koin's standalone container when the fragment instance is created.
     */
    private BackendApi apiService = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);

    /**
     * The last type passed to loadServices. restartTask reuses it to retry.
     */
    String selectedType;

    /**
     * Builds the list header: it inflates the layout, looks up the banner for the type in the
     * local database, then either loads the banner image or hides the spinner.
     */
    private void initializeHeaderUI(String type) {
        AppLog.d(LOG_TAG, "initializeHeaderUI");
        // A header count of one means an earlier header is present. It is removed and the method
        // calls itself again. The count is then zero, so the second call goes to the build branch.
        if (servicesList.getHeaderViewsCount() == 1) {
            // Header already present: remove it and build it again
            servicesList.removeHeaderView(headerLayout);
            initializeHeaderUI(type);
        } else {

            headerLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.header_services_fragment, null);
            bannerImage = (ScaleImageView) headerLayout.findViewById(R.id.imgBanner);
            progressBar = (ProgressBar) headerLayout.findViewById(R.id.progressBar);

            LifeAssistantDbHelper dbHelper = LifeAssistantDbHelper.getInstance(activity);
            // banner is only assigned for the three package types. Other types, including
            // "Навигация и транспорт" and "Все пакеты", leave the field as it was, which is null
            // until one of the three has been loaded.
            switch (type) {
                case "SMS пакеты":
                    banner = dbHelper.getBannerByPosition("SERVICES_SMS");
                    break;
                case "Голосовые пакеты":
                    banner = dbHelper.getBannerByPosition("SERVICES_VOICE");
                    break;
                case "Микс-пакеты":
                    banner = dbHelper.getBannerByPosition("SERVICES_MIX");
                    break;
                case "Навигация и транспорт":
                case "Все пакеты":
                    break;
            }
            // With no banner, no image is requested and the header spinner is hidden at once.
            if (banner != null) {
                ImageLoader.getInstance().displayImage(banner.getImg(), bannerImage, new ImageLoadListener(progressBar, bannerImage));
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // Banner taps go to onClick, which passes them to BaseFragment.
            bannerImage.setOnClickListener(this);
            servicesList.addHeaderView(headerLayout);
        }
    }

    @Override
    public void setupViews() {
        emptyText = (LifeTextView) rootView.findViewById(R.id.txtServicesEmpty);
        servicesList = (ExpandableListView) rootView.findViewById(R.id.expListViewServices);
        servicesList.setOnGroupClickListener(new ExpandableGroupClickFilter(this));
    }


    Callback<UserProfile> profileCallback = new UserProfileCallback3(this);

    Callback<List<ServicesAvailable>> servicesCallback = new AvailableTariffsCallback(this);

    Callback<Authorization> authorizationCallback = new AuthorizationCallback4(this);

    @Override
    public void restartTask() {
        AppLog.d(LOG_TAG, "restartTaskAfterError");
        loadServices(selectedType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Loads and shows the services of the given type. Progress is turned on first. It is turned
     * off at the end of the build path, while the request paths leave it on.
     */
    public void loadServices(String type) {
        // A detached fragment cannot call getString or use its activity, so the call is ignored.
        if (!isAdded()) {
            return;
        }

        setProgress(true);

        // Stored before any request starts, so a retry through restartTask uses this type.
        this.selectedType = type;
        AnalyticsHelper.sendGAEventDefault(type, type, getString(R.string.analytics_action_open));
        AppLog.d(LOG_TAG, "type: " + type);
        UserProfile userProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
        // No cached profile: it is requested, and nothing is built during this call.
        if (userProfile == null) {
            apiService.getProfile().enqueue(profileCallback);
        } else {
            List<ServicesAvailable> servicesAvailable = Assistant4LifeApplication.getInstance().getServicesAvailable();
            // "Все пакеты" only shows the profile's own services, so it is built even when the
            // available list has not been loaded.
            if (servicesAvailable == null && !type.equals("Все пакеты")) {

                apiService.getAvailableServices().enqueue(servicesCallback);

            } else {
                initializeHeaderUI(type);
                List<BaseCategory> categories = new ArrayList<>();
                // These generic labels apply to every type except the SMS and voice packages,
                // which replace them below.
                String activeTypes = getString(R.string.services_types_active_other);
                String availableTypes = getString(R.string.services_types_available_other);

                switch (type) {
                    case "SMS пакеты":
                        activeTypes = getString(R.string.services_types_active_sms);
                        availableTypes = getString(R.string.services_types_available_sms);
                        break;
                    case "Голосовые пакеты":
                        activeTypes = getString(R.string.services_types_active_voice);
                        availableTypes = getString(R.string.services_types_available_voice);
                        break;
                }

                BaseCategory activeCategory = new BaseCategory(activeTypes);

                // For a specific type, only profile services whose getTypes equals the type are
                // kept. For "Все пакеты", the profile's list is used as returned, and may be null.
                List<ServicesAvailable> activeServices = null;
                if (!type.equals("Все пакеты")) {

                    activeServices = new ArrayList<>();
                    if (userProfile.getServices() != null) {
                        for (ServicesAvailable serviceActive : userProfile.getServices()) {

                            if (serviceActive.getTypes() != null && serviceActive.getTypes().equals(type)) {
                                activeServices.add(serviceActive);
                                AppLog.d(LOG_TAG, "serviceActive: " + serviceActive.getCode());
                            }
                        }
                    }
                } else {
                    activeServices = userProfile.getServices();
                }
                // The active group is added only when it has at least one service, so an empty
                // group never appears.
                if (activeServices != null && !activeServices.isEmpty()) {

                    Collections.sort(activeServices, new ServicePriceComparator(this));

                    activeCategory.setItemList(activeServices);
                    categories.add(activeCategory);
                }

                // Stays empty for "Все пакеты", so that type shows at most the active group.
                List<ServicesAvailable> availableServices = new ArrayList<>();
                if (!type.equals("Все пакеты")) {
                    // Keeps services of the type whose code matches no active service. Example:
                    // available codes A, B, C of this type with B active gives A and C.
                    for (ServicesAvailable serviceAvailable : servicesAvailable) {
                        AppLog.d(LOG_TAG, "serviceAvailable.getTypes(): " + serviceAvailable.getTypes());
                        if (serviceAvailable.getTypes() != null && serviceAvailable.getTypes().equals(type)) {

                            boolean isActive = false;
                            for (ServicesAvailable serviceActive : activeServices) {

                                if (serviceAvailable.getCode().equals(serviceActive.getCode())) {
                                    isActive = true;
                                }
                            }
                            if (!isActive) {
                                availableServices.add(serviceAvailable);
                            }
                        }
                    }
                }

                BaseCategory availableCategory = new BaseCategory(availableTypes);
                if (!availableServices.isEmpty()) {

                    Collections.sort(availableServices, new ServicePriceSorter(this));

                    availableCategory.setItemList(availableServices);
                    categories.add(availableCategory);
                }

                // A new adapter replaces the old one on each load, and every group starts
                // expanded. With no groups, only the empty text is shown.
                if (!categories.isEmpty()) {
                    adapter = new TariffExpandableAdapter(activity, categories, type, userProfile);
                    servicesList.setAdapter(adapter);

                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        servicesList.expandGroup(i);
                    }
                    emptyText.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }

                setProgress(false);
            }
        }
    }
}
