/*
 * Declares one callback that receives a location as a Maps LatLng.
 */
package com.es.b2bbakcell.interfaces

import com.google.android.gms.maps.model.LatLng

interface LocationUpdateListener {
    fun onLocationReceive(location:LatLng)
}
