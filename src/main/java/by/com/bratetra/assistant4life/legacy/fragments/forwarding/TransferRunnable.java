/*
 * Validates the transfer form and sends the request; BalanceTransferFragment runs it 500 ms after
 * a click. It strips the currency text from the amount, parses it according to the denomination
 * mode, and builds the full number from "375", the selected prefix and the number field. It then
 * checks the number length, the amount range and that the target is not the user's own number.
 * Valid input enqueues the matching API call with transferCallback and turns progress on; each
 * rejection shows an error dialog instead.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.text.TextUtils;
import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.MessageDialog;

import retrofit2.Call;

class TransferRunnable implements Runnable {
    final BalanceTransferFragment fragment;
    final View view;

    TransferRunnable(BalanceTransferFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getId() == R.id.btnBalanceTransfer) {
            // -1 marks a missing or unparseable amount. It stays -1 if parsing throws, which leads
            // to the generic input error below.
            double amount = -1;

            String string = null;
            try {
                string = String.format("[%s,.\\s]", "руб.");
                String cleanString = fragment.amountInput.getText().toString().replaceAll(string, "");
                AppLog.log(BalanceTransferFragment.TAG, "cleanString: " + cleanString);

                if (BalanceTransferFragment.isDenominationActive()) {
                    // Example: "1,50 руб." is stripped to "150", which gives 1.5, and
                    // transferAmountText becomes "1.5".
                    amount = Double.valueOf(cleanString) / 100;
                    fragment.transferAmountText = String.valueOf(amount);

                } else {
                    // In normal mode the stripped text itself is sent, e.g. "500" for an amount of
                    // 500.
                    amount = (double) Double.valueOf(cleanString);
                    fragment.transferAmountText = cleanString;
                }

            } catch (NumberFormatException e) {
                AppLog.log(BalanceTransferFragment.TAG, "NumberFormatException");
                e.printStackTrace();
            }

            String number = fragment.numberInput.getText().toString();
            AppLog.log(BalanceTransferFragment.TAG, "amount: " + amount);


            MessageDialog dialog = new MessageDialog(fragment.activity);
            // Set before validation, so the stored target changes even when the input is rejected.
            fragment.transferTarget = "375" + fragment.prefixSpinner.getSelectedItem().toString() + fragment.numberInput.getText().toString();
            // Checks run in order: an empty number or missing amount, then a length other than 7,
            // then an amount outside the inclusive min/max range, then the user's own number.
            if (!TextUtils.isEmpty(number) && amount != -1) {
                if (number.length() != 7)
                    dialog.show(0, fragment.getString(R.string.dialog_message_err6));
                else if (amount < fragment.minAmount || amount > fragment.maxAmount)
                    dialog.show(0, fragment.getString(R.string.dialog_message_err11));
                else if (fragment.transferTarget.equals(Assistant4LifeApplication.getInstance().getUsername()))
                    dialog.show(0, fragment.getString(R.string.dialog_message_err25));
                else {
                    AppLog.log(BalanceTransferFragment.TAG, "amountStr: " + fragment.transferAmountText);
                    AnalyticsHelper.sendGAEventDefault(fragment.getString(R.string.functions_balance_transfer), fragment.getString(R.string.analytics_screen_name_functions), fragment.getString(R.string.analytics_action_balance_transfer));

                    // Denomination mode sends the double and normal mode sends the text;
                    // restartTask always resends the text.
                    Call<APIResponse> transferCall = BalanceTransferFragment.isDenominationActive()
                            ? fragment.apiService.transferBalance(fragment.transferTarget, amount)
                            : fragment.apiService.transferBalanceStringAmount(fragment.transferTarget, fragment.transferAmountText);
                    transferCall.enqueue(fragment.transferCallback);

                    fragment.setProgress(true);
                }
            } else {
                dialog.show(0, fragment.getString(R.string.dialog_message_err4));
            }
        }
    }
}
