/*
 * Turns a "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds using the device's default time zone
 * and locale, returning 0 when the text cannot be parsed.
 */
package com.es.b2bbakcell.tools

import com.es.b2bbakcell.utilities.BakcellLogger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MilliSecondsFromDateTool {

    companion object {
        fun getMiliSecondsFromDate(myDate: String): Long {
            var timeInMilliseconds: Long = 0
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over:
                // "2024-01-32 00:00:00" parses as 1 February.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var mDate: Date? = null
                try {
                    mDate = sdf.parse(myDate)
                } catch (e: ParseException) {
                    BakcellLogger.logE(
                        "milliSecondsTool", "error:::$e",
                        "MilliSecondsFromDateTool", "getMiliSecondsFromDate1"
                    )
                    return 0L
                }

                timeInMilliseconds = mDate!!.time
            } catch (e: Exception) {
                BakcellLogger.logE(
                    "milliSecondsTool", "error:::$e",
                    "MilliSecondsFromDateTool", "getMiliSecondsFromDate2"
                )
            }

            return timeInMilliseconds

        }
    }
}
