/*
 * Settings button handler for NoInternetDialog: from the dialog's activity it starts the system
 * screen for picking a Wi-Fi network, using the android.net.wifi.PICK_WIFI_NETWORK action.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final NoInternetDialog owner;
    WifiSettingsClickListener(NoInternetDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        owner.activity.startActivity(intent);
    }
}
