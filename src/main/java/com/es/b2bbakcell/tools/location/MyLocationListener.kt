/*
 * Gets one device position from the Google Play services fused location API and passes it to a
 * LocationUpdateListener as a LatLng. The constructor runs initLocationClient, which builds and
 * connects a GoogleApiClient and prepares a balanced-power LocationRequest. If LocationTool
 * reports location as off, it also starts a settings check. When the client calls onConnected,
 * permissions are checked, and then either the cached last location or a fresh update subscription
 * supplies a fix. The first non-null location is delivered, after which updates are removed and
 * the client disconnected. The permission and settings paths cast context to Activity.
 */
package com.es.b2bbakcell.tools.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.globals.BakcellConstants.MapFragmentConstants
import com.es.b2bbakcell.interfaces.LocationUpdateListener
import com.es.b2bbakcell.tools.LocationTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng

class MyLocationListener(
    private val context: Context,
    var locationUpdateListener: LocationUpdateListener
) : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {
    /**
     * Request code passed to startResolutionForResult, so the settings dialog's outcome reaches
     * the hosting Activity's onActivityResult under this value.
     */
    val requestCode = 1
    /**
     * 1000 * 10 = 10000 ms, a 10 second target interval between updates.
     */
    private val updateInterval = (1000 * 10).toLong()
    /**
     * Half the normal interval, 5000 ms, caps how often updates may arrive.
     */
    private val fastestInterval = updateInterval / 2
    private var locationRequest: LocationRequest? = null
    private var apiClient: GoogleApiClient? = null
    /**
     * Set only in onConnected from getLastLocation; onLocationChanged does not store the locations
     * it receives here.
     */
    var lastLocation: Location? = null


    /**
     * Running setup in the constructor starts connecting as soon as the object exists, before any
     * caller can register anything else.
     */
    init {
        initLocationClient()
    }

    /**
     * The isConnected guard makes this a no-op before connection or when called again after a
     * disconnect.
     */
    fun stopLocationUpdates() {
        if (apiClient != null && apiClient!!.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this)
            apiClient!!.disconnect()
        }
    }

    /**
     * Each step is guarded by a null or connected check, so a repeated call reuses the existing
     * client and request.
     */
    private fun initLocationClient() {
        if (apiClient == null) {
            apiClient = GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        }

        if (!apiClient!!.isConnected) {
            // connect is asynchronous; the result arrives later through onConnected or
            // onConnectionFailed.
            apiClient!!.connect()
        }

        // Create the location request to start receiving updates
        if (locationRequest == null) {
            locationRequest = LocationRequest.create()
            locationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            locationRequest!!.interval = updateInterval
            locationRequest!!.fastestInterval = fastestInterval
        }

        // The settings check only runs when location is off, and it needs locationRequest, which
        // was assigned just above.
        if (!LocationTool.isLocationEnabled(context)) {
            requestLocationSettings()
        }

    }

    /**
     * The builder adds the current request so the settings check tests what this class will ask
     * for; any status other than the two handled below is ignored.
     */
    private fun requestLocationSettings() {
        // Ask the device to satisfy the location settings, always showing the dialog
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!).setAlwaysShow(true)
        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build())
            .setResultCallback { result ->
                val status = result.status
                when (status.statusCode) {
                    // All location settings are satisfied.
                    LocationSettingsStatusCodes.SUCCESS ->
                        apiClient!!.connect()

                    // Location settings are not satisfied, but can be fixed by showing the user a dialog
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            // The dialog's answer goes to the Activity, not to this class, so a
                            // grant does not by itself resume location lookup here.
                            status.startResolutionForResult(
                                context as Activity,
                                requestCode
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            BakcellLogger.logE(
                                "locationListener",
                                "error:::" + e.message,
                                "MyLocationListener",
                                "settingsLocation"
                            )
                        }
                }
            }
    }

    override fun onConnected(bundle: Bundle?) {

        // With location off nothing is requested, so the listener gets no callback on this
        // connection.
        if (LocationTool.isLocationEnabled(context)) {
            // On Android 6+ lookup continues if either fine or coarse permission is held;
            // otherwise only coarse is requested and the method returns without subscribing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        context as Activity, Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        MapFragmentConstants.LOCATION_PERMISSION
                    )
                    return
                }
            }
            // May be null when no fix is cached, in which case updates are requested instead.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient)
            if (lastLocation != null) {
                // Routing through onLocationChanged also unsubscribes and disconnects, so a cached
                // fix ends the lookup at once.
                onLocationChanged(lastLocation)
            } else {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this)
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * Delivers the first non-null location and then stops, which makes each connection a one-shot
     * lookup.
     */
    override fun onLocationChanged(location: Location?) {
        if (location == null) return
        locationUpdateListener.onLocationReceive(LatLng(location.latitude, location.longitude))
        stopLocationUpdates()

    }
}
