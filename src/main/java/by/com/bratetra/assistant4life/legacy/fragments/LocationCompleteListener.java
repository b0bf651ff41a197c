/*
 * Stores the device location in MapFragment.userLocation only when the task succeeds with a
 * non-null result. A failed task or a null location leaves any earlier value in place.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class LocationCompleteListener implements OnCompleteListener<Location> {

    final MapFragment fragment;

    LocationCompleteListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        Location mCurrentLocation = task.isSuccessful() ? task.getResult() : null;
        if (mCurrentLocation != null) {
            fragment.userLocation = mCurrentLocation;
        }
    }
}
