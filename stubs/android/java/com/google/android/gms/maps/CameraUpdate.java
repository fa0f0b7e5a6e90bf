// Stand-in for Google Maps' CameraUpdate (Play services' maps are not on these machines): a camera move that
// GoogleMap.animateCamera carries out. A null target or NaN zoom leaves that part of the camera as it is.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;
    // The box the bounds are fitted into, in pixels; 0 takes the map's size.
    int width;
    int height;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
