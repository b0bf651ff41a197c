/*
 * Orders AccountData values by ascending position, for use wherever accounts are sorted.
 */
package by.com.bratetra.assistant4life.legacy;

import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import java.util.Comparator;

class AccountPositionComparator implements Comparator<AccountData> {
    final Assistant4LifeApplication application;

    AccountPositionComparator(Assistant4LifeApplication application) {
        this.application = application;
    }

    @Override
    public int compare(AccountData object, AccountData object1) {
        // Returns the difference of the positions, so positions 3 and 5 give -2 and the first
        // account sorts earlier.
        return object.getPosition() - object1.getPosition();
    }
}
