/*
 * Maps a file-send reply to a bare success flag: only HTTP 200 is success, and transport failures
 * and every other code report error true.
 */
package by.com.bratetra.assistant4life.legacy.chat.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileSendCallback implements Callback<Void> {
    final ChatRepository repository;
    final ResultCallback callback;

    FileSendCallback(ChatRepository repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // No errorMessage is written here, and callback must be non-null.
        callback.onResult(true);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if(response.isSuccessful() && response.code() == 200) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }

    }
}
