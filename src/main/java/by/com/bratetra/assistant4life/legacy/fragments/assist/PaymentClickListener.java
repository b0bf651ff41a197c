/*
 * Handles clicks on the payment screen: three link items open external pages through
 * fragment.openUrl, and the pay button drives a two-step check-then-pay flow.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.view.View;

import by.com.bratetra.assistant4life.R;

class PaymentClickListener implements View.OnClickListener {
    final AssistPaymentFragment fragment;

    PaymentClickListener(AssistPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_phone_number:
                fragment.openUrl("https://e-pay.by/life/phone");
                break;
            case R.id.payment_fine:
                fragment.openUrl("https://e-pay.by/life/fine");
                break;

            case R.id.payment_other:
                fragment.openUrl("http://www.mobile-operator.example/private/about/kak_oplatit");
                break;
            // While the number is unchecked, a press only runs checkMsisdn; once it is marked
            // checked, a press pays only if validateFields passes. The keyboard is hidden in both
            // cases.
            case R.id.btn_pay:
                if (fragment.isMsisdnChecked()) {
                    if (fragment.validateFields()) {
                        fragment.pay();
                    }
                } else fragment.checkMsisdn();

                fragment.hideKeyboard();
                break;
            default:
                break;
        }
    }
}
