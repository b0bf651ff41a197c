/*
 * Save handler for ProfilePhotoDialog. It moves the temporary photo temp.jpg, if present, onto the
 * account's photo file, stores the text of the tag field as the "tag" user data of each device
 * account of the app's type whose name equals the account's name, and then asks the hosting
 * activity to refresh its account list.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.ChangeAccountsInfoActivity;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData;

import java.io.File;

class SaveAccountClickListener implements DialogInterface.OnClickListener {

    final ProfilePhotoDialog fragment;
    /**
     * Destination of the rename, not the temporary file itself.
     */
    final File tempFile;
    final AccountData account;

    SaveAccountClickListener(ProfilePhotoDialog fragment, File file, AccountData account) {
        this.fragment = fragment;
        this.tempFile = file;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // This local shadows the field: the local is the temp.jpg source and this.tempFile is the
        // rename target.
        File tempFile = new File(fragment.getActivity().getExternalFilesDir(null), "temp.jpg");
        if (tempFile.exists()) {
            AppLog.log(ProfilePhotoDialog.TAG, "DELETE TEMP");
            // renameTo returns false on failure, in which case temp.jpg stays where it is.
            tempFile.renameTo(this.tempFile);
        }
        String name = fragment.tagInput.getText().toString();

        AccountManager accountManager = AccountManager.get(fragment.getActivity());
        // Accounts are looked up with the app's package name as the account type, and the name
        // match below is exact and case-sensitive.
        Account[] accounts = accountManager.getAccountsByType(fragment.getActivity().getPackageName());
        for (Account acc : accounts) {
            if (acc.name.equals(account.getName())) {
                accountManager.setUserData(acc, "tag", name);
            }
        }
        // Only these two host activities are told to refresh; any other host gets no refresh call.
        if (fragment.getActivity() instanceof ChangeAccountsInfoActivity) {
            AppLog.log(ProfilePhotoDialog.TAG, "instanceof ChangeAccountsInfoActivity");
            ((ChangeAccountsInfoActivity) fragment.getActivity()).refreshAccounts();
        } else if (fragment.getActivity() instanceof LifeDrawerActivity) {
            AppLog.log(ProfilePhotoDialog.TAG, "instanceof LifeDrawerActivity");
            ((LifeDrawerActivity) fragment.getActivity()).refreshAccountList();
        }
    }
}
