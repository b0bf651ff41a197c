/*
 * Handles the available-tariffs request for the tariffs screen. A non-empty list is saved as fees
 * in the view model and then the screen is refilled. An empty list, an error response or a failed
 * call shows a message, reloads the drawer or does both, and clears progress.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TariffsCallback implements Callback<List<TariffsAvailable>> {

	final TariffsFragment owner;

	TariffsCallback(TariffsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Call<List<TariffsAvailable>> call, Throwable t) {

		AppLog.d(TariffsFragment.TAG, "availableCallback onFailure: " + t.getMessage());

		// Transport failures such as lost connectivity arrive as IOException and reload the
		// drawer; other failures show the generic error dialog.
		if (t instanceof IOException) {
			owner.reloadDrawer();
		} else {
			owner.showErrorDialog(owner.activity);
		}

		owner.setProgress(false);
	}

	@Override
	public void onResponse(Call<List<TariffsAvailable>> call, Response<List<TariffsAvailable>> response) {

		AppLog.d(TariffsFragment.TAG, "availableCallback onResponse");

		if (response.isSuccessful()) {

			AppLog.d(TariffsFragment.TAG, "response Success");
			List<TariffsAvailable> tariffsAvailableResponse = response.body();

			// The list is rebuilt once the fees are saved, so the owner finds them in the view model.
			if (!tariffsAvailableResponse.isEmpty()) {

				AppLog.d(TariffsFragment.TAG, "tariffsAvailableResponse.size(): " + tariffsAvailableResponse.size());
				// fillUpData runs each time the result of saveFees emits while the fragment is
				// active, since the fragment is the lifecycle owner; progress is not cleared on
				// this branch.
				owner.tariffViewModel.saveFees(tariffsAvailableResponse).observe(owner, saved -> owner.fillUpData());

			} else {
				// The message needs an attached fragment, because getString on a detached fragment
				// throws.
				if (owner.isAdded()) {
					owner.showErrorDialogWithMessage(owner.activity, owner.getString(R.string.not_available));
				}
				owner.setProgress(false);
			}
		} else {

			APIResponse errorResponse = ApiErrorParser.parseError(response);

			AppLog.d(TariffsFragment.TAG, "userProfileCallback APIResponse error: " +
					errorResponse.getError() + "   error_description: " + errorResponse.getErrorDescription());
			// Shows the server's error description as the dialog text.
			owner.showErrorDialogWithMessage(owner.activity, errorResponse.getErrorDescription());
			owner.setProgress(false);
		}
	}
}
