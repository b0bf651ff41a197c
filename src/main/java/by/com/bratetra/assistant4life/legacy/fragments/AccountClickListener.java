/*
 * Click listener bound to one account: a tap asks ProfilePhotoDialog to show the photo-source
 * choice for that account, which was fixed when the listener was built.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

class AccountClickListener implements View.OnClickListener {

    final ProfilePhotoDialog fragment;
    final AccountData account;

    AccountClickListener(ProfilePhotoDialog fragment, AccountData account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhotoSourceDialog(account);

    }
}
