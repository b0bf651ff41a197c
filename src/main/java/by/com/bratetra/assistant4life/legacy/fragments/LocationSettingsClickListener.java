/*
 * On a dialog button click, opens the system location source settings with request code 333, so
 * the result comes back to that fragment's onActivityResult.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    final MapFragment fragment;

    LocationSettingsClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivityForResult(gpsOptionsIntent, 333);
    }
}
