// Stand-in for Google Maps BitmapDescriptor: names the image of a marker (Google Maps is not rebuilt here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
