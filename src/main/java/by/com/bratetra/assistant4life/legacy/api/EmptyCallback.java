/*
 * Retrofit callback that ignores both the response and any failure, for requests whose outcome is
 * not needed.
 */
package by.com.bratetra.assistant4life.legacy.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback<T> implements Callback<T> {

	@Override
	public void onResponse(Call<T> call, Response<T> response) {

	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {

	}
}
