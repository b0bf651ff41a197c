/*
 * Mirrors the payment SDK's order states as an app enum in which each state carries a string
 * resource for its label and a color resource for display. Callers convert an SDK value through
 * from(), then read getLabel() and getColorResource() to show it.
 */
package by.com.bratetra.assistant4life.legacy.models.assist;

import by.com.bratetra.assistant4life.R;

import ru.assisttech.sdk.AssistResult;

/**
 * Model enum class AssistResult.OrderState with clean descriptive fields
 */

public enum OrderState {
    IN_PROCESS(R.string.order_state_in_process, R.color.order_state_in_process),
    DELAYED(R.string.order_state_delayed, R.color.order_state_delayed),
    APPROVED(R.string.order_state_approved, R.color.order_state_approved),
    PARTIAL_APPROVED(R.string.order_state_partial_approved, R.color.order_state_partial_approved),
    PARTIAL_DELAYED(R.string.order_state_partial_delayed, R.color.order_state_partial_delayed),
    CANCELED(R.string.order_state_canceled, R.color.order_state_canceled),
    PARTIAL_CANCELED(R.string.order_state_partial_canceled, R.color.order_state_partial_canceled),
    DECLINED(R.string.order_state_declined, R.color.order_state_declined),
    TIMEOUT(R.string.order_state_timeout, R.color.order_state_timeout),
    UNKNOWN(R.string.order_state_unknown, R.color.order_state_unknown);

    private int mLabel;
    private int mColorResource;

    /**
     * Both arguments are Android resource ids, so they must be resolved through a Context before
     * use.
     */
    OrderState(int label, int colorResource) {
        mLabel = label;
        mColorResource = colorResource;
    }

    /**
     * Maps each SDK state to the constant of the same name. The default branch turns any SDK state
     * not listed here into UNKNOWN, so such a state still gets a label and color.
     */
    public static OrderState from(AssistResult.OrderState orderState) {
        switch (orderState) {
            case IN_PROCESS:
                return IN_PROCESS;
            case DELAYED:
                return DELAYED;
            case APPROVED:
                return APPROVED;
            case PARTIAL_APPROVED:
                return PARTIAL_APPROVED;
            case PARTIAL_DELAYED:
                return PARTIAL_DELAYED;
            case CANCELED:
                return CANCELED;
            case PARTIAL_CANCELED:
                return PARTIAL_CANCELED;
            case DECLINED:
                return DECLINED;
            case TIMEOUT:
                return TIMEOUT;
            default:
                return UNKNOWN;
        }
    }

    public int getColorResource() {
        return mColorResource;
    }

    public int getLabel() {
        return mLabel;
    }
}
