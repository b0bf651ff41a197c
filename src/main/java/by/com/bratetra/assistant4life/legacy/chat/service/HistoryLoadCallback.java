/*
 * Delivers chat history to onHistoryResult. A 200 reply passes the body's message list, which
 * HistoryResponse never returns as null, while failures store an error text and pass null.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import by.com.bratetra.assistant4life.legacy.chat.models.HistoryResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HistoryLoadCallback implements Callback<HistoryResponse> {
    final ChatResultListener callback;
    final ChatRepository repository;

    HistoryLoadCallback(ChatRepository repository, ChatResultListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<HistoryResponse> call, Throwable t) {
        // A transport-level failure (no HTTP reply) uses the fixed network text rather than
        // anything taken from t.
        repository.errorMessage = ChatRepository.networkErrorText;
        if(null != callback) {
            callback.onHistoryResult(true, null);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
        if(response.isSuccessful() && response.code() == 200 && null != callback) {
            callback.onHistoryResult(false, response.body().getMessages());
        } else {
            if(null != callback) {
                // Cleared, then filled from the error body's error_message, or from the exception
                // message if reading or parsing fails; only then is the listener told.
                repository.errorMessage = "";
                try {
                    JSONObject jObj = new JSONObject(response.errorBody().string());
                    repository.errorMessage = jObj.getString("error_message");
                } catch (IOException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                } catch (JSONException e) {
                    repository.errorMessage = e.getLocalizedMessage();
                }
                callback.onHistoryResult(true, null);
            }
        }
    }
}
