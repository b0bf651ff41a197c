// Stand-in for the Assist payment SDK's AssistResult: the order state and bill number of a payment; no payment is made here.
package ru.assisttech.sdk;

public class AssistResult {
    public enum OrderState {
        IN_PROCESS, DELAYED, APPROVED, PARTIAL_APPROVED, PARTIAL_DELAYED, CANCELED, PARTIAL_CANCELED, DECLINED, TIMEOUT
    }

    private final OrderState orderState;
    private final String billNumber;

    AssistResult(OrderState orderState, String billNumber) {
        this.orderState = orderState;
        this.billNumber = billNumber;
    }

    public OrderState getOrderState() {
        return orderState;
    }

    /** The gateway's number of the payment; none when nothing was paid. */
    public String getBillNumber() {
        return billNumber;
    }
}
