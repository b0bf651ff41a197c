/*
 * Maps a KML Point and splits its coordinates text on commas again each time a getter runs, so the
 * three double fields are not involved.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import com.google.android.gms.maps.model.LatLng;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Point", strict = false)
public class Point {
    private static final String TAG = Point.class.getSimpleName();

    // "longitude,latitude,altitude"
    @Element(name = "coordinates")
    private String coordinates;

    private double longitude;
    private double latitude;
    private double altitude;

    public Point() {

    }


    /**
     * Reads the third comma-separated part; coordinates holding only "lon,lat" throw
     * ArrayIndexOutOfBoundsException, and null coordinates throw NullPointerException.
     */
    public double getAltitude() {
        return Double.valueOf(coordinates.split(",")[2]);
    }

    public String getCoordinates() {
        return coordinates;
    }

    /**
     * Swaps the stored order: "27.56,53.9,0" gives LatLng(53.9, 27.56).
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    public double getLatitude() {
        return Double.valueOf(coordinates.split(",")[1]);
    }

    public double getLongitude() {
        return Double.valueOf(coordinates.split(",")[0]);
    }
}
