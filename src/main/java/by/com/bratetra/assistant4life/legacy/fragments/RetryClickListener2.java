/*
 * Dialog click listener that calls restartTask on the owning fragment whichever button was
 * pressed; in TariffsFragment that reruns fillUpData.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

class RetryClickListener2 implements DialogInterface.OnClickListener {
    final BaseFragment owner;

    RetryClickListener2(BaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.restartTask();
    }
}
