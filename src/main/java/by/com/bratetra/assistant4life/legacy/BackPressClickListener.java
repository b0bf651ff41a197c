/*
 * Handles a dialog button press by cancelling the dialog, running the holder's callback when one
 * is set, and, if built with finishActivity true, calling onBackPressed on the holder's activity
 * cast to LifeDrawerActivity.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.DialogInterface;

import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;

class BackPressClickListener implements DialogInterface.OnClickListener {

    final MessageDialog holder;
    final  boolean finishActivity;

    BackPressClickListener(MessageDialog cf, boolean finishAct) {
        holder = cf;
        finishActivity = finishAct;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if(holder.callback != null) {
            holder.callback.onAction();
        }
        if(finishActivity) {
            ((LifeDrawerActivity) holder.activity).onBackPressed();
        }
    }
}
