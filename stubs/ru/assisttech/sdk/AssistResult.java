// Stand-in for the Assist payment SDK's AssistResult: only the order states the app reads; no payment is made here.
package ru.assisttech.sdk;

public class AssistResult {
    public enum OrderState {
        IN_PROCESS, DELAYED, APPROVED, PARTIAL_APPROVED, PARTIAL_DELAYED, CANCELED, PARTIAL_CANCELED, DECLINED, TIMEOUT
    }
}
