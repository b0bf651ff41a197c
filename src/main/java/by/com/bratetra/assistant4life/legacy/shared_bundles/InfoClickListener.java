/*
 * Click handler for the replenish control that tells the InfoView's listener, if one is set, that
 * a replenish was requested.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.view.View;

class InfoClickListener implements View.OnClickListener
{
    final InfoView infoView;

    InfoClickListener(InfoView infoView)
    {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View view)
    {
        if (infoView.listener != null)
        {
            infoView.listener.onReplenishClicked();
        }
    }
}
