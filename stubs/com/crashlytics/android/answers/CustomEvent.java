// Stand-in for Crashlytics Answers CustomEvent (no analytics service here).
package com.crashlytics.android.answers;

public class CustomEvent {
    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
