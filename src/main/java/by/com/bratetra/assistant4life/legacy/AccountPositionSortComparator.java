/*
 * Orders AccountData values by ascending position, returning the gap between the two positions.
 */
package by.com.bratetra.assistant4life.legacy;

import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import java.util.Comparator;

class AccountPositionSortComparator implements Comparator<AccountData> {

    final Assistant4LifeApplication application;

    AccountPositionSortComparator(Assistant4LifeApplication application) {
        this.application = application;
    }

    @Override
    public int compare(AccountData account, AccountData account1) {
        // Positions 7 and 2 give 5, a positive result, so the second account sorts before the
        // first.
        return account.getPosition() - account1.getPosition();
    }
}
