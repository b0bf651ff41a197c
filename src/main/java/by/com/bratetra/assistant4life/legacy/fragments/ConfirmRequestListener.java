/*
 * Positive-button handler that removes the group member identified by code: it turns progress on,
 * then enqueues the removal request, whose reply goes to the fragment's saveCallback.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

class ConfirmRequestListener implements DialogInterface.OnClickListener {

    final MemberChangeFragment fragment;
    final String code;

    ConfirmRequestListener(MemberChangeFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Progress is shown before the call is queued, so the screen reflects the pending request.
        fragment.setProgress(true);
        fragment.apiService.removeUserFromGroup(code)
                .enqueue(fragment.saveCallback);
    }
}
