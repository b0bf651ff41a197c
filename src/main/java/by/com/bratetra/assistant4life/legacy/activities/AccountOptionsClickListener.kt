/*
 * Reads which row of a single-choice AlertDialog list is checked, ignoring the which argument, and
 * opens a screen for the bound account. Row 0 shows a profile photo dialog. Row 1 swaps a balance
 * transfer fragment into the activity's frame container with slide animations and a back stack
 * entry. Row 2 hands the account to the activity's confirmation flow.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.app.AlertDialog
import android.content.DialogInterface
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.legacy.AppLog
import by.com.bratetra.assistant4life.legacy.fragments.ProfilePhotoDialog
import by.com.bratetra.assistant4life.legacy.fragments.ServiceDetailsFragment
import by.com.bratetra.assistant4life.legacy.fragments.forwarding.BalanceTransferFragment
import by.com.bratetra.assistant4life.legacy.models.authorization.AccountData

internal class AccountOptionsClickListener(
        internal val activity: LifeDrawerActivity,
        internal val account: AccountData) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The cast requires an android.app.AlertDialog; any other DialogInterface throws
        // ClassCastException.
        val alertDialog = dialog as AlertDialog
        val listView = alertDialog.listView
        // This is -1 (ListView.INVALID_POSITION) when no row is checked, which matches no branch,
        // so the click does nothing.
        val selectedPosition = listView.checkedItemPosition
        AppLog.log(activity.getLogTag(), "selectedPosition: $selectedPosition")
        when (selectedPosition) {
            0 -> {
                ProfilePhotoDialog.newInstance(account).show(activity.supportFragmentManager, "dialog")
            }
            1 -> {
                val fragmentManager = activity.supportFragmentManager
                // 1 opens balance transfer, but only when no fragment tagged
                // ServiceDetailsFragment.TAG is present.
                val servicesContainer = fragmentManager.findFragmentByTag(ServiceDetailsFragment.TAG)
                if (servicesContainer == null) {
                    val balanceTransferFragment = BalanceTransferFragment.newInstance(account.name)
                    try {
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(
                                        R.animator.fragment_slide_left_enter,
                                        R.animator.fragment_slide_left_exit,
                                        R.animator.fragment_slide_right_enter,
                                        R.animator.fragment_slide_right_exit)
                                .replace(R.id.frame_container, balanceTransferFragment, activity.getString(R.string.functions_balance_transfer))
                                .addToBackStack(activity.getString(R.string.functions_balance_transfer))
                                .commit()
                    } catch (e: IllegalStateException) {
                        // commit throws IllegalStateException once the activity has saved its
                        // state; the error is printed and the transfer screen is simply not shown.
                        e.printStackTrace()
                    }

                }
            }
            2 -> {
                LifeDrawerActivity.showAccountConfirmFromActivity(activity, account)
            }
        }
    }
}
