package by.com.bratetra.assistant4life.legacy.api;

import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

/**
 * Receives a tap on a row, by its position, and the selection of an account.
 */
public interface AccountListener {
    void onTapView(int position);

    void onAccountSelected(AccountData account);
}
