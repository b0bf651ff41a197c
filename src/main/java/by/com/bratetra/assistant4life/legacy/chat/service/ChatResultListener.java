/*
 * Listener for ChatRepository results: each callback class calls exactly one of these methods,
 * with error true on failure. On failure the payload is null, except in onMessageResult, which
 * always gets back the sent message.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import by.com.bratetra.assistant4life.legacy.chat.models.Destination;
import by.com.bratetra.assistant4life.legacy.chat.models.MessageHistoryEntry;

import co.intentservice.chatui.models.ChatMessage;

import java.util.List;

public interface ChatResultListener {
    void onResult(boolean error);
    void onDestinationResult(boolean error, Destination destination);
    void onMessageResult(boolean error, ChatMessage message);
    void onHistoryResult(boolean error, List<MessageHistoryEntry> messages);
    void onDestinationsResult(boolean error, Destination destination);
}
