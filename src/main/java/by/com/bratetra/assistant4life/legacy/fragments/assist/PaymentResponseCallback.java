/*
 * Acts on the payment request's reply by its status: success goes to onPaymentSuccess, a failure
 * shows the server message, an unexpected error hides the keyboard and shows the error view, and
 * field warnings are marked on the fields.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import by.com.bratetra.assistant4life.legacy.models.assist.PaymentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentResponseCallback implements Callback<PaymentResponse> {
    final AssistPaymentFragment fragment;

    PaymentResponseCallback(AssistPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // Replies with a non-2xx HTTP code are dropped with no change to the screen.
        if (!response.isSuccessful()) {
            return;
        }

        PaymentResponse body = response.body();
        switch (body.getStatus()) {
            case SUCCESS:
                fragment.onPaymentSuccess(response.body());
                break;

            case FAIL:
                fragment.showMessage(body.getMessage());
                break;

            case UNEXPECTED_ERROR:
                fragment.hideKeyboard();
                fragment.showUnexpectedError(true, body.getMessage());
                break;

            case FIELD_WARN:
                fragment.showFieldErrors(body.getErrors());
                break;

            default:
                break;
        }
    }

    /**
     * Network or conversion failures reuse the unexpected-error view and show the exception's
     * message.
     */
    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        fragment.hideKeyboard();
        fragment.showUnexpectedError(true, t.getMessage());
    }
}
