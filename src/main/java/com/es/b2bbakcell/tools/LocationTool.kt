/*
 * Reports whether device location is switched on, using the LOCATION_MODE setting on KitKat and
 * above and the allowed-providers list on older versions.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import com.es.b2bbakcell.utilities.BakcellLogger

class LocationTool {
    companion object {
        fun isLocationEnabled(context: Context): Boolean {
            var locationMode = 0
            val locationProviders: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // When the setting is missing, getInt throws, the error is logged and
                    // locationMode stays 0.
                    locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                } catch (e: Settings.SettingNotFoundException) {
                    BakcellLogger.logE("locationTool", "error:::" + e.message, "LocationTool", "isLocationEnabled")
                }

                // 0 equals LOCATION_MODE_OFF, so a missing setting reports location as disabled,
                // while any other mode counts as enabled.
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            } else {
                // LOCATION_PROVIDERS_ALLOWED holds the enabled provider names; TextUtils.isEmpty
                // treats both null and "" as none, returning false.
                locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                return !TextUtils.isEmpty(locationProviders)
            }
        }
    }
}
