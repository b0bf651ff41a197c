/*
 * Account listener for InternetServicesFragment that reacts only to taps: onTapView toggles the
 * group at the given position with animation, the same way GroupClickListener does.
 * onAccountSelected does nothing.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.api.AccountListener;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;
import by.com.bratetra.assistant4life.legacy.AppLog;

class GroupTapListener implements AccountListener {

    final InternetServicesFragment fragment;

    GroupTapListener(InternetServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTapView(int position) {

        AppLog.d(InternetServicesFragment.TAG, "onTapView position: " + position);
        // position is used directly as a group index, so callers must pass a group position within
        // the adapter's range.
        if (fragment.listView.isGroupExpanded(position)) {

            // Collapse the expanded group
            fragment.listView.collapseGroupWithAnimation(position);
        } else {

            // Expand the Collapsed group
            fragment.listView.expandGroupWithAnimation(position);
        }
    }

    @Override
    public void onAccountSelected(AccountData accountData) {

    }
}
