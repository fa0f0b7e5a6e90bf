// Stand-in for Google Maps' GoogleMap (Play services' maps are not on these machines): draws no tiles, but
// keeps its markers, camera (target and zoom) and my-location flag as the calls leave them.
package com.google.android.gms.maps;

import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private static final float MAX_ZOOM = 21f;
    private static final double WORLD_DP = 256;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom;
    private boolean myLocationEnabled;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }

    public void animateCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fitBounds(update.bounds, update.padding, update.width, update.height);
            return;
        }
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.max(0f, Math.min(MAX_ZOOM, update.zoom));
        }
    }

    // Web Mercator: the world is WORLD_DP wide at zoom 0 and doubles with each zoom level. Before the
    // map is laid out, the screen's size stands for the map's; a size given with the update comes first.
    private void fitBounds(LatLngBounds bounds, int padding, int width, int height) {
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        width = width > 0 ? width : mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
        height = height > 0 ? height : mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
        double widthDp = Math.max(1, width - 2 * padding) / metrics.density;
        double heightDp = Math.max(1, height - 2 * padding) / metrics.density;
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double latFraction = (north - south) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (lngFraction > 0) {
            zoom = Math.min(zoom, log2(widthDp / WORLD_DP / lngFraction));
        }
        if (latFraction > 0) {
            zoom = Math.min(zoom, log2(heightDp / WORLD_DP / latFraction));
        }
        double centreLat = Math.toDegrees(Math.atan(Math.sinh((north + south) / 2)));
        double centreLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2;
        cameraTarget = new LatLng(centreLat, centreLng);
        cameraZoom = (float) Math.max(0, zoom);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
