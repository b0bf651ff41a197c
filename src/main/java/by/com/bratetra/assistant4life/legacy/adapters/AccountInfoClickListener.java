/*
 * Opens the profile photo dialog for the tapped account row, showing it through the fragment
 * manager of the screen that hosts the adapter.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.view.View;

import by.com.bratetra.assistant4life.legacy.activities.ChangeAccountsInfoActivity;
import by.com.bratetra.assistant4life.legacy.fragments.ProfilePhotoDialog;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

class AccountInfoClickListener implements View.OnClickListener {
    final AccountsAdapter adapter;
    final AccountData account;

    AccountInfoClickListener(AccountsAdapter adapter, AccountData account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be a ChangeAccountsInfoActivity; any other
        // context throws ClassCastException here.
        ProfilePhotoDialog.newInstance(account).show(((ChangeAccountsInfoActivity) (adapter.context)).getSupportFragmentManager(), "dialog");
    }
}
