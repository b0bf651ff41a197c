/*
 * Reduces the list of available destinations to one: the listener receives the first entry, or
 * null when the list is missing or empty. onResponse has three outcomes: 200 with entries, 200
 * without entries (still error false), and anything else, which stores an error message and
 * reports error true.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import by.com.bratetra.assistant4life.legacy.chat.models.DestinationsResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DestinationsLookupCallback implements Callback<DestinationsResponse> {
    final ChatResultListener callback;
    final ChatRepository repository;

    DestinationsLookupCallback(ChatRepository repository, ChatResultListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<DestinationsResponse> call, Throwable t) {
        repository.errorMessage = ChatRepository.networkErrorText;
        if(null != callback) {
            callback.onDestinationsResult(true, null);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResponse(Call<DestinationsResponse> call, Response<DestinationsResponse> response) {
        // Example: a 200 reply listing destinations A and B passes A to the listener, and B is
        // dropped.
        if(response.isSuccessful() && response.code() == 200 && null != callback
                && null != response.body().getDestinations() && !response.body().getDestinations().
                isEmpty()) {
            callback.onDestinationsResult(false, response.body().getDestinations().get(0));
        } else {
            // Reached by a 200 reply whose list is null or empty, which counts as success with no
            // destination.
            if(response.isSuccessful() && response.code() == 200 && null != callback) {
                callback.onDestinationsResult(false, null);
            } else {
                if(null != callback) {
                    // Cleared, then set from the error body's error_message, or from the exception
                    // text when the body cannot be read or parsed.
                    repository.errorMessage = "";
                    try {
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        repository.errorMessage = jObj.getString("error_message");
                    } catch (IOException e) {
                        repository.errorMessage = e.getLocalizedMessage();
                    } catch (JSONException e) {
                        repository.errorMessage = e.getLocalizedMessage();
                    }
                    callback.onDestinationsResult(true, null);
                }
            }
        }
    }
}
