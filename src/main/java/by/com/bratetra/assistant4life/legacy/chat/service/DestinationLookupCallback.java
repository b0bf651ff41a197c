/*
 * Turns the reply to a current-destination lookup into a single onDestinationResult call. A
 * transport failure stores the fixed network error text. An HTTP reply other than 200 stores the
 * server's error_message, or the parsing exception's message, and then reports error true with a
 * null destination.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import by.com.bratetra.assistant4life.legacy.chat.models.DestinationResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DestinationLookupCallback implements Callback<DestinationResponse> {
    final ChatRepository repository;
    final ChatResultListener callback;

    DestinationLookupCallback(ChatRepository repository, ChatResultListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<DestinationResponse> call, Throwable t) {
        repository.errorMessage = ChatRepository.networkErrorText;
        if(null != callback) {
            callback.onDestinationResult(true, null);
        }
    }

    @Override
    public void onResponse(Call<DestinationResponse> call, Response<DestinationResponse> response) {
        // Requires exactly 200, so other 2xx codes such as 204 take the error branch; a null
        // listener also lands in the else branch, where the null check makes it a no-op.
        if(response.isSuccessful() && response.code() == 200 && null != callback) {
            callback.onDestinationResult(false, response.body().
                    getDestination());

        } else {
            if(null != callback) {
                // the server reports failures as JSON with an "error_message" field
                repository.errorMessage = "";
                try {
                    JSONObject jObj = new JSONObject(response.errorBody().string());
                    repository.errorMessage = jObj.getString("error_message");
                } catch (IOException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                } catch (JSONException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                }
                callback.onDestinationResult(true, null);
            }
        }

    }
}
