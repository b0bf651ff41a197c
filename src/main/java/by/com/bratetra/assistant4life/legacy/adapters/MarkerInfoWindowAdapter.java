/*
 * Builds the content of a Google Maps info window. The constructor fixes one item and an optional
 * user location, and each call to getInfoContents inflates a fresh view filled with that item's
 * name and HTML description. When a location is known, the straight-line distance to the marker is
 * added in meters, followed by a unit word whose form depends on the rounded number. getInfoWindow
 * returns null, so the map keeps its default frame and asks getInfoContents for the inner view.
 */
package by.com.bratetra.assistant4life.legacy.adapters;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.customViews.LifeTextView;
import by.com.bratetra.assistant4life.legacy.models.map.MarkersItems;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{

    private static final String TAG = "I";

    private Context context;
    private MarkersItems markerItems;
    private Location userLocation;

    public MarkerInfoWindowAdapter(Context context, MarkersItems markerItems, Location userLocation){
        this.context = context;
        this.markerItems = markerItems;
        this.userLocation = userLocation;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.marker, null);
        LifeTextView txtTitle = (LifeTextView) view.findViewById(R.id.txtName);
        LifeTextView txtDescr = (LifeTextView) view.findViewById(R.id.txtDescrValue);
        LifeTextView txtDistance = (LifeTextView) view.findViewById(R.id.txtDistance);
        LifeTextView txtDistanceValue = (LifeTextView) view.findViewById(R.id.txtDistanceValue);
        // With no item, every text stays as the layout defines it; otherwise the same item fills
        // the window for every marker, and only the distance uses the marker's own position.
        if (markerItems != null) {
            txtTitle.setText(markerItems.getName());
            txtDescr.setText(Html.fromHtml(markerItems.getDescription()));
            if (userLocation != null) {
                float result =  distanceMeters(userLocation.getLatitude(), userLocation.getLongitude(), marker.getPosition().latitude, marker.getPosition().longitude);
                // Both "%.0f" and Math.round round half up, so the number shown and the number
                // that picks the word agree: 20.6 m shows 21 and picks the form for 21.
                txtDistanceValue.setText(String.format("%.0f", result)+" "+meterWordFor(Math.round(result)));
                txtDistance.setVisibility(View.VISIBLE);
                txtDistanceValue.setVisibility(View.VISIBLE);
            } else {
                txtDistance.setVisibility(View.GONE);
                txtDistanceValue.setVisibility(View.GONE);
            }
        }
        return view;
    }

    // Picks the grammatical form of the word "meters" for the given number
    private String meterWordFor(int num) {
        String meters = context.getString(R.string.map_meters_nominative);
        String singular = context.getString(R.string.map_meters_singular);
        String plural = context.getString(R.string.map_meters_plural);
        AppLog.log(TAG, "num: " + num);
        // Numbers whose tens digit is 1 take the plural string, for example 112 gives 112 % 100 /
        // 10 = 1; 10 fails num > 10, but its last digit 0 still reaches the default branch.
        if (num>10 && num % 100 / 10 == 1) {
            return plural;
        }
        // Otherwise the last digit decides: 21 returns the nominative string, 3 or 34 the singular
        // string, and 0 or 5 to 9 the plural string.
        switch(num % 10) {
            case 1:
                return meters;
            case 2:
            case 3:
            case 4:
                return singular;
            default:
                return plural;
        }
    }

    public float distanceMeters(double lat1, double lng1, double lat2, double lng2)
    {
        float[] results = new float[99];
        // Only results[0], the distance in meters, is read; because the array is long,
        // distanceBetween also writes bearings into the next slots.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        float meters = results[0];

        return meters;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
