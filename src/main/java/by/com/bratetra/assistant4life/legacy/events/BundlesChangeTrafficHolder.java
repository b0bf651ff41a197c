/*
 * Immutable wrapper carrying one BundlesChangeTraffic object, so it can travel as an event of its
 * own type.
 */
package by.com.bratetra.assistant4life.legacy.events;

import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesChangeTraffic;

public class BundlesChangeTrafficHolder {
	public final BundlesChangeTraffic changeTraffic;

	public BundlesChangeTrafficHolder(BundlesChangeTraffic changeTraffic) {
		this.changeTraffic = changeTraffic;
	}

}
