/*
 * Error logging that goes to Android's Log.e only when a fixed switch is on, with the class and
 * method names added to the message.
 */
package com.es.b2bbakcell.utilities

import android.util.Log

class BakcellLogger {

    companion object {

        /**
         * Use this function to display log on current terminal
         */
        fun logE(key: String, logValue: String, fromClass: String, fromMethod: String) {
            // The switch compares two literals that differ, so it is false and nothing is logged.
            if ("off".equals("on", ignoreCase = true))
                Log.e(
                    key,
                    "logValue:::$logValue from Class:::$fromClass from Method:::$fromMethod"
                )
        }
    }
}
