// Stand-in for the Assist payment SDK's payment call: there is no gateway or card form here, so
// every order comes back not paid (declined, with no bill number); nothing can make it pay.
package ru.assisttech.sdk;

import android.app.Activity;

public final class AssistSDK {

    public interface ResultListener {
        void onResult(AssistResult result);
    }

    private AssistSDK() {
    }

    /** Pays the order of merchantId with that number and amount; the result goes to listener. */
    public static void pay(Activity activity, String merchantId, String orderNumber, String amount,
                           String email, ResultListener listener) {
        listener.onResult(new AssistResult(AssistResult.OrderState.DECLINED, ""));
    }
}
