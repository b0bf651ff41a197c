/*
 * Background logout that clears locally held services and profile data, refreshes the tariff view
 * model and resets the physical flag. It then either removes every account or removes only the
 * active one. doInBackground fills accountName and accountPassword, and onPostExecute reads them
 * to prefill the authorization screen it opens in a cleared task. The removal callbacks run when
 * AccountManager finishes removing an account, which can happen after that screen has opened.
 */
package by.com.bratetra.assistant4life.legacy.logout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel;
import by.com.bratetra.assistant4life.view.authorization.AuthorizationActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * task for logout user
 */
public class LogoutTask extends AsyncTask<String, Void, Void> {

    private static final String LOG_TAG = "c";

    private String accountPassword;
    String accountName;

    TariffViewModel logoutApi = KoinJavaComponent.get(TariffViewModel.class);
    Context context;

    public LogoutTask(Context context) {
        AppLog.log(LOG_TAG, "LogoutAsyncTask");
        this.context = context;
    }

    /**
     * do required job to logout user from app (clearing data
     * saved locally in app, unregister device from remote host)
     *
     * @param params flags; "deleteAll" removes all accounts of this app
     */
    private void logout(String... params) {

        final Assistant4LifeApplication appInstance = Assistant4LifeApplication.getInstance();
        appInstance.clearServicesData();
        appInstance.clearProfileData();

        logoutApi.refresh();

        AppPreferences.setPhysical(context, false);

        final BackendApi environmentApi = KoinJavaComponent.get(BackendApi.class);
        final AccountManager accountManager = AccountManager.get(context);
        final Account[] accounts = accountManager.getAccountsByType(context.getPackageName());

        // With "deleteAll" as the first argument, all preferences are cleared and every account is
        // removed; accountName stays unset, so the authorization screen opens without prefilled
        // credentials.
        if (params != null && params.length != 0 && params[0].equals("deleteAll")) {
            AppLog.log(LOG_TAG, "deleteAll");
            AppPreferences.clearAll(context);
            final String androidID = FirebaseInstanceId.getInstance().getId();
            for (Account account : accounts) {
                accountManager.removeAccount(account, new LogoutCallback(this, environmentApi, account.name, androidID), null);
            }
            return;
        }

        if (accounts.length != 0) {
            Account account = appInstance.getActiveAccount();
            // With no active account, nothing is removed: the first account is marked active and
            // its credentials are kept for the prefill.
            if (account == null) {
                accountManager.setUserData(accounts[0], "state", "active");
                accountName = accounts[0].name;
                accountPassword = accountManager.getPassword(accounts[0]);
            } else {
                // The stored position is read before removal so AccountRemovalCallback can
                // renumber the accounts that follow it.
                int position = Integer.valueOf(accountManager.getUserData(account, "position"));

                // Clears the stored push token for this account, so a later splash sends a fresh
                // one.
                AppPreferences.clearToken(context, appInstance.getActiveAccountName());
                accountName = account.name;
                accountPassword = accountManager.getPassword(account);
                accountManager.removeAccount(account, new AccountRemovalCallback(this, environmentApi, accountManager, position), null);
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        logout(params);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        final Intent intent = new Intent(context, AuthorizationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (!TextUtils.isEmpty(accountName)) {
            intent.putExtra("data_num", accountName);
        }
        // The password is passed only when a name is also set and no message flag is stored for
        // that account.
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(accountPassword)
                && !AppPreferences.hasMessageFlag(context, accountName)) {
            intent.putExtra("data_pass", accountPassword);
        }

        context.startActivity(intent);
    }
}
