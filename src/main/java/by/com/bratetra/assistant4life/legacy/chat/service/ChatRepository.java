/*
 * Single entry point for chat network calls: each public method builds a request body, hands it to
 * the injected BackendApi and enqueues it with a dedicated Retrofit callback that later reports to
 * the caller's listener. Calls return at once, and results arrive only through the listener. On
 * failure the callbacks write a text into the package-private errorMessage, which listeners read
 * through getErrorMessage after receiving error true.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.chat.models.Destination;
import by.com.bratetra.assistant4life.legacy.chat.models.MessageBody;

import co.intentservice.chatui.models.ChatMessage;

public class ChatRepository {
    /**
     * Created eagerly during class initialization, which also resolves api, so Koin must already
     * be started when ChatRepository is first used.
     */
    private static ChatRepository instance = new ChatRepository();
    static String networkErrorText = "Интернет соединение не обнаружено, приложение не может " +
            "работать без доступа к интернет";
    /**
     * Shared by every callback and overwritten by each failure, so it reflects only the most
     * recent failed call.
     */
    String errorMessage;

    private BackendApi api = org.koin.java.standalone.KoinJavaComponent.get(BackendApi.class);

    private ChatRepository() {

    }

    public static ChatRepository getInstance() {
        return instance;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void loadHistory(String userId, ChatResultListener callback) {
        Destination destination = new Destination();
        destination.setUser_id(userId);

        api.getSupportHistory(destination).enqueue(new HistoryLoadCallback(this, callback));
    }

    public void fetchDestination(String userId, ChatResultListener callback) {
        Destination destination = new Destination();
        destination.setUser_id(userId);

        api.getCurrentDestination(destination).enqueue(new DestinationLookupCallback(this, callback));
    }

    public void loadDestinations(ChatResultListener callback) {
        api.getDestinations().enqueue(new DestinationsLookupCallback(this, callback));
    }

    public void saveDestination(Destination destination, ChatResultListener callback) {
        api.selectDestination(destination).enqueue(new DestinationSaveCallback(this, callback));
    }

    /**
     * The original ChatMessage goes to the callback so the listener gets back the same object it
     * sent.
     */
    public void sendMessage(String userId, ChatMessage message, ChatResultListener callback) {
        MessageBody body = new MessageBody(userId, message.getMessage());

        api.sendText(body).enqueue(new MessageSendCallback(this, callback, message));
    }

    public void sendFileMessage(String userId, String url, String fileName,
                                ResultCallback callback) {
        MessageBody body = new MessageBody(userId, url, fileName);

        api.sendFile(body).enqueue(new FileSendCallback(this, callback));
    }

}
