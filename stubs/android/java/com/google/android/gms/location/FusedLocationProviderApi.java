// Stand-in for Play services' FusedLocationProviderApi (fused location needs a device's Play services): hands on
// to the application's LocationManager (one for the device, as the fused provider is), listening on every
// enabled provider and forwarding each fix until removed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix among the enabled providers, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = manager(client);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (registered.get(listener) == this) {
                    listener.onLocationChanged(location);
                }
            }
        };
        registered.put(listener, forwarder);
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, forwarder, Looper.getMainLooper());
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = registered.remove(listener);
        if (forwarder != null) {
            manager(client).removeUpdates(forwarder);
        }
    }
}
