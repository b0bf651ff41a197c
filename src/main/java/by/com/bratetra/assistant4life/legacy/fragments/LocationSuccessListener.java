/*
 * Once the location-settings check succeeds, starts location updates on the map fragment using the
 * fragment's client, request and callback; updates are delivered on the looper of the calling
 * thread.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.location.LocationSettingsResponse;

class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

	final MapFragment owner;

	LocationSuccessListener(MapFragment owner) {
		this.owner = owner;
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onSuccess(LocationSettingsResponse h_) {
		owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback, Looper.myLooper());
	}
}
