/*
 * Shows the services of one type, such as "Интернет" or "Роуминг", as an expandable list with a
 * header of active services and a banner, plus a footer row for the service with code
 * S_BASE_GPRS_BLOCK_OTF. loadServices drives it, and it needs two cached values: the user profile
 * and the available-services list. While either is null, it enqueues the matching request and
 * returns with progress still showing; AvailableTariffsCallback3 caches the list and calls
 * loadServices again with currentType. Once both are cached, it filters by type, splits the active
 * services off into the header and groups the rest by tag into categories for a new
 * ServicesExpandableAdapter. setupViews must run first, because every later step uses listView and
 * txtListEmpty.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.koin.java.standalone.KoinJavaComponent;

import com.nostra13.universalimageloader.core.ImageLoader;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.LifeAssistantDbHelper;
import by.com.bratetra.assistant4life.legacy.adapters.ServicesAdapter2;
import by.com.bratetra.assistant4life.legacy.adapters.ServicesExpandableAdapter;
import by.com.bratetra.assistant4life.legacy.api.ImageLoadListener;
import by.com.bratetra.assistant4life.legacy.customViews.AnimatedExpandableListView;
import by.com.bratetra.assistant4life.legacy.customViews.ExpandableHeightListView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeRippleView;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.customViews.ScaleImageView;
import by.com.bratetra.assistant4life.legacy.models.BaseCategory;
import by.com.bratetra.assistant4life.legacy.models.authorization.Authorization;
import by.com.bratetra.assistant4life.legacy.models.profile.UserProfile;
import by.com.bratetra.assistant4life.legacy.models.service.ServicesAvailable;
import by.com.bratetra.assistant4life.tariff.viewmodel.TariffViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class InternetServicesFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Log tag, also used by the callback classes in this package.
     */
    final static String TAG = "ma";
    private BackendApi api = KoinJavaComponent.get( BackendApi.class );
    TariffViewModel tariffViewModel = KoinJavaComponent.get( TariffViewModel.class );
    Callback<UserProfile> userProfileCallback = new ServiceProfileCallback( this );
    Callback<Authorization> authorizationCallback = new AuthorizationCallback5( this );
    /**
     * Each callback is created once per fragment, holds it, and is reused for every request of its
     * kind. A response can therefore arrive after the fragment is detached, which is why
     * AvailableTariffsCallback3 checks isAdded before reloading.
     */
    Callback<List<ServicesAvailable>> servicesCallback = new AvailableTariffsCallback3( this );
    private LinearLayout footerView;
    private ScaleImageView bannerImage;
    private ProgressBar progressBar;
    private LifeTextView txtListEmpty;
    private LifeTextView txtSectionActive;
    private LifeTextView txtSectionAvailable;
    private RelativeLayout headerView;
    /**
     * Replaced with a new instance on every loadServices call that finds something to show.
     */
    public ServicesExpandableAdapter adapter;
    /**
     * Type from the last loadServices call. restartTask and AvailableTariffsCallback3
     * rebuild the screen with it.
     */
    String currentType;
    /**
     * Root view that setupViews searches; it must be assigned before setupViews runs.
     */
    public View view;
    AnimatedExpandableListView listView;

    /**
     * Binds the empty-state text and the expandable list from view, then gives this fragment to
     * the group click and group expand listeners.
     */
    @Override
    public void setupViews()
    {
        txtListEmpty = (LifeTextView) view.findViewById( R.id.txtServicesEmpty );
        listView = (AnimatedExpandableListView) view.findViewById( R.id.expListViewInternet );
        listView.setOnGroupClickListener( new GroupClickListener( InternetServicesFragment.this ) );

        listView.setOnGroupExpandListener( new GroupExpandListener( InternetServicesFragment.this ) );



    }

    @Override
    public void restartTask()
    {
        // Reloads with the last type. It is skipped when detached, because loadServices calls
        // getString, which needs an attached fragment.
        AppLog.debug( TAG, "restartTaskAfterError" );
        if ( isAdded() )
            loadServices( currentType );
    }

    @Override
    public void onClick( View v )
    {
        // Banner taps registered in initializeHeader arrive here and are passed unchanged to the
        // base class handler.
        super.onClick(v);
    }


    /**
     * Rebuilds the whole list for type. The fragment must be attached, since getString runs first.
     * Once both caches are filled, type must be non-null, because it is compared with equals.
     */
    public void loadServices( String type )
    {
        // Progress is switched on here and switched off at the end; the two early returns below
        // leave it on for their callbacks to clear.
        setProgress(true);
        // Stored before any early return, so a reload from AvailableTariffsCallback3 or
        // restartTask uses this type.
        currentType = type;
        AnalyticsHelper.sendGAEventDefault( ( type ), ( type ), getString( R.string.analytics_action_open ) );

        UserProfile mUserProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();


        // Active services come from the profile, so nothing can be built without it. The profile
        // request is enqueued and this call ends.
        if ( mUserProfile == null )
        {
            Call<UserProfile> call = api.getProfile();
            call.enqueue( userProfileCallback );

            return;
        }

        List<ServicesAvailable> servicesAvailableList = Assistant4LifeApplication.getInstance().getServicesAvailable();
        // A null list means it has not been fetched yet. AvailableTariffsCallback3 stores it and
        // calls this method again.
        if ( servicesAvailableList == null )
        {
            Call<List<ServicesAvailable>> call = api.getAvailableServices();
            call.enqueue( servicesCallback );
            return;
        }


        // For roaming, the list is narrowed to this type and "В роуминге как дома" is moved to the
        // front. Example: [A, В роуминге как дома, B] becomes [В роуминге как дома, A, B]. Each
        // match is inserted at index 0, so if two services had that name the later one would end
        // up first. Only the local variable changes, not the cache.
        if ( type.equals( "Роуминг" ) )
        {

            List<ServicesAvailable> servicesWithoutGroup = new ArrayList<>();
            for ( ServicesAvailable service : servicesAvailableList )
            {
                if ( service.getTypes() != null )
                    if ( service.getTypes().equals( type ) )
                    {
                        if ( service.getName().equals( "В роуминге как дома" ) )
                        {
                            servicesWithoutGroup.add( 0, service );
                        }
                        else servicesWithoutGroup.add( service );
                    }
            }
            servicesAvailableList = servicesWithoutGroup;
        }

        // Active services are the profile's services of this type. They fill the header and are
        // left out of the categories below, matched by code. A null profile service list gives no
        // active services.
        List<ServicesAvailable> activeServices = new ArrayList<>();
        if ( mUserProfile.getServices() != null )
        {
            for ( ServicesAvailable services : mUserProfile.getServices() )
            {
                if ( services.getTypes() != null )
                    if ( services.getTypes().equals( type ) )
                    {
                        activeServices.add( services );
                    }
            }
        }

        // Runs on every call, so the header always reflects the current profile and type.
        initializeHeader( activeServices, type );


        List<BaseCategory> categories = new ArrayList<>();
        Map<String, List<ServicesAvailable>> servicesMap = new LinkedHashMap<>();
        // Index of the "#такдешевле" category in categories, or -1 when there is none.
        int category0 = -1;
        // Service shown in the footer; if several services of this type have the footer code, the
        // last one in the list wins.
        ServicesAvailable itemAccumulation = null;
        // Untagged services that still get shown, each in its own category.
        List<ServicesAvailable> internetWithoutCategory = new ArrayList<>();


        // Each service of this type goes to exactly one place: the footer if its code is
        // S_BASE_GPRS_BLOCK_OTF, nowhere if it is already active, servicesMap if it has a
        // non-empty tag, and internetWithoutCategory if it is untagged but named "lifecell MIX" or
        // coded S_BASE_INTERNET or S_ACCUMULATION. Any other untagged service is dropped.
        for ( ServicesAvailable servicesAvailable : servicesAvailableList )
        {
            if ( servicesAvailable.getTypes() != null )
                if ( servicesAvailable.getTypes().equals( type ) )
                {
                    Log.e( "Moi", "Services = " + servicesAvailable.getName() );
                    // getCode must be non-null for every service of this type, because equals is
                    // called on it.
                    if ( servicesAvailable.getCode().equals( "S_BASE_GPRS_BLOCK_OTF" ) )
                    {
                        itemAccumulation = servicesAvailable;
                    }
                    else
                    {
                        // Services that are already active are not listed again
                        boolean contain = false;

                        // The scan continues after a match; that does not change the result.
                        for ( ServicesAvailable serviceActive : activeServices )
                        {
                            if ( servicesAvailable.getCode().equals( serviceActive.getCode() ) )
                            {
                                contain = true;
                            }
                        }

                        if ( !contain )
                        {
                            // The tag is the category key. LinkedHashMap keeps categories in the
                            // order their tags first appear in the list.
                            String category = servicesAvailable.getTags();

                            // The first service with a tag creates that tag's list; later ones
                            // with the same tag are appended by the next branch.
                            if ( !TextUtils.isEmpty( category ) && servicesMap.get( category ) == null )
                            {
                                AppLog.debug( TAG, "1test size: " + servicesMap.size() );
                                List<ServicesAvailable> arrayList = new ArrayList<>();
                                arrayList.add( servicesAvailable );
                                servicesMap.put( category, arrayList );
                            }
                            else if ( !TextUtils.isEmpty( category ) )
                            {
                                AppLog.debug( TAG, "2test size: " + servicesMap.size() );
                                List<ServicesAvailable> arrayList = servicesMap.get( category );
                                arrayList.add( servicesAvailable );
                                servicesMap.put( category, arrayList );
                            }
                            else if ( TextUtils.isEmpty( category ) && ( servicesAvailable.getName().equals( "lifecell MIX" ) || "S_BASE_INTERNET".equals( servicesAvailable.getCode() ) || "S_ACCUMULATION".equals( servicesAvailable.getCode() ) ) )
                                internetWithoutCategory.add( servicesAvailable );


                        }
                    }
                }
        }

        // Each map entry becomes one category in insertion order, with its services sorted by
        // ServicePriceComparator2.
        for ( Map.Entry<String, List<ServicesAvailable>> item : servicesMap.entrySet() )
        {
            Log.e( "Moi", "Servicesmap = " + item.getKey() );
            BaseCategory category = new BaseCategory( item.getKey() );
            List<ServicesAvailable> categoryServices = item.getValue();
            Collections.sort( categoryServices, new ServicePriceComparator2( this ) );
            category.setItemList( categoryServices );
            categories.add( category );
            // The tag comparison ignores case, and category0 records the position of the category
            // just added.
            if ( item.getKey().equalsIgnoreCase( "#такдешевле" ) )
                category0 = categories.indexOf( category );
        }

        // Each untagged service gets its own one-item category named "services_without_group",
        // appended after all tagged ones, so two such services give two categories.
        if ( internetWithoutCategory.size() > 0 )
        {
            for ( ServicesAvailable servicesAvailable : internetWithoutCategory )
            {
                BaseCategory category = new BaseCategory( "services_without_group" );
                List<ServicesAvailable> categoryServices = new ArrayList<>();
                categoryServices.add( servicesAvailable );
                category.setItemList( categoryServices );
                categories.add( category );
            }
        }

        // The footer is only touched when a footer service exists; otherwise a footer added by an
        // earlier call stays in the list.
        if ( itemAccumulation != null )
            initializeFooter( itemAccumulation );

        // The empty text appears only when there are neither categories nor active services. With
        // only active services, the list still gets an adapter.
        if ( categories.size() == 0 && activeServices.size() == 0 )
            txtListEmpty.setVisibility( View.VISIBLE );
        else
        {
            // The "#такдешевле" category is moved to the top
            if ( category0 != -1 )
            {
                // Example: categories [#A, #такдешевле, #B] give category0 = 1 and become
                // [#такдешевле, #A, #B]. The untagged categories were appended earlier, so they
                // stay at the end.
                BaseCategory categoryItem = categories.get( category0 );
                categories.remove( category0 );
                categories.add( 0, categoryItem );
            }

            // The adapter receives the profile as well as the categories, and taps on groups go to
            // GroupTapListener.
            adapter = new ServicesExpandableAdapter( activity, categories, mUserProfile );
            adapter.setListener( new GroupTapListener( this ) );
            listView.setAdapter( adapter );

            // Clear the visibility of the empty text
            txtListEmpty.setVisibility( View.GONE );
        }

        setProgress(false);

    }

    /**
     * Builds the list header. If one header is already present, it is removed and the method calls
     * itself, finds none and inflates a fresh one, so each loadServices shows current data. The
     * layout depends on whether there are active services. headerView must be the header that is
     * present.
     */
    private void initializeHeader( List<ServicesAvailable> activeServices, String type )
    {
        AppLog.debug( TAG, "initializeHeaderUI" );
        if ( listView.getHeaderViewsCount() != 1 )
        {
            LayoutInflater inflater = activity.getLayoutInflater();

            // With active services, the layout includes an active-section title and a list of
            // them; without any, a layout lacking both is used.
            if ( activeServices.size() != 0 )
            {
                headerView = (RelativeLayout) inflater.inflate( R.layout.header_internet_helper, null );

                {
                    txtSectionActive = (LifeTextView) headerView.findViewById( R.id.txtSectionActive );
                    // Sets the active-section title for each known type; a type with no case keeps
                    // the layout's text.
                    switch ( type )
                    {
                        case "Интернет":
                            txtSectionActive.setText( getString( R.string.services_types_active_internet ) );
                            break;

                        case "Роуминг":
                            txtSectionActive.setText( getString( R.string.services_types_active_roaming ) );
                            break;

                        case "Дополнительные услуги":
                            txtSectionActive.setText( getString( R.string.services_types_active_additional ) );
                            break;

                        case "Медиа услуги":
                            txtSectionActive.setText( getString( R.string.services_types_active_media ) );
                            break;

                        case "ТВ и видео сервисы":
                            txtSectionActive.setText( getString( R.string.services_types_active_itv ) );
                            break;

                        case "Развлечения":
                            txtSectionActive.setText( R.string.services_types_active_realax );
                            break;

                        case "Навигация и транспорт":
                            txtSectionActive.setText( getString( R.string.services_types_active_navigation ) );
                            break;

                        case "Музыкальные сервисы":
                            txtSectionActive.setText( getString( R.string.services_types_active_yandex_music ) );
                            break;

                        case "Игровые услуги":
                            txtSectionActive.setText( R.string.services_types_active_apps_club );
                            break;

                        case "lifecell MIX":
                            txtSectionActive.setText( R.string.services_types_active_lifecell );
                            break;
                    }

                }
            }
            else
            {
                headerView = (RelativeLayout) inflater.inflate( R.layout.header_internet_without_active_helper, null );
            }
            txtSectionAvailable = (LifeTextView) headerView.findViewById( R.id.txtSectionAvailable );
            bannerImage = (ScaleImageView) headerView.findViewById( R.id.imgBanner );
            progressBar = (ProgressBar) headerView.findViewById( R.id.progressBar );

            // Banners are read from the local database by position; only "Интернет" also passes
            // "DESC". For a type with no case, banners keeps whatever it held before and the
            // available-section title keeps the layout's text.
            LifeAssistantDbHelper helper = LifeAssistantDbHelper.getInstance( activity );
            switch ( type )
            {
                case "Интернет":
                    banners = helper.getBannerByPositionAndType( "INTERNET", "DESC" );
                    txtSectionAvailable.setText( getString( R.string.services_types_available_internet ) );
                    break;

                case "Роуминг":
                    banners = helper.getBannerByPosition( "ROAMING" );
                    txtSectionAvailable.setText( getString( R.string.services_types_available_roaming ) );
                    break;

                case "Дополнительные услуги":
                    banners = helper.getBannerByPosition( "SERVICES_ADDITIONAL" );
                    txtSectionAvailable.setText( getString( R.string.services_types_available_additional ) );
                    break;

                case "Медиа услуги":
                    banners = helper.getBannerByPosition( "MEDIA" );
                    txtSectionAvailable.setText( getString( R.string.services_types_available_media ) );
                    break;

                case "ТВ и видео сервисы":
                    banners = helper.getBannerByPosition( "TV_VIDEO_SERVICES" );
                    txtSectionAvailable.setText( getString( R.string.services_available_types_itv ) );
                    break;

                case "Развлечения":
                    banners = helper.getBannerByPosition( "ENTERTAIMENT" );
                    txtSectionAvailable.setText( R.string.services_types_available_realax );
                    break;

                case "Навигация и транспорт":
                    banners = helper.getBannerByPosition( "NAVIGATION_SERVICES" );
                    txtSectionAvailable.setText( getString( R.string.services_types_available_navigation ) );
                    break;

                case "Музыкальные сервисы":
                    banners = helper.getBannerByPosition( "MUSIC" );
                    txtSectionAvailable.setText( R.string.services_types_available_yandex_music );
                    break;

                case "Игровые услуги":
                    banners = helper.getBannerByPosition( "GAMES" );
                    txtSectionAvailable.setText( R.string.services_types_available_apps_club );
                    break;

                case "Облачные сервисы":
                    banners = helper.getBannerByPosition( "CLOUD_SERVICES" );
                    txtSectionAvailable.setText( R.string.services_types_available_cloud );
                    break;

                case "lifecell MIX":
                    banners = helper.getBannerByPosition( "LIFECELL_MIX" );
                    txtSectionAvailable.setText( R.string.services_types_available_lifecell );
                    break;
            }

            // With a banner, the image loads through ImageLoader, with ImageLoadListener given the
            // progress bar and the image. Without one, the progress bar is hidden at once.
            if ( banners != null )
                ImageLoader.getInstance().displayImage( banners.getImg(), bannerImage, new ImageLoadListener( progressBar, bannerImage ) );

            else progressBar.setVisibility( View.GONE );

            // Banner taps go to this fragment's onClick.
            bannerImage.setOnClickListener( this );

            // Active services go in a separate list inside the header with its own
            // ServicesAdapter2. This local adapter hides the field adapter of the main list.
            if ( activeServices.size() != 0 )
            {
                UserProfile mUserProfile = Assistant4LifeApplication.getInstance().getCurrentUserProfile();
                ServicesAdapter2 adapter = new ServicesAdapter2( activity, activeServices, type, mUserProfile );
                ExpandableHeightListView expandableListViewInternet = (ExpandableHeightListView) headerView.findViewById( R.id.expHeightListInternetActive );
                expandableListViewInternet.setExpanded( true );
                expandableListViewInternet.setAdapter( adapter );
            }

            listView.addHeaderView( headerView );
        }
        else
        {
            // Removing the old header first keeps at most one; the recursive call then sees zero
            // headers and takes the building branch.
            listView.removeHeaderView( headerView );
            initializeHeader(activeServices, type );
        }
    }

    /**
     * Same remove-and-rebuild pattern as initializeHeader, applied to the footer: one row for the
     * given service, whose ripple opens its details through FooterClickListener.
     */
    private void initializeFooter( final ServicesAvailable servicesAvailable )
    {
        if ( listView.getFooterViewsCount() != 1 )
        {
            footerView = (LinearLayout) activity.getLayoutInflater().inflate( R.layout.footer_internet_helper, null );

            final LifeTextView tvName = (LifeTextView) footerView.findViewById( R.id.tvInternetName );
            final LifeTextView tvAmount = (LifeTextView) footerView.findViewById( R.id.tvInternetAmount2 );
            final LifeTextView tvCurrency = (LifeTextView) footerView.findViewById( R.id.tvInternetCurrency2 );
            final LifeRippleView ripple = (LifeRippleView) footerView.findViewById( R.id.rippleInternet );

            final String code = servicesAvailable.getCode();

            final String status = servicesAvailable.getStatus();

            tvName.setText( servicesAvailable.getName() );

            try
            {
                // The "add" and "delete" keys are removed, then each remaining key is written to
                // the amount view and its value to the currency view. With several keys, the last
                // one iterated is what shows; for example, {"k":"v"} shows k and v.
                JSONObject paramsJson = servicesAvailable.getParamsObject();
                paramsJson.remove( "add" );
                paramsJson.remove( "delete" );
                AppLog.debug( TAG, "paramsObject: " + paramsJson );
                Iterator<String> iter = paramsJson.keys();
                while ( iter.hasNext() )
                {
                    String key = iter.next();
                    String value = paramsJson.optString( key );
                    tvAmount.setText( key );
                    tvCurrency.setText( value );
                }
            }
            catch ( NullPointerException e )
            {
                e. printStackTrace();
            }

            // Passing tvName lets the details screen take its title from the name shown in the
            // row.
            ripple.setOnClickListener( new FooterClickListener( this, tvName, status, code ) );

            listView.addFooterView( footerView );
        }
        else
        {
            listView.removeFooterView( footerView );
            initializeFooter( servicesAvailable );
        }

    }

}
