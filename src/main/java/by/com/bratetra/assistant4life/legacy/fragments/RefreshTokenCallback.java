/*
 * Handles the token refresh response for NextMonthBundlesFragment. On success, the new
 * authorization is saved and restartTask resends the stored traffic change. An error whose
 * description contains "Invalid refresh token" starts LogoutTask. Other errors show a dialog;
 * network failures reload the drawer and other failures show a dialog. Progress is cleared on
 * every path except the logout one.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.AsyncTask;

import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.logout.LogoutTask;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefreshTokenCallback implements Callback<Authorization>
{
    final NextMonthBundlesFragment fragment;

    RefreshTokenCallback( NextMonthBundlesFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure( Call<Authorization> call, Throwable t )
    {
        AppLog.debug( NextMonthBundlesFragment.TAG, "onFailure: " + t.getMessage() );

        // Retrofit reports an IOException when no response was received, such as a network error.
        if ( t instanceof IOException )
        {
            fragment.reloadDrawer();
        }
        else
        {
            fragment.showErrorDialog( fragment.activity );
        }

        fragment.setProgress( false );
    }

    @Override
    public void onResponse( Call<Authorization> call, Response<Authorization> response )
    {
        if ( response.isSuccessful() )
        {
            AppLog.debug( NextMonthBundlesFragment.TAG, "authorizationCallback response Success" );

            // SUCCESS
            Authorization authorization = response.body();
            // The authorization is saved first, so the retried request only starts after the new
            // one is stored.
            Assistant4LifeApplication.getInstance().saveAuthorization( authorization );

            fragment.restartTask();
        }
        else
        {
            // FAIL
            APIResponse error = ApiErrorParser.parseError( response );
            AppLog.debug( NextMonthBundlesFragment.TAG, "authorizationCallback APIResponse error: " + error.getError() + "   error_description: " + error.getErrorDescription() );

            // The check is a substring match on the description. This branch does not clear
            // progress.
            if ( error.getErrorDescription().contains( "Invalid refresh token" ) )
            {
                AppLog.debug( NextMonthBundlesFragment.TAG, "INVALID_REFRESH_TOKEN" );

                // SERIAL_EXECUTOR runs this task one at a time with other tasks on that executor.
                new LogoutTask( fragment.activity ).executeOnExecutor( AsyncTask.SERIAL_EXECUTOR, "Invalid refresh token" );
            }
            else
            {
                fragment.showErrorDialogWithMessage( fragment.activity, error.getErrorDescription() );
                fragment.setProgress( false );
            }
        }
    }
}
