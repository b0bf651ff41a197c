package by.com.bratetra.assistant4life.legacy.fragments;

import androidx.annotation.NonNull;

import b.d.a.a.e.d_2;

/**
 * The failure callback does nothing, so a failed location lookup keeps the current userLocation.
 */
class LocationFailureListener implements d_2 {

    final MapFragment fragment;

    LocationFailureListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull Exception exception) {
        // Failures to get the location are ignored
    }

}
