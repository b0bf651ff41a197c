/*
 * Counts down until the password screen's resend button may be used again. Each tick shows the
 * remaining seconds, and at the end the button is re-enabled and the label cleared.
 */
package by.com.bratetra.assistant4life.legacy.fragments.forwarding;

import android.os.CountDownTimer;

class ResendTimer extends CountDownTimer {
    final ChangePasswordFragment fragment;

    ResendTimer(ChangePasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resendButton.setEnabled(true);
        fragment.timerView.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, and the integer division truncates, so 59500 ms
        // shows 59 seconds.
        fragment.timerView.setText(String.format("Повторить запрос можно будет через %d сек.", (int) millisUntilFinished / 1000));
    }
}
