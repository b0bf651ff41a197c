/*
 * Shows a detail screen for one promoted app, chosen by the "type" string that newInstance stores
 * in the arguments. onCreateView inflates the layout and binds the views through setupViews. It
 * then maps the type to a package name, banner, title and description, sends an open event to
 * analytics, and labels the button by whether that package is installed. The packageName field set
 * there is what onClick reads later: an installed package is launched through its launch intent,
 * otherwise a store or web page is opened. setupViews must run before the type switch, because
 * every case writes into the views it binds.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.customViews.LifeButton;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;

public class AppDetailFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout. onCreateView sets it before calling setupViews, which looks up
	 * each child view inside it.
	 */
	private View rootView;

	private ScaleImageView bannerImage;
	private LifeTextView titleView;
	private LifeTextView descriptionView;
	private LifeButton actionButton;

	/**
	 * Package this screen acts on, chosen from the type in onCreateView. Both the button label
	 * check and onClick read it; for a type that matches no case it keeps its default null.
	 */
	private String packageName;

	/**
	 * Asks the package manager for the package's info. A successful lookup returns true, and
	 * NameNotFoundException returns false; the GET_ACTIVITIES flag only widens the info fetched,
	 * so the answer depends just on whether the lookup throws.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getActivity().getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Nullable
	private String getType() {
		// Returns the "type" argument, an empty string when the bundle lacks that key, and null
		// only when the fragment has no arguments at all.
		return getArguments() != null ? getArguments().getString("type", "") : null;
	}

	/**
	 * Keeping the type in the arguments bundle lets it survive fragment re-creation, since getType
	 * and onCreateView both read it back from there. It must be one of the TYPE_ strings handled
	 * below for the screen to be filled.
	 */
	public static AppDetailFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("type", type);

		AppDetailFragment fragment = new AppDetailFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Nullable
	@Override
	protected String getScreenName() {
		// Maps each known type to its screen name resource; an empty or unmatched type falls
		// through to null.
		switch (getType()) {
			case "TYPE_BIP":
				return getString(R.string.screen_apps_bip);
			case "TYPE_GAMES":
				return getString(R.string.screen_apps_club);
			case "TYPE_VIDEO":
				return getString(R.string.screen_apps_itv);
			case "TYPE_FREE_BASICS":
				return getString(R.string.screen_apps_free_basic);
			case "TYPE_YANDEX_MUSIC":
				return getString(R.string.screen_apps_yandex_music);
			case "TYPE_MAGAZINE":
				return getString(R.string.screen_apps_magazine);
			case "TYPE_FIZY":
				return getString(R.string.screen_apps_fizy);
			case "TYPE_DATING":
				return getString(R.string.screen_apps_dating);
		}

		return null;
	}

	@Override
	public void setupViews() {
		super.setupViews();

		// The casts rely on fragment_app_base holding these ids with these view classes.
		bannerImage = (ScaleImageView) rootView.findViewById(R.id.imgAppsBanner);
		titleView = (LifeTextView) rootView.findViewById(R.id.txtAppsTitle);
		descriptionView = (LifeTextView) rootView.findViewById(R.id.txtAppsDescription);
		actionButton = (LifeButton) rootView.findViewById(R.id.btnAppsButton);

		// The fragment itself is the listener; onClick dispatches on the view id.
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAppsButton:
				// Only the known apps are reported to analytics
				String appSource = null;
				// The install state is checked again at click time rather than taken from the
				// button label, so the action follows the current state. In both branches the
				// package is first matched against the same four names to pick the analytics
				// label; any other package, such as the free basics or magazine one, sends no
				// event.
				if (isPackageInstalled(packageName)) {
					//open the app
					switch (packageName) {
						case "com.turkcell.bip":
							appSource = getString(R.string.apps_bip);
							break;
						case "br.com.bemobi.appsclub.life":
							appSource = getString(R.string.apps_club);
							break;
						case "by.itv.life":
							appSource = getString(R.string.apps_itv);
							break;
						case "by.life.dating":
							appSource = getString(R.string.screen_apps_dating);
							break;
					}
					// The first two arguments are the same apps screen-name string; only the
					// third, analytics_action_apps_app here versus analytics_action_apps_store in
					// the store branch, tells a launch from a store visit.
					if (appSource != null) {
						AnalyticsHelper.sendGAEvent(
								getString(R.string.analytics_screen_name_apps),
										getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_action_apps_app),
								appSource);
					}

					// getLaunchIntentForPackage returns null for a package without a launcher
					// activity; then the click does nothing beyond the analytics event.
					Intent LaunchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
					if (LaunchIntent != null) {
						startActivity(LaunchIntent);
					}
				} else { //download from the play market
					switch (packageName) {
						case "com.turkcell.bip":
							appSource = getString(R.string.apps_bip);
							break;
						case "br.com.bemobi.appsclub.life":
							appSource = getString(R.string.apps_club);
							break;
						case "by.itv.life":
							appSource = getString(R.string.apps_itv);
							break;
						case "by.life.dating":
							appSource = getString(R.string.screen_apps_dating);
							break;
					}
					if (appSource != null) {
						AnalyticsHelper.sendGAEvent(
								getString(R.string.analytics_screen_name_apps),
										getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_action_apps_store),
								appSource);
					}

					// This one package goes to a fixed web page instead of a store listing.
					if (packageName.equals("br.com.bemobi.appsclub.life")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/"));
						startActivity(intent);
					} else {
						// The market scheme needs an installed app that handles it. When none
						// does, startActivity throws ActivityNotFoundException and the same
						// listing is opened through its web address instead. For example,
						// by.itv.life is passed as the id query value in both addresses.
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
							startActivity(intent);
						} catch (ActivityNotFoundException ex) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
							startActivity(intent);
						}
					}
				}
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_app_base, container, false);
		setupViews();

		// Unlike getType, this reads getArguments() without a null check, so the fragment is
		// expected to be created through newInstance.
		String type = getArguments().getString("type", "");

		// Each case sends an open event, records the package the button acts on, and fills the
		// banner, title and description. The default case leaves packageName unset and the views
		// as inflated.
		switch (type) {
			case "TYPE_BIP":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_bip));

				packageName = "com.turkcell.bip";
				bannerImage.setImageResource(R.drawable.ic_bip_banner);
				titleView.setText(activity.getResources().getText(R.string.bip_title));
				descriptionView.setText(activity.getResources().getText(R.string.bip_description));

				break;
			case "TYPE_GAMES":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_club));

				packageName = "br.com.bemobi.appsclub.life";
				bannerImage.setImageResource(R.drawable.ic_apps_club_banner);
				titleView.setText(activity.getResources().getText(R.string.apps_club_title));
				descriptionView.setText(activity.getResources().getText(R.string.apps_club_description));

				break;
			case "TYPE_VIDEO":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_itv));

				packageName = "by.itv.life";
				bannerImage.setImageResource(R.drawable.ic_itv_banner);
				titleView.setText(activity.getResources().getText(R.string.itv_title));
				descriptionView.setText(activity.getResources().getText(R.string.itv_description));

				break;
			case "TYPE_FREE_BASICS":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_freebasics));

				packageName = "org.internet";
				bannerImage.setImageResource(R.drawable.ic_freebasics_banner);
				titleView.setText(activity.getResources().getText(R.string.freebasics_title));
				descriptionView.setText(activity.getResources().getText(R.string.freebasics_description));

				break;
			case "TYPE_YANDEX_MUSIC":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_yandex_music));

				packageName = "ru.yandex.music";
				bannerImage.setImageResource(R.drawable.ic_yandex_music_banner);
				titleView.setText(activity.getResources().getText(R.string.yandex_music_title));
				descriptionView.setText(activity.getResources().getText(R.string.yandex_music_description));

				break;

			case "TYPE_MAGAZINE":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_magazine));

				packageName = "by.com.bratetra.magazines.android";
				bannerImage.setImageResource(R.drawable.ic_magazine_banner);
				titleView.setText(activity.getResources().getText(R.string.magazinec_title));
				descriptionView.setText(activity.getResources().getText(R.string.magazine_description));

				break;

			case "TYPE_FIZY":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.apps_fizy));

				packageName = "com.turkcell.gncplay";
				bannerImage.setImageResource(R.drawable.ic_fizy_banner);
				titleView.setText(activity.getResources().getText(R.string.fizy_title));
				descriptionView.setText(activity.getResources().getText(R.string.fizy_description));

				break;
			case "TYPE_DATING":
				AnalyticsHelper.sendGAEvent(
						getString(R.string.analytics_screen_name_apps),
								getString(R.string.analytics_screen_name_apps),
						getString(R.string.analytics_action_open),
						getString(R.string.screen_apps_dating));

				packageName = "by.life.dating";
				bannerImage.setImageResource(R.drawable.banner_dating);
				titleView.setText(activity.getResources().getText(R.string.screen_apps_dating));
				descriptionView.setText(activity.getResources().getText(R.string.dating_description));

				break;
			default:
				break;
		}

		// Set button text
		if (isPackageInstalled(packageName)) {
			// The label reflects the install state only at creation time; onClick checks again on
			// each press.
			actionButton.setText(R.string.apps_button_open);
		} else {
			actionButton.setText(R.string.apps_button_install);
		}

		setProgress(false);

		return rootView;
	}
}
