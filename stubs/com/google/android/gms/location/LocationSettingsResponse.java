// Stand-in for Google Play services LocationSettingsResponse: the answer that location is available.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
