/*
 * Turns the reply to a balance transfer request into what the user sees. A successful reply with a
 * positive success flag shows the amount in a confirmation dialog and reports the action to the
 * activity through TextCallback. An HTTP error is mapped from its message code to a specific error
 * text, falling back to the server's description. Network failures reload the drawer, and other
 * failures show the generic error dialog.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.api.TextCallback;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TransferResponseCallback implements Callback<APIResponse> {
    final BalanceTransferFragment fragment;

    TransferResponseCallback(BalanceTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<APIResponse> call, Throwable t) {
        AppLog.log(BalanceTransferFragment.TAG, "onFailure: " + t.getMessage());
        if (t instanceof IOException)
            fragment.reloadDrawer();
        else
            fragment.showErrorDialog(fragment.activity);

        fragment.setProgress(false);
    }

    @Override
    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
        if (response.isSuccessful()) {
            AppLog.log(BalanceTransferFragment.TAG, "passwordCallback getStatus");
            APIResponse apiResponse = response.body();
            try {
                // A false success flag shows no dialog, but progress is still cleared below.
                if (apiResponse.getSuccess()) {
                    MessageDialog dialog = new MessageDialog(fragment.activity);
                    if (BalanceTransferFragment.isDenominationActive()) {
                        // Example: transferAmountText "1.5" becomes "1,50", because the ru-RU
                        // locale uses a comma as the decimal separator.
                        String formattedAmount = String.format(new Locale("ru", "RU"), "%.2f", Double.valueOf(fragment.transferAmountText));
                        dialog.showDialog(1, String.format(fragment.getString(R.string.dialog_message_ntf2_denomination), formattedAmount), true);
                    } else {
                        dialog.showDialog(1, String.format(fragment.getString(R.string.dialog_message_ntf2), fragment.transferAmountText), true);
                    }
                    ((TextCallback) fragment.activity).onText("functions_balance_transfer");
                }
            } catch (IllegalStateException e) {
                AppLog.log(BalanceTransferFragment.TAG, "IllegalStateException");
                e.printStackTrace();
            }
            fragment.setProgress(false);

        } else {
            APIResponse apiResponse = null;
            try {
                apiResponse = ApiErrorParser.parseError(response);
                MessageDialog dialog = new MessageDialog(fragment.activity);

                // The mapping has two steps: the server code becomes a local number, and the
                // number picks the message. Unknown codes keep -1 and reach the default branch,
                // which shows the server's error description.
                int errorCode = -1;
                // getMessage never returns null, so an error with no message takes the default branch.
                switch (apiResponse.getMessage()) {
                    case "NOT_ENOUGH_MONEY":
                        errorCode = 2;
                        break;
                    case "MSISDN_IS_INVALID":
                        errorCode = 3;
                        break;
                    case "AMOUNT_IS_MORE_THAN_ALLOWED_ON_PERIOD":
                        errorCode = 0;
                        break;
                    case "MSISDN_IS_NOT_IN_ACTIVE_STATE":
                        errorCode = 1;
                        break;
                    case "IS_NOT_INDIVIDUAL_PREPAID":
                        errorCode = 4;
                        break;
                    case "INCORRECT_TARIFF_FOR_SERVICE":
                        errorCode = 5;
                        break;
                }

                switch (errorCode) {
                    case 0:
                        dialog.show(0, fragment.getString(R.string.dialog_message_err19));
                        break;
                    case 1:
                        dialog.show(0, fragment.getString(R.string.dialog_message_err27));
                        break;
                    case 2:
                        dialog.show(0, fragment.getString(R.string.dialog_message_err12));
                        break;
                    case 3:
                        dialog.show(0, fragment.getResources().getString(R.string.dialog_message_err10));
                        break;
                    case 4:
                        dialog.show(0, fragment.getResources().getString(R.string.dialog_message_err28));
                        break;
                    case 5:
                        dialog.show(0, fragment.getResources().getString(R.string.dialog_message_err29));
                        break;
                    default:
                        fragment.showErrorDialogWithMessage(fragment.activity, apiResponse.getErrorDescription());
                }
                // Reached only if no NullPointerException was thrown above. When one is thrown, it
                // is logged and progress stays as it was.
                fragment.setProgress(false);

            } catch (NullPointerException e) {
                AppLog.log(BalanceTransferFragment.TAG, "response body NullPointerException");
                e.printStackTrace();
            }

        }
    }
}
