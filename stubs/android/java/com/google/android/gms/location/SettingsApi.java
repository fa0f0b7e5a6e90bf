// Stand-in for Play services' SettingsApi (fused location needs a device's Play services): asks Android's
// LocationManager whether the providers a request needs are on. If not, the resolution opens the system's
// location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * The check runs at once on the calling thread, and only the result is delivered later. Here
 * high-accuracy requests need GPS, while any other priority is met by GPS or network.
 */
public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.requests) {
            boolean enough = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? gps : gps || network;
            satisfied &= enough;
        }
        Status status;
        if (satisfied) {
            status = new Status(CommonStatusCodes.SUCCESS);
        } else {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
            status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, resolution);
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
