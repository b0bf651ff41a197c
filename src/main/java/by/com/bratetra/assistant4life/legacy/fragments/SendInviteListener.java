/*
 * Dialog action after a successful invite: it reaches through the callback to the fragment and
 * reloads that fragment's data.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.api.ActionCallback;

class SendInviteListener implements ActionCallback {
    final SendInviteCallback owner;

    SendInviteListener(SendInviteCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onAction() {
        this.owner.owner.loadData();
    }
}
