package by.com.bratetra.assistant4life.legacy;

import android.content.Context;

import b.d.b.a.a.b.f_2;
import b.d.b.a.a.d_2;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.models.map.MarkersItems;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkersRenderer extends f_2<MarkersItems> {

    public MarkersRenderer(Context context, GoogleMap map, d_2<MarkersItems> clusterManager) {
        super(context, map, clusterManager);
    }

    /**
     * Every item gets the same ic_marker icon. It is set after the base class fills the options,
     * so it overrides any icon set there.
     */
    @Override
    protected void a(MarkersItems item, MarkerOptions markerOptions) {
        super.a(item, markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void a(MarkersItems item, Marker marker) {
        super.a(item, marker);
    }
}
