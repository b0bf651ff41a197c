/*
 * Shows the map screen. Markers stored in preferences as JSON are grouped by a ClusterManager, the
 * user's position comes from the fused location provider, and clicking a marker's info window asks
 * a directions service for a route that RouteCallback draws. onCreateView inflates and wires the
 * views, builds the location request and its settings request, then waits for the map in
 * getMapAsync, where it sets up the cluster manager, location permission, markers and initial
 * camera. onResume re-checks location settings and onPause removes location updates. Route state
 * is shared with RouteCallback through destination, routePolyline, lastDistance, distanceText and
 * backButton, and the back button restores the full marker set.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.AppPreferences;
import by.com.bratetra.assistant4life.legacy.ApiClient;
import by.com.bratetra.assistant4life.legacy.MarkersRenderer;
import by.com.bratetra.assistant4life.legacy.MessageDialog;
import by.com.bratetra.assistant4life.legacy.adapters.MarkerInfoWindowAdapter;
import by.com.bratetra.assistant4life.legacy.api.ApiService;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.map.GMapMarkers;
import by.com.bratetra.assistant4life.legacy.models.map.GMapsMarkersItem;
import by.com.bratetra.assistant4life.legacy.models.map.MarkersItems;
import by.com.bratetra.assistant4life.legacy.models.map.RouteResponse;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Callback;

/**
 * Фрагмент для экрана "Карта"
 * */

