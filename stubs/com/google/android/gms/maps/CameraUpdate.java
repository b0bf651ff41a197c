// Stand-in for Google Maps CameraUpdate: a move that fits bounds into the map's size less padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The zoom at which the bounds fill the view: 256 px show the world at zoom 0 (Web Mercator). */
    CameraPosition apply(int width, int height) {
        double w = Math.max(width - 2 * padding, 256), h = Math.max(height - 2 * padding, 256);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double zoom = Math.min(log2(w * 360 / (256 * lngSpan)), log2(h * 2 * Math.PI / (256 * ySpan)));
        return CameraPosition.fromLatLngZoom(bounds.getCenter(), (float) Math.max(2, Math.min(21, zoom)));
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
