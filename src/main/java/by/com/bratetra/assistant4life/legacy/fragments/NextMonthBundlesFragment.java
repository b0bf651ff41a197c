/*
 * Shows a shared bundle's profile and members and sends a traffic change for the next month.
 * newInstance puts the profile and members into the arguments, and onViewCreated shows them
 * through SharedBundlesAdapter3. The fragment listens on the default EventBus only between onStart
 * and onStop. A BundlesChangeTrafficHolder event stores its change and sends it with
 * changeTrafficNextMonth; a BundlesStubE event pops the screen. restartTask resends the stored
 * change, and RefreshTokenCallback calls it after saving a refreshed authorization.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.java.standalone.KoinJavaComponent;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.APIResponse;
import by.com.bratetra.assistant4life.legacy.adapters.SharedBundlesAdapter3;
import by.com.bratetra.assistant4life.legacy.events.BundlesChangeTrafficHolder;
import by.com.bratetra.assistant4life.legacy.events.BundlesStubE;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesChangeTraffic;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesMembers;
import by.com.bratetra.assistant4life.legacy.models.sharedbundles.BundlesProfile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

public class NextMonthBundlesFragment extends BaseFragment
{
    final static String TAG = "lb";
    private BackendApi api = KoinJavaComponent.get( BackendApi.class );
    private Callback<APIResponse> changeTrafficCallback = new ChangeTrafficCallback( this );
    private Callback<Authorization> refreshTokenCallback = new RefreshTokenCallback( this );
    private SharedBundlesAdapter3 adapter;
    /**
     * Last change received from the event bus. restartTask resends this value, so an event must
     * have set it first.
     */
    private BundlesChangeTraffic changeTraffic;

    /**
     * Progress is switched on after enqueueing and stays on until a callback switches it off.
     */
    private void sendChangeTraffic()
    {
        Call<APIResponse> call = api.changeTrafficNextMonth( changeTraffic );
        call.enqueue( changeTrafficCallback );

        setProgress( true );
    }

    final void closeScreen()
    {
        // Pops this screen off the back stack synchronously.
        getFragmentManager().popBackStackImmediate();
    }

    @Nullable
    @Override
    protected String getScreenName()
    {
        return getString( R.string.screen_shared_bundle_next_month );
    }

    @Override
    public void restartTask()
    {
        sendChangeTraffic();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_shared_bundles_next_month, container, false );
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        // The arguments must come from newInstance. A fragment built with the plain constructor
        // has no arguments, so getArguments returns null here and the call fails.
        BundlesProfile bundlesProfile = getArguments().getParcelable( "arg_profile" );
        ArrayList<BundlesMembers> bundlesMembers = getArguments().getParcelableArrayList( "arg_members" );

        adapter = new SharedBundlesAdapter3( activity, bundlesProfile, bundlesMembers );
        RecyclerView recyclerView = (RecyclerView) view.findViewById( R.id.recycler_view );
        // Nested scrolling is off and the layout manager auto-measures. setItemAnimator(null)
        // turns off item change animations.
        recyclerView.setNestedScrollingEnabled( false );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getActivity() );
        linearLayoutManager.setAutoMeasureEnabled( true );

        recyclerView.setLayoutManager( linearLayoutManager );
        recyclerView.setItemAnimator( null );
        recyclerView.setAdapter( adapter );
    }

    public static NextMonthBundlesFragment newInstance( BundlesProfile bundlesProfile, List<BundlesMembers> bundlesMembers )
    {
        Bundle args = new Bundle();
        args.putParcelable( "arg_profile", bundlesProfile );
        // The members are copied into an ArrayList, because putParcelableArrayList only accepts
        // that type.
        args.putParcelableArrayList( "arg_members", new ArrayList<>( bundlesMembers ) );
        NextMonthBundlesFragment fragment = new NextMonthBundlesFragment();
        fragment.setArguments( args );
        return fragment;
    }

    /**
     * A BundlesStubE event closes the screen; it is handled on the main thread, where back-stack
     * operations must run.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onMessageEvent( BundlesStubE event )
    {
        closeScreen();
    }

    /**
     * The change is stored before it is sent, so restartTask can repeat exactly this request.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onMessageEvent( BundlesChangeTrafficHolder event )
    {
        changeTraffic = event.changeTraffic;
        sendChangeTraffic();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events posted while the fragment is
        // stopped never reach it.
        EventBus.getDefault().register( this );
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister( this );
    }
}
