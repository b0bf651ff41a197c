package by.com.bratetra.assistant4life.legacy.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeAuthenticatorDialog;

/**
 * Tokens are never returned inline: addAccount and getAuthToken both answer with an intent for the
 * account manager to launch. The other operations only log and return null.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

  private static final String TAG = "a";

  private final Context context;

  public AccountAuthenticator(Context context) {
    super(context);
    AppLog.d(TAG, "LifeAuthenticator");
    this.context = context;

  }

  // The auth token type is stored under the app's package name as the extra key.
  private Bundle createResultBundle(AccountAuthenticatorResponse response, String accountType,
          String authTokenType, String accountName) {
    // The result holds only KEY_INTENT. The response, account type and token type travel as extras
    // of that intent.
    final Bundle result = new Bundle();

    final Intent intent = new Intent(context, LifeAuthenticatorDialog.class);
    intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
    intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
    intent.putExtra(context.getPackageName(), authTokenType);
    // A null or empty name is left out, so an intent built for a new account has no
    // KEY_ACCOUNT_NAME extra.
    if (!TextUtils.isEmpty(accountName)) {
      intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
    }

    result.putParcelable(AccountManager.KEY_INTENT, intent);
    return result;
  }

  /**
   * Adds an account of the specified accountType.
   *
   * @param response      to send the result back to the AccountManager when it becomes available.
   * @param accountType   the type of account to add.
   * @param authTokenType the type of auth token to retrieve after adding the account.
   * @param requiredFeatures a String array of authenticator-specific features that the added account
   *                         must support.
   * @param options       a Bundle of authenticator-specific options.
   * @return a Bundle holding the intent for the AccountManager.
   */
  @Override
  public Bundle addAccount(final AccountAuthenticatorResponse response, final String accountType
          , final String authTokenType, final String[] requiredFeatures,
          final Bundle options) throws NetworkErrorException {
    // No account exists yet, so the name is passed as null and the intent carries only the
    // response, type and token type.
    AppLog.d(TAG, "addAccount authTokenType: " + authTokenType);
    return createResultBundle(response, accountType, authTokenType, null);
  }

  @Override
  public Bundle confirmCredentials(final AccountAuthenticatorResponse response
          , final Account account, final Bundle options) throws NetworkErrorException {
    AppLog.d(TAG, "confirmCredentials");
    return null;
  }

  @Override
  public Bundle editProperties(final AccountAuthenticatorResponse response,
          final String accountType) {
    AppLog.d(TAG, "editProperties");
    return null;
  }

  @Override
  public Bundle getAuthToken(final AccountAuthenticatorResponse response,
          final Account account, final String authTokenType, final Bundle options)
          throws NetworkErrorException {
    AppLog.d(TAG, "getAuthToken account name: " + account.name);
    AppLog.d(TAG, "authTokenType: " + authTokenType);
    AppLog.d(TAG, "options: " + options.toString());
    // Same intent shape as addAccount, plus the existing account's type and name.
    return createResultBundle(response, account.type, authTokenType, account.name);
  }

  @Override
  public String getAuthTokenLabel(final String authTokenType) {
    AppLog.d(TAG, "getAuthTokenLabel");
    return null;
  }

  @Override
  public Bundle hasFeatures(final AccountAuthenticatorResponse response,
          final Account account, final String[] features) throws NetworkErrorException {
    AppLog.d(TAG, "hasFeatures");
    return null;
  }

  @Override
  public Bundle updateCredentials(final AccountAuthenticatorResponse response,
          final Account account, final String authTokenType, final Bundle options)
          throws NetworkErrorException {
    AppLog.d(TAG, "updateCredentials");
    return null;
  }
}
