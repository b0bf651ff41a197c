/*
 * Cluster renderer for the map that draws each single MarkersItems marker with the app's ic_marker
 * drawable and leaves cluster bubbles to the default rendering.
 */
package by.com.bratetra.assistant4life.legacy;

import android.content.Context;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.models.map.MarkersItems;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkersRenderer extends DefaultClusterRenderer<MarkersItems> {

    public MarkersRenderer(Context context, GoogleMap map, ClusterManager<MarkersItems> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkersItems item, MarkerOptions markerOptions) {
        // The superclass fills in the options first and the icon is set afterwards, so this
        // drawable replaces whatever default icon the superclass chose.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
    }

    @Override
    protected void onClusterItemRendered(MarkersItems item, Marker marker) {
        // Adds nothing to the default behaviour once a marker has been placed.
        super.onClusterItemRendered(item, marker);
    }
}
