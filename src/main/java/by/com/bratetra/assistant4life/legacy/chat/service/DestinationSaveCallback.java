/*
 * Reports the outcome of saving a selected destination through onResult, with no payload.
 * Transport failures store the network error text, and other replies store the server's
 * error_message when an error body exists.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DestinationSaveCallback implements Callback<Void> {
    final ChatRepository repository;
    final ChatResultListener callback;

    DestinationSaveCallback(ChatRepository repository, ChatResultListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        repository.errorMessage = ChatRepository.networkErrorText;
        if(null != callback) {
            callback.onResult(true);
        }
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Only code 200 counts as success; with a Void body nothing is read from a successful
        // reply.
        if(response.isSuccessful() && response.code() == 200 && null != callback) {
            callback.onResult(false);
        } else {
            if(null != callback) {
                // Stays empty when the reply has no error body, so the listener may see error true
                // with an empty message.
                repository.errorMessage = "";
                try {
                    if(null != response.errorBody()) {
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        repository.errorMessage = jObj.getString("error_message");
                    }
                } catch (IOException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                } catch (JSONException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                }
                callback.onResult(true);
            }
        }

    }
}
