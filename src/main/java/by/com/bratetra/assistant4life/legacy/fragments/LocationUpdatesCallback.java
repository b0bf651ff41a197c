/*
 * Stores the latest location of each result on the map fragment and passes it to
 * onMyLocationChange.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;

class LocationUpdatesCallback extends LocationCallback {

	final MapFragment owner;

	LocationUpdatesCallback(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationResult(LocationResult locationResult) {
		super.onLocationResult(locationResult);
		// userLocation is set before onMyLocationChange runs.
		owner.userLocation = locationResult.getLastLocation();
		owner.onMyLocationChange(owner.userLocation);
	}
}
