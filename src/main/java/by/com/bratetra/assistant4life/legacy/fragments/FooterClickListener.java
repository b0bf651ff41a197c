/*
 * Opens a service's details screen when its footer row is tapped. The constructor captures the
 * owning fragment, the name view and the service's status and code. onClick copies these into the
 * arguments of a new ServiceDetailsFragment and swaps it into the activity's frame container with
 * a back-stack entry, so back returns to the list.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;

class  FooterClickListener implements View.OnClickListener

{
    final InternetServicesFragment fragment;
    final LifeTextView nameView;
    final String status;
    final String code;

    FooterClickListener( InternetServicesFragment fragment, LifeTextView nameView, String status, String code )
    {
        this.fragment = fragment;
        this.nameView = nameView;
        this.status = status;
        this.code = code;
    }

    @Override
    public void onClick( View v )
    {
        // The cast requires the fragment's host activity to be a LifeDrawerActivity; any other
        // host throws ClassCastException here.
        FragmentManager fm = ( (LifeDrawerActivity) fragment.activity ).getSupportFragmentManager();
        AppLog.debug( InternetServicesFragment.TAG, "fr serv: " + fm.findFragmentByTag( "serv" ) );

        // A new screen is pushed only while this manager holds no fragment tagged "serv";
        // otherwise the tap does nothing.
        if ( fm.findFragmentByTag( "serv" ) == null )
        {
            // The name is read at click time. It becomes the "arg_screen_name" argument, the
            // transaction tag and the back-stack entry name.
            String screenName = nameView.getText().toString();
            // This local named fragment is the new details screen and hides the field of the same
            // name for the rest of the block.
            Fragment fragment = new ServiceDetailsFragment();

            Bundle bundleServ = new Bundle();
            bundleServ.putString( "status", status );
            bundleServ.putString( "code", code );
            bundleServ.putString( "arg_screen_name", screenName );

            fragment.setArguments( bundleServ );

            fm.beginTransaction()
              .setCustomAnimations( R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit )
              .replace( R.id.frame_container, fragment, screenName )
              .addToBackStack( nameView.getText().toString() )
              .commit();
        }
    }
}
