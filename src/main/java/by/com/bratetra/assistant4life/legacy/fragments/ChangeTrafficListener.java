/*
 * Dialog action after a successful traffic change: it reaches through the callback to the fragment
 * and reloads that fragment's data.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.api.ActionCallback;

class ChangeTrafficListener implements ActionCallback {
    final ChangeTrafficCallback2 owner;

    ChangeTrafficListener(ChangeTrafficCallback2 callback) {
        this.owner = callback;
    }

    @Override
    public void onAction() {
        this.owner.owner.loadData();
    }
}
