// Stand-in for co.intentservice.chatui.models.ChatMessage of the app's chatui fork (not served):
// one chat line, with the fork's INFO type and file messages (name shown, url opened on a tap).
package co.intentservice.chatui.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatMessage {
    public enum Type {
        SENT, RECEIVED, INFO
    }

    private final String message;
    private final long timestamp;
    private final Type type;
    private final String sender;
    private final boolean file;
    private final String url;

    public ChatMessage(String message, long timestamp, Type type) {
        this(message, timestamp, type, null, false, null);
    }

    public ChatMessage(String message, long timestamp, Type type, String sender) {
        this(message, timestamp, type, sender, false, null);
    }

    public ChatMessage(String message, long timestamp, Type type, boolean file, String url) {
        this(message, timestamp, type, null, file, url);
    }

    public ChatMessage(String message, long timestamp, Type type, String sender, boolean file,
            String url) {
        this.message = message;
        this.timestamp = timestamp;
        this.type = type;
        this.sender = sender;
        this.file = file;
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }

    public String getSender() {
        return sender;
    }

    public boolean isFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public String getFormattedTime() {
        return new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}
