/*
 * Forwards changes of the footer's share-equal checkbox to the footer's listener, and does nothing
 * while no listener is set.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.widget.CompoundButton;

class FooterCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final FooterView footerView;

    FooterCheckedListener(FooterView footerView)
    {
        this.footerView = footerView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        if (footerView.listener != null)
        {
            footerView.listener.onShareEqualChanged(b);
        }
    }
}