public class MapFragment extends BaseFragment implements ClusterManager.OnClusterClickListener<MarkersItems>,
        ClusterManager.OnClusterItemClickListener<MarkersItems>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MarkersItems>,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Used as the log tag, as the custom analytics event name in setupViews, and by RouteCallback
     * for its own logging.
     */
    static final String TAG = "Oa";
    View rootView;
    MapView mapView;
    /**
     * Null until the getMapAsync callback in onCreateView assigns it; enableMyLocation and
     * onMyLocationChange test for that.
     */
    GoogleMap googleMap;
    Handler handler;
    ImageButton backButton;
    private ImageButton mapTypeButton;
    LifeTextView distanceText;
    private RadioGroup routeTypeGroup;
    private RadioButton drivingButton;
    private RadioButton walkingButton;
    FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    LocationCallback locationCallback;
    /**
     * Read as the route origin and by the info window adapter; while it is null, an info-window
     * click shows a toast instead of requesting a route.
     */
    Location userLocation;
    private GMapMarkers markersData;
    /**
     * The route currently drawn, set by RouteCallback; it is removed before a new route is
     * requested, on a re-route and by the back button.
     */
    Polyline routePolyline;
    /**
     * The marker whose info window was clicked; RouteCallback makes it the only cluster item and
     * onMyLocationChange measures the distance to it.
     */
    MarkersItems destination;
    /**
     * The distance to the destination when its route was drawn; RouteCallback sets it.
     */
    float lastDistance;
    /**
     * Created in the map callback, so it is null before the map is ready; the back button and
     * RouteCallback clear and refill it.
     */
    ClusterManager<MarkersItems> clusterManager;
    /**
     * Default starting coordinates, copied into initialLatitude and initialLongitude in
     * onCreateView.
     */
    private final double homeLatitude = 53.550000;
    private final double homeLongitude = 27.330000;
    private double initialLatitude;
    private double initialLongitude;


    /**
     * Wraps locationRequest, so it must run after createLocationRequest, as onCreateView orders
     * it; the result is what checkLocationSettings asks the settings client to verify.
     */
    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    private void initLocationCallback() {
        locationCallback = new LocationUpdatesCallback(this);
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Updates are wanted every 5000 ms but may arrive as often as every 2500 ms, at
        // high-accuracy priority.
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * The last known location arrives asynchronously in LocationCompleteListener. The permission
     * lint is suppressed because the only caller, enableMyLocation, is reached after the
     * permission check or on API levels below 23.
     */
    @SuppressLint("MissingPermission")
    private void requestLastLocation() {
        locationClient.getLastLocation()
                .addOnCompleteListener(new LocationCompleteListener(this));
    }

    /**
     * Converts each parsed marker into a MarkersItems, copying latitude, longitude, position, name
     * and description, and adds it to the cluster manager; with no parsed data nothing is added.
     * It runs on the first map load and again from the back button after clearItems.
     */
    private void addMarkers(){
        AppLog.log(TAG,"setMarkers");
        if (markersData != null) {
            List<GMapsMarkersItem> items = markersData.getDocument().getFolder().getMarkersItems();
            for (GMapsMarkersItem m : items) {
                MarkersItems markersItems = new MarkersItems();
                markersItems.setLatitude(m.getPoint().getLatitude());
                markersItems.setLongitude(m.getPoint().getLongitude());
                markersItems.setmPosition(m.getPoint().getLatLng());
                markersItems.setName(m.getName());
                markersItems.setDescription(m.getDescription());
                clusterManager.addItem(markersItems);
            }
        }
    }

    /**
     * The my-location layer is enabled only once the map exists, but the last-location request is
     * made either way.
     */
    @SuppressLint("MissingPermission")
    private void enableMyLocation() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
        requestLastLocation();
    }

    /**
     * Listeners registered with the activity are dropped by the Task API when that activity stops,
     * so a result arriving after that is not delivered.
     */
    private void checkLocationSettings() {
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
        task.addOnSuccessListener(getActivity(), new LocationSuccessListener(this));
        task.addOnFailureListener(getActivity(), new LocationFailureListener(this));
    }

    /**
     * Must be given the same locationCallback instance that was used to request updates, which is
     * why the callback is created once and kept in a field.
     */
    private void removeLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Any stored route type other than "walking", including an unset one, checks the driving
     * button.
     */
    private void updateRadioButtons() {
        AppLog.log(TAG,"updateRadioButton");
        if (AppPreferences.getRouteType(activity).equals("walking")) walkingButton.setChecked(true);
        else drivingButton.setChecked(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Saves the chosen route type to preferences; an id other than the two route buttons stores
     * null. It can also fire when updateRadioButtons checks a button, which writes back the same
     * type.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppLog.log(TAG,"onCheckedChanged");
        String type = null;
        switch (checkedId) {
            case R.id.radioBtnRouteTypeWalking:
                type = "walking";
                break;
            case R.id.radioBtnRouteTypeDriving:
                type = "driving";
                break;
        }
        AppPreferences.setRouteType(activity, type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated first because setupViews and the MapView lookup both read from rootView.
        rootView = inflater.inflate(R.layout.fragment_helper_map, container, false);
        initialLatitude = homeLatitude;
        initialLongitude = homeLongitude;
        handler = new Handler();
        mapView = (MapView) rootView.findViewById(R.id.mapview);
        // MapView must receive this lifecycle call before getMapAsync; the same forwarding is done
        // in onResume, onPause, onLowMemory and onDestroy.
        mapView.onCreate(savedInstanceState);
        setupViews();
        // The location objects are built before the map is requested. buildSettingsRequest needs
        // the request from createLocationRequest, and the callback must exist before onPause
        // removes updates with it.
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        settingsClient = LocationServices.getSettingsClient(getActivity());
        initLocationCallback();
        createLocationRequest();
        buildSettingsRequest();
        // Runs once the map is ready; everything that needs googleMap or clusterManager is set up
        // here rather than directly in onCreateView.
        mapView.getMapAsync(googleMap -> {
            setProgress(false);
            MapFragment.this.googleMap = googleMap;
            MapFragment.this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            MapFragment.this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
            MapFragment.this.googleMap.getUiSettings().setMapToolbarEnabled(false); // Отключает мини панель инструментов на маркере
            clusterManager = new ClusterManager<>(activity, MapFragment.this.googleMap);
            // From API 23 both location permissions must be granted at run time; below that they
            // are granted at install, so the layer is enabled directly.
            if (Build.VERSION.SDK_INT >= 23) {
                // Android M permission check
                AppLog.log(TAG, "Build.VERSION_CODES.M");
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    enableMyLocation();
                } else {
                    // Request code 803 is matched in onRequestPermissionsResult, which enables
                    // location if the first permission is granted.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            803);
                }
            } else {
                enableMyLocation();
            }
            MapFragment.this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            MapsInitializer.initialize(activity);
            // The map forwards info-window clicks, camera-idle events (which trigger
            // re-clustering), marker clicks and info-window rendering to the cluster manager,
            // which then calls this fragment's cluster listeners.
            MapFragment.this.googleMap.setOnInfoWindowClickListener(clusterManager);
            MapFragment.this.googleMap.setOnCameraIdleListener(clusterManager);
            MapFragment.this.googleMap.setOnMarkerClickListener(clusterManager);
            MapFragment.this.googleMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
            routeTypeGroup.setOnCheckedChangeListener(MapFragment.this);
            clusterManager.setOnClusterClickListener((ClusterManager.OnClusterClickListener) MapFragment.this);
            clusterManager.setOnClusterItemClickListener((ClusterManager.OnClusterItemClickListener) MapFragment.this);
            clusterManager.setOnClusterItemInfoWindowClickListener((ClusterManager.OnClusterItemInfoWindowClickListener) MapFragment.this);
            clusterManager.setRenderer(new MarkersRenderer(activity, MapFragment.this.googleMap, clusterManager));
            if (clusterManager != null) {
                addMarkers();
                // Frames every marker just added; with no markers the bounds builder throws and
                // navigateCameraZoom leaves the camera where it is.
                navigateCameraZoom(clusterManager.getAlgorithm().getItems(), null);
            } else {
                new MessageDialog(activity).show(0, getString(R.string.dialog_message_err20));
                setProgress(false);
            }
        });
        // The GPS provider check is separate from the permission check. When GPS is off, a dialog
        // is shown whose buttons are handled by LocationSettingsClickListener and
        // NoOpClickListener.
        LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.map_gps)
                    .setPositiveButton(R.string.dialog_button_ok, new LocationSettingsClickListener(this))
                    .setNegativeButton(R.string.dialog_button_cancel, new NoOpClickListener(this)).show();
        }
        // Marker data comes from JSON stored in preferences; Gson returns null for a null or empty
        // value, which leaves markersData null, so addMarkers adds nothing.
        markersData = new Gson().fromJson(AppPreferences.getMapMarkers(activity), GMapMarkers.class);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        // Stops location updates while the screen is hidden; onResume starts the cycle again
        // through checkLocationSettings.
        removeLocationUpdates();
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 803:
                // Only the first result is checked, which is ACCESS_FINE_LOCATION because it is
                // listed first in the request. An empty array means the request was interrupted
                // and counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableMyLocation();
                } else {
                    new MessageDialog(activity).show(1, getString(R.string.dialog_message_ntf18));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        checkLocationSettings();
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.screen_map);
    }

    /**
     * Needs rootView, so it is only called after inflation in onCreateView.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        AppLog.log(TAG,"initializeUI");
        backButton = (ImageButton) rootView.findViewById(R.id.imgBtnBack);
        mapTypeButton = (ImageButton) rootView.findViewById(R.id.imgBtnMapType);
        distanceText = (LifeTextView) rootView.findViewById(R.id.txtDistance);
        routeTypeGroup = (RadioGroup) rootView.findViewById(R.id.radioGroupRouteType);
        drivingButton = (RadioButton) rootView.findViewById(R.id.radioBtnRouteTypeDriving);
        walkingButton = (RadioButton) rootView.findViewById(R.id.radioBtnRouteTypeWalking);
        // clickListener is a field initialised at construction, so it is already set when this
        // runs even though it is declared further down.
        backButton.setOnClickListener(clickListener);
        mapTypeButton.setOnClickListener(clickListener);
        Answers.getInstance().logCustom(new CustomEvent(TAG));
    }

    /**
     * Only logs, so a retry dialog on this screen does nothing further.
     */
    @Override
    public void restartTask() {
        AppLog.log(TAG, "restartTaskAfterError");
    }

    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.imgBtnMapType:
                AppLog.log(TAG,"map.getMapType(): " + googleMap.getMapType());
                // The map-type button toggles between normal and hybrid, swapping its icon. It
                // turns terrain back to normal without changing the icon, and other types are left
                // as they are.
                switch (googleMap.getMapType()) {
                    case GoogleMap.MAP_TYPE_NORMAL:
                        mapTypeButton.setBackgroundResource(R.drawable.ic_map_type);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;
                    case GoogleMap.MAP_TYPE_HYBRID:
                        mapTypeButton.setBackgroundResource(R.drawable.ic_map_type2);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                    case GoogleMap.MAP_TYPE_TERRAIN:
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                }
                break;
            // Leaves route mode: it removes the drawn route, replaces the cluster items with the
            // full marker set, hides the back button and the distance, and frames all markers
            // again. RouteCallback shows the back button only after setting routePolyline.
            case R.id.imgBtnBack:
                routePolyline.remove();
                clusterManager.clearItems();
                addMarkers();
                backButton.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                navigateCameraZoom(clusterManager.getAlgorithm().getItems(), null);
                break;
        }
    };

    @Override
    public void onClusterItemInfoWindowClick(MarkersItems m) {
        AppLog.log(TAG,"onClusterItemInfoWindowClick");
        // The clicked marker is stored and any old route removed before the user location is
        // checked, so without a location the old route is gone and only a toast appears.
        destination = m;
        if (routePolyline != null) routePolyline.remove();
        if (userLocation == null) Toast.makeText(activity, R.string.map_definition_route, Toast.LENGTH_SHORT).show();
        else {
            routeTypeGroup.setVisibility(View.GONE);
            if (m.getPosition() != null) {
                AppLog.log(TAG,"item.getPosition() != null");
                // Directions parameters are "lat,lng" strings, for example 53.9,27.56 for the
                // origin; the mode is the stored route type and the key comes from resources.
                String origin = (String.valueOf(userLocation.getLatitude())).concat(",").concat(String.valueOf(userLocation.getLongitude()));
                String destination = (String.valueOf(m.getLatitude())).concat(",").concat(String.valueOf((m.getLongitude())));
                String mode = AppPreferences.getRouteType(activity);
                ApiService directionsApi = ApiClient.createMapsService(ApiService.class);
                directionsApi.getDirections(origin, destination, mode, getString(R.string.directions_api_key))
                        .enqueue(routeCallback);
                // Progress stays on until RouteCallback clears it on success, on failure or for an
                // empty route.
                setProgress(true);
            }
        }
    }

    /**
     * Frames the camera on the marker positions or, when markersItems is null, on the route
     * points, which are otherwise ignored; a null points list is treated as empty.
     */
    void navigateCameraZoom(@Nullable Collection<MarkersItems> markersItems, ArrayList<LatLng> points) {
        AppLog.log(TAG, "navigateCameraZoom");
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (markersItems != null) for (MarkersItems m : markersItems) builder.include(m.getPosition());

        else {
            if (points == null) points = new ArrayList<>();
            for (LatLng b : points) builder.include(b);
        }

        // build throws IllegalStateException when nothing was included, so empty input leaves the
        // camera unchanged instead of crashing; the padding is 50 pixels around the bounds.
        try {
            LatLngBounds bounds = builder.build();
            AppLog.log(TAG,"bounds: " + bounds.toString()+ "   bounds center: " + bounds.getCenter());
            float Pad = 50;
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, (int) Pad);
            googleMap.animateCamera(update);

        }catch (IllegalStateException e){
            e.printStackTrace();
        }

        // Progress is cleared on every path, including after the exception.
        setProgress(false);

    }

    @Override
    public boolean onClusterClick(com.google.maps.android.clustering.Cluster<MarkersItems> cluster) {
        AppLog.log(TAG,"onClusterClick");
        // A temporary ClusterManager is filled with position-only copies of the cluster's items to
        // get the collection passed to navigateCameraZoom.
        ClusterManager<MarkersItems> clusterManager = new ClusterManager(activity, googleMap);
        for (MarkersItems item : cluster.getItems())
            clusterManager.addItem(new MarkersItems(item.getPosition()));
        navigateCameraZoom(clusterManager.getAlgorithm().getItems(), null);
        // Returning true consumes the click, so the map's default marker behaviour does not run
        // after the zoom.
        return true;
    }

    /**
     * Acts only while a route is shown, which is when distanceText is visible. It refreshes the
     * remaining distance and re-requests the route from the new position once it differs from
     * lastDistance by more than 250 m. For example, 1200 m when drawn and 930 m now differ by 270
     * m and trigger a new request, while 1000 m differs by 200 m and does not.
     */
    public void onMyLocationChange(Location location) {
        AppLog.log(TAG,"onMyLocationChange");
        if (googleMap != null) {
            if (distanceText.getVisibility() == View.VISIBLE) {
                float distance = computeDistance(location.getLatitude(), location.getLongitude(), destination.getLatitude(), destination.getLongitude());
                distanceText.setText(String.format(getString(R.string.map_distance_left), distance, formatMeters(Math.round(distance))));
                // RouteCallback resets lastDistance when the new route arrives, so the threshold
                // is measured from the latest drawn route.
                if (Math.abs(lastDistance - distance) > 250) {
                    routePolyline.remove();
                    String origin = (String.valueOf(location.getLatitude())).concat(",").concat(String.valueOf(location.getLongitude()));
                    String destination = (String.valueOf(MapFragment.this.destination.getLatitude())).concat(",").concat(String.valueOf(MapFragment.this.destination.getLongitude()));
                    String mode = AppPreferences.getRouteType(activity);
                    ApiService directionsApi = ApiClient.createMapsService(ApiService.class);
                    directionsApi.getDirections(origin, destination, mode, getString(R.string.directions_api_key))
                            .enqueue(routeCallback);
                    setProgress(true);
                }
            }
        }
    }

    Callback<RouteResponse> routeCallback = new RouteCallback(this);

    /**
     * Location.distanceBetween writes the distance in meters to result[0] and bearings to the next
     * entries when the array is long enough; only index 0 is read.
     */
    public float computeDistance(double fromLat, double fromLng, double toLat, double toLng) {
        AppLog.log(TAG,"getDistance");
        float[] result = new float[99];
        Location.distanceBetween(fromLat, fromLng, toLat, toLng, result);
        return result[0];
    }

    @Override
    public boolean onClusterItemClick(MarkersItems item) {
        AppLog.log(TAG,"onClusterItemClick");
        // Installs an info window adapter bound to this item and the current userLocation, then
        // shows the route-type buttons synced to the stored preference.
        clusterManager.getMarkerCollection().setOnInfoWindowAdapter(new MarkerInfoWindowAdapter(activity, item, userLocation));
        routeTypeGroup.setVisibility(View.VISIBLE);
        updateRadioButtons();
        // Returning false lets the map's default behaviour, centring on the marker and opening its
        // info window, still run.
        return false;
    }

    /**
     * Picks one of three unit word forms for a whole number of meters. Numbers whose tens digit is
     * 1 (11 to 19, 111 to 119) take f3; otherwise a last digit of 1 takes f1, 2 to 4 takes f2, and
     * anything else f3. For example, 21 gives f1, 23 gives f2, and 12 and 25 give f3.
     */
    String formatMeters(int num){
        String result;
        String f1, f2, f3;
        f1 = getString(R.string.map_meters_nominative);
        f2 = getString(R.string.map_meters_singular);
        f3 = getString(R.string.map_meters_plural);
        AppLog.log(TAG, "num: " + num);
        // The num > 10 guard only leaves out 10, which ends in 0 and gets f3 from the switch
        // anyway.
        if(num > 10) {
            if(((num%100)/10) == 1) return f3;
        }
        switch (num % 10) {
            case 1:
                result = f1;
                break;
            case 2:
            case 3:
            case 4:
                result = f2;
                break;
            default:
                result = f3;
                break;
        }
        return result;
    }

}
