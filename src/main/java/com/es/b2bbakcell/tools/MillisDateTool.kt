/*
 * Date helpers working on epoch milliseconds: parse a "yyyy-MM-dd HH:mm:ss" string (0 on failure),
 * step back one day, read the current time and count whole days between two instants.
 */
package com.es.b2bbakcell.tools

import com.es.b2bbakcell.utilities.BakcellLogger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class MillisDateTool {

    companion object {
        fun getMiliSecondsFromDate(myDate: String): Long {
            var timeInMilliseconds: Long = 0
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var mDate: Date? = null
                try {
                    mDate = sdf.parse(myDate)
                } catch (e: ParseException) {
                    BakcellLogger.logE(
                        "millis", "error1:::$e",
                        "MillisDateTool", "getMiliSecondsFromDate"
                    )
                    return 0L
                }

                timeInMilliseconds = mDate!!.time
            } catch (e: Exception) {
                BakcellLogger.logE(
                    "millis", "error2:::$e",
                    "MillisDateTool", "getMiliSecondsFromDate"
                )
            }

            return timeInMilliseconds

        }

        /**
         * Subtracts 86,400,000 ms only for positive inputs, so a 0 from a failed parse stays 0,
         * and 172,800,000 becomes 86,400,000. The Double arithmetic is converted back with toLong.
         */
        fun getOneDayMinus(startMili: Long): Long {

            var resultDate = startMili

            if (resultDate > 0) {

                resultDate = (resultDate - 8.64E7).toLong()

            }

            return resultDate

        }

        fun getCurrentMiliSeconds(): Long {
            return System.currentTimeMillis()
        }

        /**
         * toDays truncates toward zero. A 1.5-day gap (129,600,000 ms) gives 1, and an end before
         * the start gives a negative count such as -1.
         */
        fun getDaysDifferenceBetweenMiliseconds(startDate: Long, endDate: Long): Int {
            val diff = endDate - startDate
            val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()

            return days
        }
    }
}
