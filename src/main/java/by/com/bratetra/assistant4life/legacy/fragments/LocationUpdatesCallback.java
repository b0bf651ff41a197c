package by.com.bratetra.assistant4life.legacy.fragments;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.e_2;

/**
 * Keeps the owner's userLocation current and notifies the map on every location update.
 */
class LocationUpdatesCallback extends e_2 {

	final MapFragment owner;

	LocationUpdatesCallback(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(LocationResult locationResult) {
		super.a(locationResult);
		// The field is stored before onMyLocationChange so the owner reads the same value.
		owner.userLocation = locationResult.j();
		owner.onMyLocationChange(owner.userLocation);
	}
}
