/*
 * Validates the amount or email field when it loses focus, through the fragment's validateAmount
 * and validateEmail.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.view.View;

import by.com.bratetra.assistant4life.R;

class PaymentFocusListener implements View.OnFocusChangeListener {
    final AssistPaymentFragment fragment;

    PaymentFocusListener(AssistPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus is ignored, so checks run only as the user leaves a field; other fields
        // are not checked.
        if (hasFocus) return;

        switch (v.getId()) {
            case R.id.amount:
                fragment.validateAmount();
                break;

            case R.id.email:
                fragment.validateEmail();
                break;

            default:
                break;
        }
    }
}
