/*
 * Hands the system the account authenticator's binder whenever the service is bound, creating the
 * authenticator lazily on first use.
 */
package by.com.bratetra.assistant4life.legacy.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import by.com.bratetra.assistant4life.legacy.AppLog;

/**
 * Service that exposes the account authenticator to the system.
 */
public class LifeAuthenticatorService extends Service {

  private static final String TAG = "LifeAuthenticatorService";

  /**
   * Static, so every binding in the process reuses the first authenticator, built with the first
   * service instance as its context.
   */
  private static AccountAuthenticator authenticator = null;

  private AccountAuthenticator getAuthenticator() {
    if (authenticator == null)
      authenticator = new AccountAuthenticator(this);
    return authenticator;
  }


  @Override
  public IBinder onBind(Intent intent) {
    AppLog.d(TAG, "onBind");
    return this.getAuthenticator().getIBinder();
  }
}
