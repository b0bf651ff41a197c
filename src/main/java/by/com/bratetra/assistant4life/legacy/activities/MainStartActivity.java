/*
 * Splash screen that decides where the user goes at launch. With no account of this app's type it
 * opens authorization. Otherwise it starts six loads (version, banners, tariffs, services, map
 * markers, push token) and opens the drawer activity once all of them are finished. startDownload
 * keeps a requested and a finished flag for each load. Branches that need no request set their
 * flag at once and call checkDownloadFinished, which calls checkAccountAndStart with true once all
 * six flags are set. Marker files in the private files directory can switch the API environment
 * before any request is made.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.ServerAddress;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.NoInternetDialog;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.api.EmptyMarker;
import by.com.bratetra.assistant4life.legacy.models.AppVersion;
import by.com.bratetra.assistant4life.legacy.models.Banners;
import by.com.bratetra.assistant4life.legacy.models.SendFireTokenModel;
import by.com.bratetra.assistant4life.legacy.models.map.GMapMarkers;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;
import by.com.bratetra.assistant4life.tariff.list.TariffListViewModel;
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import org.koin.java.standalone.KoinJavaComponent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Callback;

/**
 * splash activity
 * <p>
 * this activity automatically perform all necessary things
 * (including downloading tariffs, finding update for app) to make user to work as fast as possible
 */
public class MainStartActivity extends AppCompatActivity implements EmptyMarker {

    static final String TAG = MainStartActivity.class.getSimpleName();
    /**
     * Assigned in initialize; startDownload reads the stored services count from it, so initialize
     * must run before any download starts.
     */
    LifeAssistantDbHelper config;
    /**
     * Kept so showErrorDialog can skip building a second dialog while this one is still visible.
     */
    private AlertDialog errorDialog;

    /**
     * flags indicate what part of download was requested or finished
     */
    boolean checkUpdateFinished = false, versionRequested = false, bannersUpdateFinished = false, bannersRequested = false;
    /**
     * A requested flag stops a repeated startDownload call from enqueuing the same load again; a
     * finished flag is one of the six conditions checkDownloadFinished waits for.
     */
    boolean tariffsUpdateFinished = false, tariffsRequested = false, servicesUpdateFinished = false, servicesRequested = false;
    boolean markersUpdateFinished = false, markersRequested = false;
    /**
     * The token pair is also set to finished when the instance-ID lookup fails or a token is
     * already stored, so a missing push token does not hold the splash.
     */
    boolean tokenFinished = false, tokenRequested = false;

    /**
     * promo code passed to the main screen
     */
    String promoCode = null;

    NoInternetDialog presenter = new NoInternetDialog(this);
    /**
     * Koin resolves these when the activity is constructed; the tariff view model supplies the
     * cached tariff list observed in startDownload.
     */
    TariffListViewModel cachedTariffs = KoinJavaComponent.get(TariffListViewModel.class);
    BackendApi apiService = KoinJavaComponent.get(BackendApi.class);

    /**
     * Each callback is built once with a reference to this activity, so every enqueue of the same
     * load shares one callback instance.
     */
    private Callback<List<ServicesAvailable>> servicesCallback = new ServicesCallback(this);
    private Callback<List<TariffsAvailable>> tariffsCallback = new TariffsCallback2(this);
    private Callback<AppVersion> versionCallback = new AppVersionCallback(this);
    private Callback<List<Banners>> bannersCallback = new BannersCallback(this);
    private Callback<GMapMarkers> markersCallback = new MarkersCallback(this);
    private Callback<Void> tokenCallback = new FirebaseTokenCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log(TAG, "resultCode: " + resultCode + "   requestCode: " + requestCode);

        // Any result other than RESULT_OK closes the splash; an OK result restarts startDownload
        // only for request code 125, and OK results for other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 125) {
                startDownload();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
        Crashlytics.setUserIdentifier(Assistant4LifeApplication.getInstance().getUsername());
        setContentView(R.layout.splash_screen);

        AppLog.log(TAG, "onCreate");

        // Order matters: readConfiguration may switch the API base URL before any request, and
        // initialize must set config before checkAccountAndStart(false) can reach startDownload,
        // which reads it.
        readConfiguration();

        initialize();
        checkAccountAndStart(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLog.log(TAG, "onResume");
    }

    /**
     * check that all downloads and update tasks were finished
     * <p/>
     * if so, we try to start nessesary activity
     */
    final void checkDownloadFinished() {
        AppLog.log(TAG, "isTariffsUpdateFinished: " + tariffsUpdateFinished);
        AppLog.log(TAG, "isCheckUpdateFinished: " + checkUpdateFinished);
        AppLog.log(TAG, "isBannersUpdateFinished: " + bannersUpdateFinished);
        AppLog.log(TAG, "isServicesUpdateFinished: " + servicesUpdateFinished);
        AppLog.log(TAG, "isMarkersUpdateFinished: " + markersUpdateFinished);

        // All six finished flags must be true; the first call that finds them all set calls
        // checkAccountAndStart(true), which checks again that an account exists before it opens
        // the main screen.
        if (tariffsUpdateFinished && checkUpdateFinished && bannersUpdateFinished && servicesUpdateFinished && markersUpdateFinished && tokenFinished) {
            AppLog.log(TAG, "downloadFinished");
            checkAccountAndStart(true);
        }
    }

