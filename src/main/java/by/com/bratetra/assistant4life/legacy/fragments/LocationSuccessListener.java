package by.com.bratetra.assistant4life.legacy.fragments;

import android.annotation.SuppressLint;
import android.os.Looper;

import b.d.a.a.e.e_2;

import com.google.android.gms.location.h_2;

class LocationSuccessListener implements e_2<h_2> {

	final MapFragment owner;

	LocationSuccessListener(MapFragment owner) {
		this.owner = owner;
	}

	/**
	 * Hands over the owner's request and callback, with updates delivered on the calling thread's
	 * looper.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void a(h_2 h_) {
		owner.locationClient.a(owner.locationRequest, owner.locationCallback, Looper.myLooper());
	}
}
