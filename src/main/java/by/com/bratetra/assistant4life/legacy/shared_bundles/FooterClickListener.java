/*
 * Routes footer button clicks by view id to the matching FooterView action, such as switching
 * panels or asking the listener to cancel, save or pick a contact. Ids not listed are ignored.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.view.View;

import by.com.bratetra.assistant4life.R;

class FooterClickListener implements View.OnClickListener
{
    final FooterView footerView;

    FooterClickListener(FooterView footerView)
    {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Cancelling an invite only returns to the choice panel without notifying the
            // listener, unlike cancelling a share.
            case R.id.btn_cancel_invite:
                footerView.showPanel(0);
                break;

            case R.id.btn_cancel_share:
                footerView.cancelShare();
                break;

            case R.id.btn_invite:
                footerView.showInviteControls();
                break;

            case R.id.btn_invite_user:
                footerView.submitInvite();
                break;

            case R.id.btn_pick_contact:
                footerView.pickContact();
                break;

            case R.id.btn_save_share:
                footerView.saveShare();
                break;

            case R.id.btn_share:
                footerView.showShareControls();
                break;

        }
    }
}
