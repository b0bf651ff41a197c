package by.com.bratetra.assistant4life.legacy.api;

import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

/**
 * Receives account status changes and the selection of an account.
 */
public interface AccountListener {
    void onStatusChanged(int status);

    void onAccountSelected(AccountData account);
}
