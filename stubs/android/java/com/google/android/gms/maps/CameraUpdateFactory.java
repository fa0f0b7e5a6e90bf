// Stand-in for Google Maps' CameraUpdateFactory (Play services' maps are not on these machines).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0);
    }

    /** Centres the bounds, at the largest zoom that fits them inside the map less padding pixels a side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, Float.NaN, bounds, padding);
    }

    /** Fits the bounds into a width by height pixel box instead of the map's own size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdate update = newLatLngBounds(bounds, padding);
        update.width = width;
        update.height = height;
        return update;
    }
}
