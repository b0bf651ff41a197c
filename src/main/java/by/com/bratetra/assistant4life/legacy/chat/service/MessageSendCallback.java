/*
 * Reports whether a text message reached the server, always passing back the ChatMessage it was
 * created with so the listener can update that message. Success means HTTP 200. Transport failures
 * store the network error text, and other replies store the server's error_message.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import co.intentservice.chatui.models.ChatMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageSendCallback implements Callback<Void> {
    /**
     * Held only to be echoed to the listener; it is never sent or changed here.
     */
    final ChatMessage message;
    final ChatResultListener callback;
    final ChatRepository repository;

    MessageSendCallback(ChatRepository repository, ChatResultListener callback,
                        ChatMessage message) {
        this.repository = repository;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        repository.errorMessage = ChatRepository.networkErrorText;
        if(null != callback) {
            callback.onMessageResult(true, message);
        }
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if(response.isSuccessful() && response.code() == 200 && null != callback) {
            callback.onMessageResult(false, message);
        } else {
            if(null != callback) {
                // Cleared, then set from the error body or from the exception text before
                // onMessageResult(true, message).
                repository.errorMessage = "";
                try {
                    JSONObject jObj = new JSONObject(response.errorBody().string());
                    repository.errorMessage = jObj.getString("error_message");
                } catch (IOException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                } catch (JSONException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                }
                callback.onMessageResult(true, message);
            }
        }

    }
}
