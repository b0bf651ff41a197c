/*
 * Failure listener for MapFragment's location task. It keeps the fragment reference, but onFailure
 * leaves the fragment's state untouched.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class LocationFailureListener implements OnFailureListener {

    final MapFragment fragment;

    LocationFailureListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        // Failures to get the location are ignored
    }

}
