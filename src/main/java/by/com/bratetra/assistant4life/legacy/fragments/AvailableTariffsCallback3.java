package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.ApiErrorParser;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the available-services request made by loadServices. On success it
 * caches the list and calls loadServices again with the same type.
 */
class AvailableTariffsCallback3 implements Callback<List<ServicesAvailable>>
{
    final InternetServicesFragment fragment;

    AvailableTariffsCallback3( InternetServicesFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure( Call<List<ServicesAvailable>> call, Throwable t )
    {
        AppLog.debug( InternetServicesFragment.TAG, "availableTariffsCallback onFailure: " + t.getMessage() );

        // An IOException is a transport-level failure and goes to reloadDrawer. Any other
        // throwable shows the generic error dialog.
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
    public void onResponse( Call<List<ServicesAvailable>> call, Response<List<ServicesAvailable>> response )
    {
        AppLog.debug( InternetServicesFragment.TAG, "availableTariffsCallback onResponse" );

        if ( response.isSuccessful() )
        {
            AppLog.debug( InternetServicesFragment.TAG, "response Success" );

            List<ServicesAvailable> tariffsAvailableResponse = response.body();

            // An empty list is reported as not available and is not cached, so the next
            // loadServices call requests it again.
            if ( tariffsAvailableResponse.isEmpty() )
            {
                fragment.showErrorDialogWithMessage( fragment.activity, fragment.getString( R.string.not_available ) );
                fragment.setProgress( false );
            }
            else
            {
                AppLog.debug( InternetServicesFragment.TAG, "tariffsAvailableResponse.size(): " + tariffsAvailableResponse.size() );

                // The list must be cached before loadServices runs. That method requests
                // services whenever the cache is null, so reversing the order would just enqueue
                // the same request again.
                Assistant4LifeApplication.getInstance().setServicesAvailable( tariffsAvailableResponse );

                // The response can arrive after the fragment is detached. loadServices
                // calls getString and uses the views, so it only runs while the fragment is added.
                if ( fragment.isAdded() )
                {
                    fragment.loadServices( fragment.currentType );
                }
            }
        }
        else
        {

            APIResponse error = ApiErrorParser.parseError( response );
            AppLog.debug( InternetServicesFragment.TAG, "userProfileCallback APIResponse error: " + error.getError() + "   error_description: " + error.getErrorDescription() );

            fragment.showErrorDialogWithMessage( fragment.activity, error.getErrorDescription() );
            fragment.setProgress( false );
        }
    }
}
