/*
 * Shows the user's shared-bundle profile in a RecyclerView through BundlesAdapter and opens the
 * payment screen on request. The profile comes from the application cache or, when that is empty,
 * from a BackendApi request answered by SharedBundlesProfileCallback, which fills the adapter and
 * clears progress. EventBus events arrive on the main thread between onStart and onStop and either
 * reload the profile or start the payment flow. On Android M and above that flow first asks for
 * location and phone-state permissions, and it opens AssistPaymentFragment once all of them are
 * granted.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.adapters.BundlesAdapter;
import by.com.bratetra.assistant4life.legacy.customViews.ListDividerDecoration;
import by.com.bratetra.assistant4life.legacy.events.BundlesProfileUpdatedEvent;
import by.com.bratetra.assistant4life.legacy.events.OpenPaymentEvent;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

public class SharedBundlesFragment extends BaseFragment {

  /**
   * Used as the log tag by this fragment and its callbacks, and as the Answers event name.
   */
  static final String TAG = "ob";

  private View rootView;
  private RecyclerView recyclerView;

  private RecyclerView.LayoutManager layoutManager;

  /**
   * Resolved from Koin's standalone container when the fragment is constructed.
   */
  private BackendApi bundlesApi = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);

  /**
   * Package-private so the callback classes can write the profile and refresh the adapter.
   */
  BundlesProfile profile;
  BundlesAdapter adapter;

  private Callback<BundlesProfile> profileCallback = new SharedBundlesProfileCallback(this);
  private Callback<Authorization> authorizationCallback = new SharedBundlesAuthorizationCallback(this);

  /**
   * Ties onRequestPermissionsResult to the request made in checkAndRequestPermissions.
   */
  private static final int PERMISSIONS_REQUEST = 1024;

  /**
   * Returns true only when no request is needed, either below M or with all three permissions
   * granted. If any one is missing, all three are requested together and false is returned; the
   * payment screen then opens from onRequestPermissionsResult.
   */
  private boolean checkAndRequestPermissions() {
    boolean result = false;
    int currentSdkVersion = Build.VERSION.SDK_INT;
    if (currentSdkVersion >= Build.VERSION_CODES.M
        && (isPermissionMissing(Manifest.permission.ACCESS_FINE_LOCATION)
        || isPermissionMissing(Manifest.permission.ACCESS_COARSE_LOCATION)
        || isPermissionMissing(Manifest.permission.READ_PHONE_STATE))) {
      requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST);
    } else {
      result = true;
    }
    return result;
  }

  private boolean isPermissionMissing(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
  }

  private void loadProfile() {
    // The cached profile is tried first, and a network request is made only when it is null.
    profile = Assistant4LifeApplication.getInstance().getCurrentBundlesProfile();
    if (profile == null) {
      setProgress(true);
      Call<BundlesProfile> call = bundlesApi.getBundleProfile();
      call.enqueue(profileCallback);
      setProgress(true);
    } else {
      // A cached profile is applied at once, with no progress indicator.
      adapter.setProfile(profile);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected @Nullable
  String getScreenName() {
    return getString(R.string.screen_my_family_user);
  }

  @Override
  public void setupViews() {
    // An Answers event named by TAG is logged each time the views are set up.
    Answers.getInstance().logCustom(new CustomEvent(TAG));

    recyclerView = rootView.findViewById(R.id.container_main);
    recyclerView.setNestedScrollingEnabled(false);
    adapter = new BundlesAdapter(activity);
    ListDividerDecoration itemDecoration = new ListDividerDecoration(recyclerView.getContext());
    recyclerView.addItemDecoration(itemDecoration);
    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // This must follow the adapter's creation, since the cached branch uses the adapter at once
    // and the callback uses it later.
    loadProfile();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_shared_bundles_child, container, false);
    // Pan mode moves the window instead of resizing it when the soft keyboard opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Runs after inflation because setupViews looks up its views in rootView.
    setupViews();
    setProgress(false);
    return rootView;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(OpenPaymentEvent event) {
    openPaymentIfPermitted();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BundlesProfileUpdatedEvent event) {
    loadProfile();
  }

  private void openPaymentIfPermitted() {
    if (checkAndRequestPermissions()) {
      openPaymentScreen();
    }
  }

  private void openPaymentScreen() {
    Fragment paymentFragment = AssistPaymentFragment.newInstance();

    String title = getString(R.string.title_payment);
    // Replaces the content of frame_container and adds the change to the back stack, so back
    // returns here; the payment title serves as both the fragment tag and the back-stack name.
    getFragmentManager().beginTransaction()
        .setCustomAnimations(R.animator.fragment_slide_left_enter,
            R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter,
            R.animator.fragment_slide_right_exit)
        .replace(R.id.frame_container, paymentFragment, title)
        .addToBackStack(title)
        .commit();
  }

  /**
   * Every requested permission must be granted. An empty result, as from an interrupted request,
   * shows the message dialog.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String permissions[], @NonNull int[] grantResults) {
    if (requestCode == PERMISSIONS_REQUEST)  {
      // The AND over all results makes any denial decisive; for example {GRANTED, DENIED, GRANTED}
      // gives false.
      boolean granted = grantResults.length > 0;
      for (int result : grantResults) {
        granted &= result == PackageManager.PERMISSION_GRANTED;
      }
      if (granted) {
        openPaymentScreen();
      } else {
        new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf18));
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The fragment is registered only between onStart and onStop, so events posted while it is
    // stopped do not reach it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
