// Stand-in for Google Maps' BitmapDescriptor (Play services' maps are not on these machines): a marker's image.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
