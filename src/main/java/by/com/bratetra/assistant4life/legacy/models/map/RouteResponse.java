/*
 * Models a directions response whose routes list is filled from outside, and converts the first
 * route's encoded path into LatLng points. getPoints supplies the string, and decodePoly yields
 * null when the routes list is empty.
 */
package by.com.bratetra.assistant4life.legacy.models.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteResponse {
    private static final String TAG = RouteResponse.class.getSimpleName();

    public List<Route> routes;

    // Decodes the encoded overview polyline of the first route.
    public ArrayList<LatLng> decodePoly() {

        String encodedPoints = getPoints();

        if (encodedPoints == null) {
            return null;
        }

        ArrayList<LatLng> poly = new ArrayList<>();
        // lat and lng accumulate because every point after the first is stored as an offset from
        // the previous one.
        int index = 0, len = encodedPoints.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 gives six bits: five carry value, and 0x20 is set when
                // another chunk follows.
                b = encodedPoints.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // A set low bit means a negative value: result 2 gives +1, and result 1 gives ~0 = -1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encodedPoints.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Stored units are 1e-5 degrees, so lat 1 becomes 0.00001.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }
        return poly;
    }

    public String getPoints() {
        if (routes.size() != 0) {
            return routes.get(0).overview_polyline.points;
        } else {
            return null;
        }
    }

    class Route {
        OverviewPolyline overview_polyline;
    }

    class OverviewPolyline {
        String points;
    }

}
