// Stand-in for Google Play services LocationCallback (Play services are not rebuilt here).
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
