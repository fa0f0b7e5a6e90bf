/*
 * Formats the current moment with SimpleDateFormat in the default locale and time zone, as a date,
 * as a date with 24-hour time, or in a caller-given pattern. Each call builds its own formatter,
 * so no instance is shared.
 */
package com.es.b2bbakcell.tools

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

class CurrentDateGetterTool {

    companion object {
        @SuppressLint("SimpleDateFormat")
        fun getCurrentDate(): String {

            val date = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(date)
        }

        @SuppressLint("SimpleDateFormat")
        fun getCurrentDateTime(): String {

            val date = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return sdf.format(date)
        }

        @SuppressLint("SimpleDateFormat")
        fun getCurrentDate(format: String): String {
            val date = Date()
            // An invalid pattern makes this constructor throw IllegalArgumentException.
            val sdf = SimpleDateFormat(format)
            return sdf.format(date)
        }
    }
}
