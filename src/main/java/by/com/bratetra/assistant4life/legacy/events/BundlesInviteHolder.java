/*
 * Immutable wrapper around one BundlesInvite, giving it a distinct event type.
 */
package by.com.bratetra.assistant4life.legacy.events;

import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesInvite;

public class BundlesInviteHolder {
	public final BundlesInvite invite;

	public BundlesInviteHolder(BundlesInvite invite) {
		this.invite = invite;
	}

}
