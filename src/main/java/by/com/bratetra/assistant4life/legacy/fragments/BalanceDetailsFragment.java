/*
 * Shows the user's active services as one expandable group below a header that holds a penalty row
 * and a fill-up button. onCreateView inflates the list and header and wires them in setupViews. It
 * then fills the list from the cached user profile, or requests the profile through
 * UserProfileCallback when none is cached; restartTask repeats that request, as
 * AuthorizationCallback2 does after refreshing the token. The fill-up button opens the payment
 * screen only once the location and phone-state permissions are granted, either at once or later
 * through onRequestPermissionsResult.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.adapters.ServicesExpandableAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Callback;

public class BalanceDetailsFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Serves as the log tag for this fragment and its callbacks, and as the name of the custom
	 * analytics event logged in setupViews.
	 */
	public static final String TAG = "N";

	private View rootView;
	private View headerView;
	private RelativeLayout penaltyRow;

	/**
	 * Package-visible so that ExpandableGroupListener can toggle groups on it.
	 */
	AnimatedExpandableListView servicesList;

	/**
	 * Taken from the Koin container when the fragment is constructed.
	 */
	TariffViewModel tariffViewModel = org.koin.java.standalone.KoinJavaComponent.get(TariffViewModel.class);
	/**
	 * Receives the profile requests started by onCreateView and by restartTask.
	 */
	private Callback<UserProfile> servicesCallback = new UserProfileCallback(this);
	private Callback<Authorization> profileCallback = new AuthorizationCallback2(this);


	// Checks if user has permission for some important function
	private boolean requestLocationPermissions() {
		// Starts true, so below API level M, where permissions are granted at install time, the
		// caller proceeds without a runtime check.
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// If any of the three permissions is missing, all three are requested together and
			// false is returned; the outcome then arrives in onRequestPermissionsResult under
			// request code 1024.
			if (isPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
					isPermissionDenied(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
					isPermissionDenied(Manifest.permission.READ_PHONE_STATE)) {

				requestPermissions(new String[]{
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.READ_PHONE_STATE
				}, 1024);

				hasPermission = false;
			}
		}

		return hasPermission;
	}

	/**
	 * This method adapts user's services for AnimatedExpandableListView.
	 */
	final void populateServices() {

		AppLog.d(TAG, "fillData");

		// The penalty row keeps its alpha animation until the user taps it, because onClick then
		// clears this preference.
		if (AppPreferences.isAnimationPenaltyNeeded(activity)) {
			Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.animation_alpha);
			penaltyRow.setAnimation(animation);
		}

		try {
			// If no profile is cached, the getServices call throws, and the catch below ends the
			// method without setting an adapter.
			UserProfile userProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
			BaseCategory allServices = new BaseCategory(getString(R.string.active_services));
			List<BaseCategory> groupsServices = new ArrayList<>();
			List<ServicesAvailable> servicesList = userProfile.getServices();

			// With no services, only the progress indicator is cleared and no adapter is set.
			if (servicesList == null || servicesList.isEmpty()) {
				setProgress(false);
				return;
			}

			Iterator<ServicesAvailable> servicesAvailableIterator = servicesList.iterator();

			while (servicesAvailableIterator.hasNext()) {

				ServicesAvailable service = servicesAvailableIterator.next();

				// Entries without a name are removed through the iterator, which lets the list be
				// changed while it is being walked without a ConcurrentModificationException.
				if (service.getName() == null || service.getName().isEmpty()) {
					servicesAvailableIterator.remove();
				}
			}

			// Sorts the cheapest first: prices 5, 2 and 9 end up in the order 2, 5, 9.
			Collections.sort(servicesList, (s1, s2) -> Integer.valueOf(s1.getPrice()).compareTo(Integer.valueOf(s2.getPrice())));

			// add main category
			allServices.setItemList(servicesList);
			groupsServices.add(allServices);
			// create adapter and set it to AnimatedExpandableListView
			ServicesExpandableAdapter adapter = new ServicesExpandableAdapter(activity, groupsServices, userProfile);
			adapter.setListener(new ExpandableGroupListener(this));
			this.servicesList.setAdapter(adapter);
			// Group 0 is the only group, so it starts expanded.
			this.servicesList.expandGroup(0);

			setProgress(false);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private void openPaymentScreen() {
		AssistPaymentFragment paymentFragment = AssistPaymentFragment.newInstance();
		// This local TAG, the active-services title, is used both as the fragment tag and as the
		// back-stack entry name.
		String TAG = getString(R.string.active_services);
		// replace together with addToBackStack lets Back return to this screen, playing the last
		// two (pop) slide animations.
		this.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit,
						R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit)
				.replace(R.id.frame_container, paymentFragment, TAG)
				.addToBackStack(TAG)
				.commit();
	}

	@Nullable
	@Override
	protected String getScreenName() {
		return getString(R.string.screen_details_balance);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setupViews() {
		// Progress turns on here and is turned off by populateServices or by the request
		// callbacks.
		setProgress(true);
		// Needs rootView and headerView to be inflated already, which onCreateView does before
		// calling this method.
		servicesList = (AnimatedExpandableListView) rootView.findViewById(R.id.expListViewActiveServices);
		penaltyRow = (RelativeLayout) headerView.findViewById(R.id.relLayoutBalanceDetailsPenalty);

		penaltyRow.setOnClickListener(this);
		headerView.findViewById(R.id.btnFillUpBalance).setOnClickListener(this);
		// The header goes in before populateServices sets the adapter.
		servicesList.addHeaderView(headerView);

		// Toggles the tapped group with animation; returning true tells the list the click is
		// handled, so it does not also expand or collapse the group itself without animation.
		servicesList.setOnGroupClickListener((parent, v, groupPosition, id) -> {

			AppLog.d(TAG, "onGroupClick!");

			if (servicesList.isGroupExpanded(groupPosition)) {
				servicesList.collapseGroupWithAnimation(groupPosition);
			} else {
				servicesList.expandGroupWithAnimation(groupPosition);
			}

			return true;
		});

		// send analytics
		Answers.getInstance().logCustom(new CustomEvent(TAG));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void restartTask() {
		AppLog.d(TAG, "restartTaskAfterError");
		// Enqueues the profile request again with the same callback used on the first load.
		BackendApi apiService = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
		apiService.getProfile().enqueue(servicesCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnFillUpBalance:
				// When this returns false, the permission request is already showing; payment then
				// opens from onRequestPermissionsResult if every permission is granted.
				if (requestLocationPermissions()) {
					openPaymentScreen();
				}
				break;
			case R.id.relLayoutBalanceDetailsPenalty:
				// Clearing the preference stops the header animation from the next
				// populateServices call on.
				AppPreferences.markAnimationPenaltyNotNeeded(activity);
				new MessageDialog(this.activity).show(1, this.activity.getString(R.string.dialog_message_ntf16));
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_balance_details_legacy, container, false);
		// Inflated without a parent because setupViews attaches it to the list as a header view.
		headerView = activity.getLayoutInflater().inflate(R.layout.fragment_balance_details_header, null);
		setupViews();

		AnalyticsHelper.sendGAEventDefault(getString(R.string.analytics_screen_name_balance_details),
				getString(R.string.analytics_screen_name_balance_details),
				getString(R.string.analytics_action_open));

		// Without a cached profile, the profile is requested first; otherwise the list is filled
		// right away.
		if (Assistant4LifeApplication.getInstance().getCurrentUserProfile() == null) {
			BackendApi apiService = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);
			apiService.getProfile().enqueue(servicesCallback);
		} else {
			this.populateServices();
		}

		return rootView;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {

		if (requestCode == 1024) {
			// Payment opens only when every requested permission is granted.
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			if (granted) {
				openPaymentScreen();
			} else {
				new MessageDialog(this.activity).show(1, getString(
						R.string.dialog_message_ntf18));
			}
		}
	}

	private boolean isPermissionDenied(String permission) {
		return ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED;
	}
}
