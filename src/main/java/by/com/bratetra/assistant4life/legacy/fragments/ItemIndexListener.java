/*
 * Stores each index it receives as the selected colour index of MemberChangeFragment, so the last
 * index delivered wins.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.api.IndexCallback;

class ItemIndexListener implements IndexCallback {

    final MemberChangeFragment fragment;

    ItemIndexListener(MemberChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndex(int index) {
        fragment.selectedColorIndex = index;
    }
}
