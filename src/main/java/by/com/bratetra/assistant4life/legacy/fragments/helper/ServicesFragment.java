/*
 * Shows the user's current tariff and the tariffs on offer as an expandable list under a banner
 * header. fillUpData works in steps. With no cached profile it requests one, and
 * UserProfileCallback stores it and calls fillUpData again. With a profile and
 * profileRepo.getPending() false it requests the tariffs, and TariffsCallback saves them to
 * profileRepo and calls fillUpData again. The list is built only when getPending() is true, from
 * loadTariffs. The callbacks report back through setProgress, reloadDrawer and the error dialogs.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.adapters.TariffExpandableAdapter;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;
import by.com.bratetra.assistant4life.tariff.TariffViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import retrofit2.Callback;

public class ServicesFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private ExpandableListView expandableList;
    private LifeAssistantDbHelper cache;
    private ScaleImageView bannerImage;
    private ProgressBar progressBar;
    private RelativeLayout headerLayout;
    private TariffExpandableAdapter adapter;
    private List<BaseCategory> categories;
    /**
     * Set by updateFragment. The next onResume reloads the data once and clears the flag.
     */
    private boolean reloadPending = false;

    static final String TAG = "H";
    /**
     * Both are taken from the Koin container when the fragment object is constructed.
     */
    private BackendApi api = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
    /**
     * Package-visible so the profile and tariffs callbacks can write into it; its pending flag
     * chooses the branch in fillUpData.
     */
    TariffViewModel profileRepo = org.koin.java.standalone.KoinJavaComponent.get(TariffViewModel.class);

    /**
     * Each callback keeps this fragment as its owner and is reused for every request of its kind.
     */
    Callback<UserProfile> profileCallback = new UserProfileCallback(this);
    Callback<List<TariffsAvailable>> tariffsCallback = new TariffsCallback(this);
    Callback<Authorization> authCallback = new AuthorizationCallback(this);

    private void initHeaderUI() {
        AppLog.log(TAG, "initializeHeaderUI");
        // With zero headers, or with more than one, a fresh header is built and added. With
        // exactly one, that header is removed and the method calls itself.
        if (expandableList.getHeaderViewsCount() != 1) {
            headerLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.header_services_fragment, null);
            bannerImage = (ScaleImageView) headerLayout.findViewById(R.id.imgBanner);
            progressBar = (ProgressBar) headerLayout.findViewById(R.id.progressBar);

            // Without a cached banner for the tariffs position, the spinner is hidden at once
            // instead of waiting for an image load to finish.
            banners = cache.getBannerByPosition("TARIFFS");
            if (banners != null) {
                ImageLoader.getInstance().displayImage(banners.getImg(), bannerImage, new ImageLoadListener(progressBar, bannerImage));
            } else {
                progressBar.setVisibility(View.GONE);
            }
            bannerImage.setOnClickListener(this);

            expandableList.addHeaderView(headerLayout);
        } else {
            // Drop the existing header and build it again
            expandableList.removeHeaderView(headerLayout);
            // If headerLayout was the header in the list, the count is now zero, so this call
            // takes the first branch and builds a new header.
            initHeaderUI();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept after the first creation, so views are set up and data requested only
        // once. Later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_services, container, false);
            setupViews();
            fillUpData();
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        AppLog.log(TAG, "onResume");

        // The flag is cleared once the reload has started, so one updateFragment call leads to one
        // reload on the next resume.
        if (reloadPending) {
            fillUpData();
            setProgress(true);
            reloadPending = false;
        }
    }

    final void fillUpData() {
        AppLog.log(TAG, "fillUpData");

        AnalyticsHelper.sendGAEventDefault(getString(R.string.analytics_screen_name_tariffs),
                getString(R.string.analytics_screen_name_tariffs),
                getString(R.string.analytics_action_open));

        // A null profile starts the chain at its first step; UserProfileCallback stores the
        // profile and calls this method again.
        final UserProfile userProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            api.getProfile().enqueue(profileCallback);
        } else {
            // When getPending() is false the tariffs come from the server, and TariffsCallback
            // re-enters this method after saving them. When it is true the list is built from
            // loadTariffs.
            if (!profileRepo.getPending()) {
                api.getAvailableTariffs().enqueue(tariffsCallback);
            } else {
                 // The observer follows this fragment's lifecycle and runs on every value
                 // loadTariffs emits. Each run rebuilds the header, categories and adapter from
                 // scratch.
                 profileRepo.loadTariffs().observe(this, tariffsAvailables -> {
                     initHeaderUI();
                     categories = new ArrayList<>();
                     BaseCategory category;

                     category = new BaseCategory(getString(R.string.services_types_active_tariff));

                     List baseItems = new ArrayList<>();

                     TariffsAvailable availableToBlock = userProfile.getTariff();
                     try {
                         // Only a tariff with code DL012 is changed, by writing into its params
                         // JSON before it is shown. A new user with the unlimited option gets both
                         // entries; the unlimited option alone gets only the second entry.
                         if ("DL012".equals(availableToBlock.getCode())) {
                             if (userProfile.isNewUserOnYO1200() && userProfile.hasTariffYO1200Unlimited()) {
                                 availableToBlock.getParamsObject().put("Цена пакета", "0,2 руб");
                             }
                             if (userProfile.hasTariffYO1200Unlimited()) {
                                 availableToBlock.getParamsObject().put("Интернет", "∞ МБ");
                             }
                         }
                     } catch (JSONException e) {
                         // A JSON error is only printed. The tariff is still shown, unchanged or
                         // with just the first entry written.
                         e.printStackTrace();
                     }

                     baseItems.add(userProfile.getTariff());
                     AppLog.log(TAG, "size 1: " +baseItems.size());
                     category.setItemList(baseItems);
                     categories.add(category);

                     // Group 0 always holds the one active tariff. Group 1 holds the sorted
                     // offers; when there are none, it is a title with no item list set.
                     if (tariffsAvailables.size() != 0) {
                         category = new BaseCategory(activity.getString(R.string.services_types_available_tariff));
                         // Sorts the observed list in place, by the natural order of
                         // TariffsAvailable.
                         Collections.sort(tariffsAvailables);
                         category.setItemList(tariffsAvailables);
                         categories.add(category);
                     } else {
                         category = new BaseCategory(activity.getString(R.string.services_types_no_available_tariff));
                         categories.add(category);
                     }

                     adapter = new TariffExpandableAdapter(activity, categories, "tariffs", userProfile);
                     expandableList.setAdapter(adapter);

                     // Every group starts expanded, and GroupClickListener consumes clicks on
                     // groups other than position 2, so those groups stay open.
                     for (int j = 0; j < adapter.getGroupCount(); j++) {
                         expandableList.expandGroup(j);
                     }
                     setProgress(false);
                });
            }
        }
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_tariffs);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        expandableList = (ExpandableListView) rootView.findViewById(R.id.expListViewServices);
        expandableList.setOnGroupClickListener(new GroupClickListener(ServicesFragment.this));


        cache = LifeAssistantDbHelper.getInstance(activity);

        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");
        // A request may finish after the fragment has been detached. fillUpData calls getString,
        // which needs the fragment to be attached to a context.
        if (isAdded()) {
            fillUpData();
        }
    }

    /**
     * Marks a reload, of the tariffs too: the next onResume asks the server for them again.
     */
    public void updateFragment() {
        reloadPending = true;
        profileRepo.setPending(false);
        AppLog.log(TAG, "updateFragment SMS");
    }
}
