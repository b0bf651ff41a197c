// Stand-in for android-maps-utils ClusterItem (the maps library is not rebuilt here).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
