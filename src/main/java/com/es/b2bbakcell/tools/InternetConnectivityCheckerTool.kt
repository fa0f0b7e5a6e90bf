/*
 * Reports whether the active network exists, is available and is connected. Any exception is
 * logged and treated as no network.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.net.ConnectivityManager

import com.es.b2bbakcell.utilities.BakcellLogger

class InternetConnectivityCheckerTool {
    companion object {
        fun isNetworkAvailable(context: Context): Boolean {
            var isNetworkAvailable = false
            try {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, and the cast throws
                // if another service comes back, which the catch turns into false.
                var connectivityManager: ConnectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                // The null check comes first, so the two later calls run only when an active
                // network exists; each call queries the manager again.
                if (connectivityManager.activeNetworkInfo != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    isNetworkAvailable = true
                }
            } catch (e: Exception) {
                BakcellLogger.logE("InternetConnectivityCheckerTool", e.toString(), "InternetConnectivityCheckerTool", "isNetworkAvailable")
            }

            return isNetworkAvailable
        }
    }
}
