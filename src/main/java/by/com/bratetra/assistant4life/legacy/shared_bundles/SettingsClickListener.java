/*
 * Click listener that calls notifySettingsClicked on its OwnerMemberView only when the clicked
 * view has the image_settings id; clicks on any other view are ignored.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.view.View;

import by.com.bratetra.assistant4life.R;

class SettingsClickListener implements View.OnClickListener {

    final OwnerMemberView ownerView;

    SettingsClickListener(OwnerMemberView ownerView) {
        this.ownerView = ownerView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_settings) {
            ownerView.notifySettingsClicked();
        }
    }
}