    static String todayDate() {
        // Uses the default locale and time zone; callers compare the result by string equality
        // with stored last-update dates, so a load is skipped only when it was last done on the
        // same calendar day.
        String strDate = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        AppLog.log(TAG, "strDate: " + strDate);

        return strDate;
    }

    /**
     * start reading some special configuration
     */
    private void readConfiguration() {

        AppLog.log(TAG, "readConfiguration");
        File sdcard = getFilesDir();
        AppLog.log(TAG, "sdcard: " + sdcard);

        // пытаемся получить опции конфигурации по наличию файлов в приватном каталоге приложения
        File file = new File(sdcard, "preprod_config.txt");
        // The marker files are checked in order and the preprod branch returns early, so if both
        // files exist only the preprod settings apply; if neither exists, the API settings are
        // left unchanged.
        if (file.exists()) {
            ApiClient.changeApiBaseUrl("api_pre");
            AppPreferences.featureEnabled = true;
            AppPreferences.bannersApiUrl = ServerAddress.map("https://api-test.example/api/v1/banners/");
            return;
        }

        file = new File(sdcard, "dev_config.txt");
        // The dev marker switches to the dev API, turns on the feature flag and sets the banners
        // URL through ServerAddress.map.
        if (file.exists()) {
            ApiClient.changeApiBaseUrl("api_dev");
            AppPreferences.featureEnabled = true;
            AppPreferences.bannersApiUrl = ServerAddress.map("http://203.0.113.234:43254/missa/api/v1/banners/");
        }

    }

    /**
     * collect requests and start download
     */
    final void startDownload() {
        AppLog.log(TAG, "startDownload");

        // Every load except map markers goes through this injected backend.
        final BackendApi environmentApi = apiService;
        final ApiService newApi = ApiClient.createMissaUserService(ApiService.class, Assistant4LifeApplication.getInstance().getCurrentToken());

        //download version
        if (!versionRequested && !checkUpdateFinished) {
            environmentApi.getVersion().enqueue(versionCallback);
            versionRequested = true;
        }

        //download banners
        if (!bannersRequested && !bannersUpdateFinished) {
            AppLog.log(TAG, "bannersCall");
            environmentApi.getBanners().enqueue(bannersCallback);
            bannersRequested = true;
        } else {
            // Reached when banners were already requested or finished, so a repeated call counts
            // them as finished at once.
            bannersUpdateFinished = true;
            checkDownloadFinished();
        }

        //смотреть нужно ли грузить услуги
        String lastServicesUpdate = AppPreferences.getLastServicesUpdateDate(this);
        //смотреть нужно ли грузить тарифы
        final String lastTariffsUpdate = AppPreferences.getLastTarifsUpdateDate(this);

        // The observer runs each time the cached tariff list is delivered. For example, if
        // lastTariffsUpdate equals todayDate() and the list has items, no request is made; an
        // empty list always leads to a request, even when the tariffs were updated today.
        cachedTariffs.getTariffs().observe(this, tariffs -> {
            if ((tariffsRequested || tariffsUpdateFinished || lastTariffsUpdate.equals(todayDate())) && !tariffs.isEmpty()) {
                tariffsUpdateFinished = true;
                checkDownloadFinished();
            } else {
                AppLog.log(TAG, "tariffCall");
                environmentApi.getTariffs().enqueue(tariffsCallback);
                tariffsRequested = true;
            }
        });

        // Services are skipped when they were already requested, already finished or updated
        // today, but an empty services table forces a download anyway.
        if (servicesRequested || servicesUpdateFinished || lastServicesUpdate.equals(todayDate())) {
            //if we don't have any services, we must redownload it
            if (config.getServicesCount() == 0) {
                AppLog.log(TAG, "servicesCall");
                environmentApi.getServices().enqueue(servicesCallback);
                servicesRequested = true;
            } else {
                servicesUpdateFinished = true;
                checkDownloadFinished();
            }
        } else {
            AppLog.log(TAG, "servicesCall");
            environmentApi.getServices().enqueue(servicesCallback);
            servicesRequested = true;
        }

        String lastMarkersUpdate = AppPreferences.getLastMarkersUpdateDate(this);
        // Markers follow the same rule, with no markers stored in preferences as the condition
        // that forces a download; they use their own service from ApiClient.createService instead
        // of the injected backend.
        if (markersRequested || markersUpdateFinished || lastMarkersUpdate.equals(todayDate())) {
            if (AppPreferences.getMapMarkers(this) == null) {
                AppLog.log(TAG, "markersCall");
                final ApiService apiServiceNew = ApiClient.createService(ApiService.class, true, true);
                apiServiceNew.getMapMarkers().enqueue(markersCallback);

                markersRequested = true;
            } else {
                markersUpdateFinished = true;
                checkDownloadFinished();
            }
        } else {
            AppLog.log(TAG, "markersCall");
            final ApiService apiServiceNew = ApiClient.createService(ApiService.class, true, true);
            apiServiceNew.getMapMarkers().enqueue(markersCallback);

            markersRequested = true;
        }


        if (!tokenRequested && !tokenFinished) {
            AppLog.log(TAG, "FireBaseToken");

            // The token is uploaded only when none is stored for the active account name; if one
            // is stored, or on a repeated call, the token step is marked finished at once.
            if (!AppPreferences.hasToken(this, Assistant4LifeApplication.getInstance().getActiveAccountName())) {
                tokenRequested = true;
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(task -> {
                            // A failed lookup is logged and counted as finished, so the other
                            // loads can still complete the gate.
                            if (!task.isSuccessful()) {
                                Log.e(TAG, "getInstanceId failed", task.getException());
                                tokenRequested = false;
                                tokenFinished = true;
                                checkDownloadFinished();
                                return;
                            }
                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            // resolve token
                            if (token != null) {
                                String deviceId = FirebaseInstanceId.getInstance().getId();
                                // Sends the active account name, the token and the device ID to
                                // the backend; tokenCallback receives the response.
                                environmentApi.createSupportRequest(new SendFireTokenModel(Assistant4LifeApplication.getInstance().getActiveAccountName(), token, deviceId))
                                        .enqueue(tokenCallback);
                            }
                        });
            } else {
                tokenFinished = true;
                checkDownloadFinished();
            }
        } else {
            tokenFinished = true;
            checkDownloadFinished();
        }
    }

