package by.com.bratetra.assistant4life.legacy.fragments;

import android.location.Location;

import androidx.annotation.NonNull;

import b.d.a.a.e.c_2;
import b.d.a.a.e.h_2;

class LocationCompleteListener implements c_2<Location> {

    final MapFragment fragment;

    LocationCompleteListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull h_2<Location> task) {
        Location mCurrentLocation = task.b();
        // A null result leaves the previous userLocation in place rather than clearing it.
        if (mCurrentLocation != null) {
            fragment.userLocation = mCurrentLocation;
        }
    }
}
