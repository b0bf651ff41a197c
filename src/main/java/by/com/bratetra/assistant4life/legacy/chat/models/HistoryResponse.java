/*
 * Holds history entries, kept in a field named events and exposed through the messages accessors.
 */
package by.com.bratetra.assistant4life.legacy.chat.models;

import java.util.ArrayList;
import java.util.List;

public class HistoryResponse {
    private List<MessageHistoryEntry> events;

    /**
     * Never null: an unset list yields a fresh empty list that is not stored back.
     */
    public List<MessageHistoryEntry> getMessages() {
        if(null == events) {
            return new ArrayList<MessageHistoryEntry>();
        }

        return events;
    }

    public void setMessages(List<MessageHistoryEntry> messages) {
        this.events = messages;
    }
}
