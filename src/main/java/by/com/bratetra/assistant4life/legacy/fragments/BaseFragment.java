/*
 * Screens in the drawer activity extend this class to share how they handle their host. onAttach
 * stores the host as activity. The dialogs, the database lookups and the permission checks use it,
 * and setProgress and reloadDrawer cast it to LifeDrawerActivity, so the host must be that
 * activity. A click on the banner goes to handleBanner, which opens a link or pushes a screen into
 * frame_container. For payment it asks for permissions first and finishes in
 * onRequestPermissionsResult. The error methods all build dialogs that pass through show, which
 * keeps at most one open in errorDialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.domain.model.Tariff;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.fragments.assist.AssistPaymentFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.BalanceFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.FeedbackFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.FunctionsFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.InternetFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.OffersFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.ProfileFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.RoamingFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.ServicesFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.ServicesFragment2;
import by.com.bratetra.assistant4life.legacy.fragments.helper.SettingsFragment;
import by.com.bratetra.assistant4life.legacy.fragments.helper.TabNewsFragment;
import by.com.bratetra.assistant4life.legacy.models.Banners;
import by.com.bratetra.assistant4life.presentation.tariff.BalanceViewModel;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * Base of the screens shown in the drawer activity: keeps the host activity, shows the error
 * dialogs, opens what a banner leads to and reports the screen name to analytics.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onAttach runs; every dialog and permission check below depends on it.
     */
    public Activity activity;
    /**
     * The last dialog created by show, kept so that a new error dialog is not stacked over one
     * still on screen.
     */
    AlertDialog errorDialog;
    /**
     * The banner of the screen's list header.
     */
    protected Banners banners;

    /**
     * The context is cast to Activity, so attaching to a host that is not an Activity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        // Set first, so subclasses that override onAttach(Activity) already see it.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        if (screenName != null) {
            // Sent on every resume, so coming back to the screen, for example from the back stack,
            // reports it again.
            AnalyticsHelper.sendGAAppView(screenName);
        }
    }

    /**
     * Finds the screen's views; subclasses call it once their layout is inflated.
     */
    public void setupViews() {
    }

    /**
     * Reruns the screen's failed load; subclasses start their requests after this.
     */
    public void restartTask() {
        setProgress(true);
    }

    /**
     * Name sent to analytics when the screen is shown; null sends nothing.
     */
    @Nullable
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the view with id imgBanner reacts. It uses the banners field, which handleBanner
        // ignores when null.
        if (v.getId() == R.id.imgBanner) {
            handleBanner(banners);
        }
    }

    protected void handleBanner(Banners banner) {
        if (banner == null) {
            return;
        }

        // A type other than URL, MENU or DESC does nothing. A null type throws
        // NullPointerException, because a switch on a null string does.
        switch (banner.getType()) {
            case "URL": {
                // The link opens in whatever app handles ACTION_VIEW for it. If no app can,
                // startActivity throws ActivityNotFoundException.
                Uri address = Uri.parse(banner.getUrl());

                Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);

                startActivity(openLinkIntent);

                break;
            }

            case "MENU": {
                // Navigate to proper screen in the app based on its code in banner
                Fragment fragment = null;
                // The tag is a menu title and serves both as the fragment tag and as the
                // back-stack name. A code that matches no case leaves fragment null, and nothing
                // opens.
                String fragmentTag = "";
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
                    case "ENGAGE_BALANCE": {
                        if (checkLocationPermissions()) {
                            openPaymentFragment();
                        }
                        // Return rather than break, because payment skips the shared transaction
                        // below. It opens here when the permissions are held; otherwise a request
                        // is made and onRequestPermissionsResult opens it.
                        return;
                    }
                    case "PROPOSALS": {
                        fragment = new OffersFragment();
                        fragmentTag = getString(R.string.menu_offers);
                        break;
                    }
                    case "STOCKS": {
                        // STOCKS and NEWS open the same fragment class under the same tag and
                        // differ only in the flag passed to newInstance.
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
                    // The four animations are the enter, exit, pop-enter and pop-exit animations.
                    // The screen slides left going forward and right when Back pops the back-stack
                    // entry, which brings this screen back.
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
                // The banner's url holds a service code, and the local database gives its type.
                // Only "tariffs" takes the loading path; any other type opens service details at
                // once.
                String actionType = LifeAssistantDbHelper.getInstance(activity).getServicesTypeByCode(actionCode);
                if (actionType.equals("tariffs")) {
                    // The fragment is the lifecycle owner of the observation, so openTariff runs
                    // only for a result delivered while the fragment is active.
                    KoinJavaComponent.get(BalanceViewModel.class).loadTariff(actionCode).observe(this, tariff -> openTariff(actionCode, tariff));
                } else {
                    String serviceName = LifeAssistantDbHelper.getInstance(activity).getServicesNameByCode(actionCode);
                    // The service's name from the database is used as both the tag and the
                    // back-stack name.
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

    private void openTariff(String code, Tariff tariff) {
        FragmentManager fm = getFragmentManager();

        // A missing tariff, or one whose name is empty, shows a message instead of a screen.
        // Otherwise the name becomes the tag and the back-stack name.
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

    /**
     * Requests the permissions required for payment on Android 6.0 or higher
     *
     * @return true if all required permissions are granted or the Android version is lower than 6.0<br>
     * false if any one of the permissions is missing and a request has been made
     */
    private boolean checkLocationPermissions() {
        // Starts true, so below API 23 (Android 6.0), where permissions are granted at install,
        // payment opens without asking.
        boolean checkFine = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the three is missing, all three are requested together under code
            // 1024, which onRequestPermissionsResult matches. For example, with both location
            // permissions granted and phone state missing, all three are requested and false is
            // returned, so payment does not open yet.
            if (isPermissionMissing(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    isPermissionMissing(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    isPermissionMissing(Manifest.permission.READ_PHONE_STATE)) {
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
    private boolean isPermissionMissing(String permission) {
        // Any result other than PERMISSION_GRANTED counts as missing.
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens payment screen fragment
     */
    private void openPaymentFragment() {
        // The menu title serves as both the tag and the back-stack name, as with the banner
        // screens.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Result of the payment permissions request
        if (requestCode == 1024) {
            // Every requested permission must be granted. An empty array, as after a cancelled
            // request, counts as denied.
            boolean granted = grantResults.length > 0;
            // For example, results [GRANTED, DENIED, GRANTED] give true, then false, then false,
            // so the message is shown instead of payment.
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                openPaymentFragment();
            } else {
                new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf18));
            }
        }
    }

    /**
     * Casts the host, so it works only inside a LifeDrawerActivity.
     */
    public void setProgress(boolean visible) {
        ((LifeDrawerActivity) activity).setProgressBarVisible(visible);
    }

    /**
     * An error message with a button that only closes it.
     */
    public void showErrorDialogWithMessage(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialogs_title_err);
        // TextUtils.isEmpty is true for null and for "", and in both cases the generic err200
        // message is shown.
        builder.setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.dialog_message_err200) : message);
        builder.setPositiveButton(R.string.dialog_button_ok, new NoOpDialogClickListener(this));
        show(builder, new ButtonColorShowListener(this));
    }

    /**
     * The generic error message.
     */
    public void showErrorDialog(Activity activity) {
        // Passes null so the fallback in showErrorDialogWithMessage picks the generic message.
        showErrorDialogWithMessage(activity, null);
    }

    /**
     * A request got no answer: the drawer activity reloads the account's data and tells when the
     * network is down.
     */
    public void reloadDrawer() {
        // Casts the host, so, like setProgress, it requires a LifeDrawerActivity.
        LifeDrawerActivity.retryTaskFromActivity((LifeDrawerActivity) activity);
    }

    /**
     * The server refused the request: its error description with retry, cancel and exit.
     */
    public void onErrorResponse(String errorBody) {
        // Progress is hidden first so the spinner does not stay behind the dialog.
        setProgress(false);
        String message;
        try {
            // For a body like "timeout", Gson expects an object and throws JsonSyntaxException, so
            // the text itself is shown. A null or empty body makes fromJson return null, and the
            // NullPointerException from getErrorDescription is caught the same way. A JSON object
            // without a description gives a null message.
            message = new Gson().fromJson(errorBody, APIResponse.class).getErrorDescription();
        } catch (RuntimeException e) {
            // Not an error body (a failure's message): shown as it is.
            message = errorBody;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialogs_title_err);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_button_retry, new RetryClickListener2(this));
        builder.setNegativeButton(R.string.dialog_button_cancel, new NoOpDialogClickListener(this));
        builder.setNeutralButton(R.string.dialog_button_exit, new FinishActivityClickListener(this));
        show(builder, new ThreeButtonColorShowListener(this));
    }

    /**
     * The request did not reach the server: retry or exit.
     */
    public void onHttpError(String message) {
        // Hides progress before the dialog, as onErrorResponse does; this dialog has only retry
        // and exit.
        setProgress(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.network_error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_button_retry, new RetryClickListener(this));
        builder.setNegativeButton(R.string.dialog_button_exit, new ExitClickListener(this));
        show(builder, new ButtonColorShowListener(this));
    }

    /**
     * One error dialog at a time: while one is showing, a new one is dropped.
     */
    private void show(AlertDialog.Builder builder, DialogInterface.OnShowListener colors) {
        // A dialog still on screen wins, and the new one's message is lost. Once the old dialog is
        // dismissed, isShowing is false and the next one shows.
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        errorDialog = builder.create();
        // The listener is set before show so that it runs when this dialog appears.
        errorDialog.setOnShowListener(colors);
        // show throws BadTokenException when the activity's window is no longer valid, for example
        // while it is finishing. Catching it drops the dialog instead of crashing; because that
        // dialog never shows, it does not block later ones.
        try {
            errorDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
