/*
 * Passes taps from the services adapter to the balance fragment's list, toggling the tapped group
 * with animation; account selection is ignored.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.api.AccountListener;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

class ExpandableGroupListener implements AccountListener {

	final BalanceDetailsFragment owner;

	ExpandableGroupListener(BalanceDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAccountSelected(AccountData data) {
		// empty
	}

	@Override
	public void onTapView(int groupPosition) {

		// The same toggle as the list's own group-click listener in setupViews.
		if (owner.servicesList.isGroupExpanded(groupPosition)) {
			owner.servicesList.collapseGroupWithAnimation(groupPosition);
		} else {
			owner.servicesList.expandGroupWithAnimation(groupPosition);
		}
	}
}
