// Stand-in for Google Maps BitmapDescriptor: the image of a marker, which the map does not draw (Google Maps is not rebuilt here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
