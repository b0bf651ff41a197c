// Stand-in for Google Maps UiSettings: keeps the switches the app sets (Google Maps is not rebuilt here).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButton = true, rotateGestures = true, mapToolbar = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }
}
