/*
 * Holds a position for the map clustering library, which reads it through getPosition, along with
 * an optional name, an optional description and a separately stored latitude and longitude. The
 * position and the lat/lng fields are independent: only the four-argument constructor sets both,
 * and each setter changes one side without the other.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import com.google.maps.android.clustering.ClusterItem;

import com.google.android.gms.maps.model.LatLng;

public class MarkersItems implements ClusterItem {
    private static final String TAG = MarkersItems.class.getSimpleName();

    /**
     * Null after the no-argument constructor until setmPosition is called.
     */
    private LatLng mPosition;
    /**
     * Boxed so that they stay null when the item was built from a LatLng or from two doubles;
     * getLatitude and getLongitude then return null.
     */
    private Double lat;
    private Double lng;
    private String name;
    private String description;

    public MarkersItems(LatLng latLng) {
        mPosition = latLng;
    }

    public MarkersItems(double lat, double lng, String name, String description) {
        this.mPosition = new LatLng(lat, lng);
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.description = description;
    }

    public MarkersItems(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
    }

    public MarkersItems() {
    }

    public String getDescription() {
        return description;
    }

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lng;
    }

    public String getName() {
        return name;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(Double latitude) {
        this.lat = latitude;
    }

    public void setLongitude(Double longitude) {
        this.lng = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves lat and lng untouched, so getLatitude can disagree with getPosition afterwards.
     */
    public void setmPosition(LatLng mPosition) {
        this.mPosition = mPosition;
    }

}
