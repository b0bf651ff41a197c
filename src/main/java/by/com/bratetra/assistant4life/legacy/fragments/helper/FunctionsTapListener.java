/*
 * Serves as the AccountListener for FunctionsFragment's adapter. A tap toggles the group at that
 * position between expanded and collapsed with animation, and account selection does nothing.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.api.AccountListener;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

class FunctionsTapListener implements AccountListener {

    final FunctionsFragment fragment;

    FunctionsTapListener(FunctionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTapView(int position) {
        AppLog.log(FunctionsFragment.TAG, "onTapView position: " + position);
        // The adapter's tap position is used directly as the group index.
        if (fragment.functionsList.isGroupExpanded(position)) {
            fragment.functionsList.collapseGroupWithAnimation(position);
        } else {
            fragment.functionsList.expandGroupWithAnimation(position);
        }
    }

    @Override
    public void onAccountSelected(AccountData account) {
    }
}