    /**
     * perform transition from {@link MainStartActivity main} activity
     * to {@link LifeDrawerActivity life activity} that is main in this app
     */
    private void startLifeActivity() {

        AppLog.log(TAG, "startLifeAcitivty");
        final Intent intent = new Intent(this, LifeDrawerActivity.class);

        // The drawer activity gets the detalization flag, the host of the launch URI and any promo
        // code.
        if (getIntent().getBooleanExtra("detalization", false)) {
            intent.putExtra("detalization", true);
        }

        // Only the host part of the incoming URI is forwarded, and only when it is not empty.
        if (getIntent().getData() != null && !getIntent().getData().getHost().isEmpty()) {
            AppLog.log(TAG, "startLifeAcitivty mISSA_extra: " + getIntent().getData().getHost());
            intent.putExtra("mISSA_extra", getIntent().getData().getHost());
        }
        if (!TextUtils.isEmpty(promoCode)) {
            intent.putExtra("PROMO_ARG", promoCode);
        }

        // CLEAR_TOP together with finish() leaves the drawer activity on top without this splash
        // behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * initialize all required data
     */
    public void initialize() {
        new Crashlytics();
        config = LifeAssistantDbHelper.getInstance(this);

        // Logs a custom Answers event named after this class each time initialize runs.
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent(TAG));
    }

    /**
     * show dialog when server returns an error
     *
     * @param title error message
     */
    public void showErrorDialog(final String title) {
        AppLog.log(TAG, "showErrorDialog");
        // Returns early while a dialog is visible, so failures from several parallel loads produce
        // only one dialog.
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialogs_title_err);
        // A null or empty message falls back to the default error text.
        if (TextUtils.isEmpty(title)) {
            builder.setMessage(R.string.dialog_message_err200);
        } else {
            builder.setMessage(title);
        }
        builder.setPositiveButton(R.string.dialog_button_retry, new RetryClickListener(this));
        builder.setNegativeButton(R.string.dialog_button_exit, new ExitClickListener(this));

        // Create the AlertDialog object
        errorDialog = builder.create();
        // show() throws BadTokenException when the activity window can no longer host a dialog;
        // the exception is printed and the dialog is dropped.
        try {
            errorDialog.show();
        } catch (WindowManager.BadTokenException je) {
            je.printStackTrace();
        }
    }

    private void checkAccountAndStart(boolean finishDownload){
        // Accounts are those whose type equals this app's package name.
        final Account[] accounts = AccountManager.get(this).getAccountsByType(getPackageName());

        // With at least one account, false starts the downloads and true opens the main screen;
        // with none, authorization opens and the splash finishes without starting any download.
        if (accounts.length != 0) {
            AppLog.log(TAG, "account.length != 0");
            if (finishDownload) {
                startLifeActivity();
            } else {
                startDownload();
            }
            return;
        }
        startActivity(new Intent(this, AuthorizationActivity.class));
        finish();
    }
}
