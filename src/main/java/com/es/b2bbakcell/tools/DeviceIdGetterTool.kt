/*
 * Returns Settings.Secure.ANDROID_ID after writing it to the error log, reading it from the
 * content resolver twice. From Android 8 on, the value is scoped to the app signing key and the
 * user.
 */
package com.es.b2bbakcell.tools

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.es.b2bbakcell.utilities.BakcellLogger

class DeviceIdGetterTool {

    companion object {
        @SuppressLint("HardwareIds")
        fun getDeviceID(context: Context): String {
            BakcellLogger.logE("devIdX", "deviceId:::" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID), "DeviceIdGetterTool", "getDeviceID")
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }
}
