/*
 * Acts as the process-wide Application: it starts dependency injection and the image loader,
 * tracks the foreground activity, and fronts the Android AccountManager for accounts of this
 * package's type. At any time, ideally one account carries the user-data state "active". Many
 * lookups and the per-account caches resolve that account's name by default, so setActiveAccount
 * changes what most later calls return. Profile data is held in in-memory maps keyed by account
 * name, and the user and bundles profiles count as stale ten minutes after they were stored. The
 * static getInstance and getContext only work after onCreate has run.
 */
package by.com.bratetra.assistant4life.legacy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import by.com.bratetra.assistant4life.convert.MapperRegistry;
import by.com.bratetra.assistant4life.di.AppModuleHolder;
import by.com.bratetra.assistant4life.di.AppModuleKt;
import by.com.bratetra.assistant4life.di.DataSourcesModuleHolder;
import by.com.bratetra.assistant4life.di.ErrorHandlerModuleKt;
import by.com.bratetra.assistant4life.di.RoomModuleKt;
import by.com.bratetra.assistant4life.di.ViewModelModuleKt;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.mlls.MLLSProfile;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMainProfile;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;
import by.com.bratetra.assistant4life.resources.ResourceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.java.standalone.KoinJavaComponent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Assistant4LifeApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = Assistant4LifeApplication.class.getSimpleName();
    /**
     * Set in onCreate and never cleared. Calling getInstance earlier returns null, and calling
     * getContext earlier throws a NullPointerException.
     */
    private static Assistant4LifeApplication sInstance;

    /**
     * User profiles keyed by account name. An entry only counts as fresh while its timestamp in
     * the map below is less than ten minutes old.
     */
    private HashMap<String, UserProfile> userProfiles = new HashMap<>();
    private HashMap<String, Long> userProfileTimestamps = new HashMap<>();

    /**
     * This cache and the others below without a timestamp map keep their entries until they are
     * overwritten or set to null.
     */
    private HashMap<String, MLLSProfile> mllsProfiles = new HashMap<>();

    private HashMap<String, List<ServicesAvailable>> servicesAvailable = new HashMap<>();

    /**
     * Bundles profiles follow the same ten-minute freshness rule as user profiles, using their own
     * timestamp map.
     */
    private HashMap<String, BundlesProfile> bundlesProfiles = new HashMap<>();
    private HashMap<String, Long> bundlesProfileTimestamps = new HashMap<>();

    private HashMap<String, List<BundlesMembers>> bundlesMembers = new HashMap<>();

    private HashMap<String, BundlesMainProfile> bundlesMainProfiles = new HashMap<>();

    private Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    public static Assistant4LifeApplication getInstance() {
        return sInstance;
    }

    /**
     * Scans accounts of this package's type in AccountManager order and returns the first whose
     * name matches exactly. It returns null when none match or when no accounts exist.
     */
    public Account getAccountByName(String name) {
        AppLog.log(LOG_TAG, "getAccountByName: " + name);
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        if (accounts.length != 0) {
            for (Account anAccount : accounts) {
                AppLog.log(LOG_TAG, "name: " + anAccount.name);
                if (anAccount.name.equals(name))
                    return anAccount;
            }
        }
        return null;
    }

    public BundlesProfile getBundlesUserProfile(String accountName) {
        if (accountName == null) {
            accountName = getActiveAccountName();
        }
        // Entries older than 600000 ms (ten minutes) count as missing. For a profile stored at t,
        // a read at t+599999 returns it, but a read at t+600000 returns null. A null name, meaning
        // no active account, is still a valid HashMap key.
        if (bundlesProfileTimestamps.get(accountName) == null ||
                (System.currentTimeMillis()-bundlesProfileTimestamps.get(accountName) >= 600000L)) {
            AppLog.log(LOG_TAG, "getBundlesUserProfile NULL");
            return null;
        }
        AppLog.log(LOG_TAG, "getBundlesUserProfile: " + (System.currentTimeMillis()-bundlesProfileTimestamps.get(accountName)));
        return bundlesProfiles.get(accountName);
    }

    /**
     * peekAuthToken only reads the token cached under the type "token" by
     * saveAuthorizationForAccount. It never prompts or fetches, so an account without a cached
     * token yields null.
     */
    public String getToken(String name) {
        AppLog.log(LOG_TAG, "getToken: " + name);
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        if (accounts.length != 0) {
            for (Account anAccount : accounts) {
                if (anAccount.name.equals(name))
                    return accountManager.peekAuthToken(anAccount, "token");
            }
        } else {
            AppLog.log(LOG_TAG, "getIBinder");
        }
        return null;
    }

    public UserProfile getUserProfile(String accountName) {
        if (accountName == null) {
            accountName = getActiveAccountName();
        }
        // Uses the same ten-minute rule as the bundles profile. clearProfileData stores null
        // without touching the timestamp, so a cleared profile also reads as null.
        if (userProfileTimestamps.get(accountName) == null ||
                (System.currentTimeMillis()-userProfileTimestamps.get(accountName) >= 600000L)){
            AppLog.log(LOG_TAG, "getUserProfile NULL");
            return null;
        }
        AppLog.log(LOG_TAG, "getUserProfile: " + (System.currentTimeMillis()-userProfileTimestamps.get(accountName)));
        return userProfiles.get(accountName);
    }

    /**
     * Marks the matching account active and every other account inactive. A name that matches none
     * leaves all accounts inactive, after which getActiveAccountName returns null.
     */
    public void setActiveAccount(String name) {
        AppLog.log(LOG_TAG, "setActiveAccount: " + name);
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        if (accounts.length != 0) {
            for (Account anAccount : accounts) {
                if (anAccount.name.equals(name)) {
                    AppLog.log(LOG_TAG, anAccount.name + " set ACTIVE");
                    accountManager.setUserData(anAccount, "state", "active");
                } else {
                    AppLog.log(LOG_TAG, anAccount.name + " set INACTIVE");
                    accountManager.setUserData(anAccount, "state", "inactive");
                }
            }
        }
    }

    /**
     * Returns the first account in AccountManager order whose "state" user data equals "active".
     * Accounts with no state are skipped, and null means none is active.
     */
    public String getActiveAccountName() {
        AppLog.log(LOG_TAG, "getActiveAccountName");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        if (accounts.length != 0) {
            for (Account anAccount : accounts) {
                if (accountManager.getUserData(anAccount, "state") != null &&
                        accountManager.getUserData(anAccount, "state").equals("active")) {
                    return anAccount.name;
                }
            }
        }
        return null;
    }

    /**
     * Performs the same search as getActiveAccountName but returns that account's "tag" user data,
     * which may itself be null.
     */
    public String getActiveAccountTag() {
        AppLog.log(LOG_TAG, "getActiveAccountTag");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        if (accounts.length != 0) {
            for (Account anAccount : accounts) {
                if (accountManager.getUserData(anAccount, "state") != null &&
                        accountManager.getUserData(anAccount, "state").equals("active")) {
                    return accountManager.getUserData(anAccount, "tag");
                }
            }
        }
        return null;
    }

    /**
     * Collects every account regardless of state. Each account is expected to hold a numeric
     * "position" value for Integer.valueOf to parse. The list is then ordered with
     * AccountPositionSortComparator.
     */
    public ArrayList<AccountData> getAccountDataList() {
        AppLog.log(LOG_TAG, "getAllInactiveAccounts");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        ArrayList<AccountData> accountsList = new ArrayList<>();
        for (Account anAccount : accounts) {
            AccountData accountData = new AccountData();
            accountData.setName(anAccount.name);
            accountData.setTag(accountManager.getUserData(anAccount, "tag"));
            accountData.setPosition(Integer.valueOf(accountManager.getUserData(anAccount, "position")));
            accountsList.add(accountData);
        }
        if (!accountsList.isEmpty()) {
            Collections.sort(accountsList, new AccountPositionSortComparator(this));
        }
        AppLog.log(LOG_TAG, "accounts size: " + accountsList.size());
        return accountsList;
    }

    /**
     * Pairs each account name with its cached "token" auth token. The second element is null for
     * accounts that have none cached.
     */
    public ArrayList<Pair<String, String>> getAccountTokens() {
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        ArrayList<Pair<String, String>> accountsList = new ArrayList<>();
        for (Account anAccount : accounts) {
            String accNamess = anAccount.name;
            String accTokenss = accountManager.peekAuthToken(anAccount, "token");
            accountsList.add(new Pair(accNamess, accTokenss));
        }
        return accountsList;
    }

    /**
     * Lists the names of accounts whose state is set and is not "active". Accounts with no state
     * at all are left out.
     */
    public ArrayList<String> getInactiveAccountNames() {
        AppLog.log(LOG_TAG, "getAllInactiveAccounts");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        ArrayList<String> accountsList = new ArrayList<>();
        try {
            for (Account anAccount : accounts) {
                if (accountManager.getUserData(anAccount, "state") != null &&
                        !accountManager.getUserData(anAccount, "state").equals("active")) {
                    accountsList.add(anAccount.name);
                }
            }
        } catch (NullPointerException exc) {
            exc.printStackTrace();
            accountManager.setUserData(accounts[0], "state", "active");
            for (Account anAccount : accounts) {
                if (!accountManager.getUserData(anAccount, "state").equals("active")) {
                    accountsList.add(anAccount.name);
                }
            }
        }
        AppLog.log(LOG_TAG, "accounts size: " + accountsList.size());
        return accountsList;
    }

    /**
     * Works like getInactiveAccountNames but builds AccountData records. It then orders them with
     * AccountPositionComparator.
     */
    public ArrayList<AccountData> getInactiveAccountData() {
        AppLog.log(LOG_TAG, "getAllInactiveAccounts");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        ArrayList<AccountData> accountsList = new ArrayList<>();
        try {
             for (Account anAccount : accounts) {
                if (accountManager.getUserData(anAccount, "state") != null &&
                        !accountManager.getUserData(anAccount, "state").equals("active")) {
                    AccountData accountData = new AccountData();
                    accountData.setName(anAccount.name);
                    accountData.setTag(accountManager.getUserData(anAccount, "tag"));
                    try {
                        accountData.setPosition(Integer.valueOf(accountManager.getUserData(anAccount, "position")));
                    } catch (NumberFormatException exc) {
                        exc.printStackTrace();
                        accountData.setPosition(1);
                    }
                    accountsList.add(accountData);
                }
            }
        } catch (NullPointerException exc) {
            exc.printStackTrace();
            accountManager.setUserData(accounts[0], "state", "active");
            for (Account anAccount : accounts) {
                if (!accountManager.getUserData(anAccount, "state").equals("active")) {
                    AccountData accountData = new AccountData();
                    accountData.setName(anAccount.name);
                    accountData.setTag(accountManager.getUserData(anAccount, "tag"));
                    accountData.setPosition(Integer.valueOf(accountManager.getUserData(anAccount, "position")));
                    accountsList.add(accountData);
                }
            }
        }
        if (!accountsList.isEmpty()) {
            Collections.sort(accountsList, new AccountPositionComparator(this));
        }
        AppLog.log(LOG_TAG, "accounts size: " + accountsList.size());
        return accountsList;
    }

    /**
     * Writes each account's name, state and position to the log for debugging. No token values are
     * read.
     */
    public void logAllTokens() {
        AppLog.log(LOG_TAG, "getAllTokens");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        String accountName;
        String accountState;
        String accountPosition;
        if (accounts.length != 0) {
            for (Account anAccount : accounts) {
                accountName = anAccount.name;
                accountState = accountManager.getUserData(anAccount, "state");
                accountPosition = accountManager.getUserData(anAccount, "position");
                AppLog.log(LOG_TAG, accountName + "   state: " + accountState + "   position: " + accountPosition);
            }
        }
    }

    public BundlesProfile getCurrentBundlesProfile() {
        return getBundlesUserProfile(null);
    }

    /**
     * Created lazily on first use. The method is synchronized so that concurrent first calls share
     * a single instance.
     */
    synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A static weak reference lets other code reach the foreground activity without keeping it
        // from being garbage-collected.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clears only when the stopping activity is the recorded one. If A starts and then B
        // starts, A's later stop leaves B recorded.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that the static accessors work for everything started below.
        sInstance = this;
        registerActivityLifecycleCallbacks(this);

        // Koin must be started before the next line, which resolves ResourceManager from the Koin
        // container in order to register the mappers.
        ComponentCallbacksExtKt.startKoin(this, this, Arrays.asList(AppModuleKt.getAppModule(),
                AppModuleHolder.INSTANCE.getModule(), DataSourcesModuleHolder.INSTANCE.getModule(),
                RoomModuleKt.getRoomModule(), ErrorHandlerModuleKt.getErrorHandlerModule(),
                ViewModelModuleKt.getViewModelModule()));
        MapperRegistry.INSTANCE.registerConverters(KoinJavaComponent.get(ResourceManager.class));

        // Configures the global image loader: images default to memory and disk caching, and the
        // disk cache has no size limit and lives in the app cache directory. init must run before
        // any ImageLoader use.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getApplicationContext());

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder cacheBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        cacheBuilder.cacheOnDisk(true);
        cacheBuilder.cacheInMemory(true);

        com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions = cacheBuilder.build();

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext());
        builder.diskCache(new UnlimitedDiskCache(cacheDir));
        builder.defaultDisplayImageOptions(defaultOptions);

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * Reads the cached MLLS profile for the active account. No expiry applies, and null means
     * nothing is cached.
     */
    public MLLSProfile getMllsProfile() {
        String accountName = getActiveAccountName();
        MLLSProfile mllsProfile =  mllsProfiles.get(accountName);
        return mllsProfile;
    }

    /**
     * Returns the list stored by setServicesAvailable for the active account. It returns null if
     * nothing was stored or if clearServicesData nulled the entry.
     */
    public List<ServicesAvailable> getServicesAvailable() {
        AppLog.log(LOG_TAG, "getServicesAvailables");
        String accountName = getActiveAccountName();
        List<ServicesAvailable> service = servicesAvailable.get(accountName);
        return service;
    }

    /**
     * Logs every account's state, then returns the active account's cached token. The result is
     * null if no account is active or no token is cached.
     */
    public String getCurrentToken() {
        logAllTokens();
        return getToken(getActiveAccountName());
    }

    /**
     * Created lazily under the lock. The "&uid" field is filled only during this first creation
     * and only if getUsid returns a value at that moment.
     */
    synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
            if (tracker.get("&uid") == null) {
                String userId = getUsid();
                if (userId != null) {
                    tracker.set("&uid", userId);
                }
            }
        }
        return tracker;
    }

    // Not getUserId: Context has a hidden int getUserId() that this one cannot override.
    @Nullable
    public String getUsid() {
        // The usid is returned only when a fresh profile also has an msisdn. A stale or missing
        // profile gives null.
        String result = null;

        UserProfile profile = getCurrentUserProfile();

        if (profile != null && profile.getMsisdn() != null) {
            result = profile.getUsid();
        }

        return result;
    }

    public UserProfile getCurrentUserProfile() {
        return getUserProfile(null);
    }

    /**
     * Stores the profile under the active account's name, or under a null key if no account is
     * active.
     */
    public void setCurrentUserProfile(UserProfile profile) {
        setUserProfile(profile, getActiveAccountName());
    }

    public String getUsername() {
        AppLog.log(LOG_TAG, "getUsername");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        // With no accounts the literal string "null" is returned, whereas accounts without an
        // active one give a real null.
        String username = "null";
        if (accounts.length != 0) {
            username = getActiveAccountName();
        }
        return username;
    }

    public void clearBundlesUserProfile() {
        AppLog.log(LOG_TAG, "clearBundlesUserProfile");
        String accountName = getActiveAccountName();
        // Storing null instead of removing the entry keeps the timestamp, but
        // getBundlesUserProfile still returns null for this account.
        bundlesProfiles.put(accountName, null);
    }

    public void clearServicesData() {
        AppLog.log(LOG_TAG, "clearServicesData");
        String accountName = getActiveAccountName();
        servicesAvailable.put(accountName, null);
    }

    public void saveAuthorization(Authorization auth) {
        saveAuthorizationForAccount(auth, null);
    }

    public void saveAuthorizationForAccount(Authorization auth, Account account) {
        String accessToken = auth.getAccessToken();
        String refreshToken = auth.getRefreshToken();

        AccountManager accountManager = AccountManager.get(getContext());
        // Nothing is saved when no accounts exist. A null account falls back to the active one.
        if (accountManager.getAccountsByType(getPackageName()).length != 0) {
            if (account == null)
                account = Assistant4LifeApplication.getInstance().getActiveAccount();
            // Expiry is stored as absolute epoch seconds in a string. For example, now = 1000000 s
            // with expiresIn = 3600 stores "1003600".
            long tokenTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            tokenTime += auth.getExpiresIn();
            accountManager.setUserData(account, "KEY_TOKEN_EXPIRATION_TIME", String.valueOf(tokenTime));
            // The access token goes under "token", the type that getToken and getAccountTokens
            // read. The refresh token goes under "refresh_token".
            accountManager.setAuthToken(account, "token", accessToken);
            accountManager.setAuthToken(account, "refresh_token", refreshToken);
        }
    }

    public void clearProfileData() {
        AppLog.log(LOG_TAG, "clearProfileData");
        String accountName = getActiveAccountName();
        userProfiles.put(accountName, null);
    }

    /**
     * Performs the same first-active search as getActiveAccountName but returns the Account
     * itself, logging each account's state along the way.
     */
    public Account getActiveAccount() {
        AppLog.log(LOG_TAG, "getActiveAccount");
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] accounts = accountManager.getAccountsByType(getPackageName());
        for (Account anAccount : accounts) {
            if (accountManager.getUserData(anAccount, "state") != null &&
                    accountManager.getUserData(anAccount, "state").equals("active")) {
                AppLog.log(LOG_TAG, "anAccount: " + anAccount.name + "   active!");
                return anAccount;
            } else {
                AppLog.log(LOG_TAG, "anAccount: " + anAccount.name + "   inactive!");
            }
        }
        return null;
    }

    /**
     * The profile must be non-null. Each listed service passes through
     * LifeAssistantDbHelper.fillServices with "active" before the profile's list is replaced by a
     * new list of the same items. Storing the timestamp restarts the ten-minute freshness window.
     */
    public void setUserProfile(UserProfile profile, String accountName) {
        List<ServicesAvailable>  availables = new ArrayList<>();
        LifeAssistantDbHelper db = LifeAssistantDbHelper.getInstance(Assistant4LifeApplication.getContext());
        if(profile.getServices()!=null) {
            for (ServicesAvailable item : profile.getServices()) {
                db.fillServices(item, "active");
                availables.add(item);
            }
            profile.setServices(availables);
        }
        userProfiles.put(accountName, profile);
        userProfileTimestamps.put(accountName, System.currentTimeMillis());
    }


    /**
     * A null name resolves to the active account. The store time starts the ten-minute window
     * checked by getBundlesUserProfile.
     */
    public void setBundlesUserProfile(BundlesProfile profile, String accountName) {
        AppLog.log(LOG_TAG, "setBundlesUserProfile");
        if (accountName == null) {
            accountName = getActiveAccountName();
        }
        bundlesProfiles.put(accountName, profile);
        bundlesProfileTimestamps.put(accountName, System.currentTimeMillis());
    }

    public void clearBundlesMainProfile() {
        AppLog.log(LOG_TAG, "clearBundlesMainProfile");
        String accountName = getActiveAccountName();
        bundlesMainProfiles.put(accountName, null);
    }

    public void setServicesAvailable(List<ServicesAvailable> availables) {
        AppLog.log(LOG_TAG, "setServicesAvailables");
        List<ServicesAvailable>  availableList = new ArrayList<>();
        LifeAssistantDbHelper db = LifeAssistantDbHelper.getInstance(Assistant4LifeApplication.getContext());
        // The input list must be non-null. Items are filled with "available" rather than the
        // "active" used by setUserProfile, then stored for the active account without a timestamp.
        for (ServicesAvailable item : availables) {
            db.fillServices(item, "available");
            availableList.add(item);
        }
        String accountName = getActiveAccountName();
        servicesAvailable.put(accountName, availableList);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Set on activity start and cleared on stop, so it may be null. Its get() may also return null
     * once the activity has been collected.
     */
    public static WeakReference<Activity> currentActivity;
}
