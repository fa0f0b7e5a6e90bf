/*
 * Turns a millisecond span into a short localized label that names only its largest non-zero unit.
 * It also computes that span between now and a timestamp string. Each label comes from a string
 * resource, with a singular form for exactly one unit and a plural form otherwise.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import com.es.b2bbakcell.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class TimesTool {
    companion object {
        fun formatRemainingTime(milis: Long, context: Context?): String {
            var remainingTime = ""


            if (context == null) {
                return ""
            }
            // Splits the span into whole days, hours within the day, minutes within the hour and
            // seconds within the minute. For example, 90,061,000 ms gives 1 of each, so only the
            // day count is shown.
            val days = (milis / (1000 * 60 * 60 * 24)).toInt()
            val hours = ((milis - days * 86400000) / 3600000).toInt()
            val minutes = (milis - days * 86400000 - hours * 3600000).toInt() / 60000
            val seconds = (milis / 1000 % 60).toInt()

            if (days > 0) {
                remainingTime = if (days == 1) {
                    days.toString() + " " + context.resources.getString(R.string.lbl_day)
                } else {
                    days.toString() + " " + context.resources.getString(R.string.lbl_days)
                }
            } else if (days < 1 && hours > 0) {

                remainingTime = if (hours == 1) {
                    hours.toString() + " " + context.resources.getString(R.string.lbl_hr)
                } else {
                    hours.toString() + " " + context.resources.getString(R.string.lbl_hrs)
                }
            } else if (hours < 1 && minutes > 0) {
                remainingTime = if (minutes == 1) {
                    minutes.toString() + " " + context.resources.getString(R.string.lbl_min)
                } else {

                    minutes.toString() + " " + context.resources.getString(R.string.lbl_mins_)
                }
            } else if (minutes < 1 && seconds > 0) {
                remainingTime = if (seconds == 1) {
                    seconds.toString() + " " + context.resources.getString(R.string.lbl_sec)
                } else {
                    seconds.toString() + " " + context.resources.getString(R.string.lbl_secs)
                }
            } else if (seconds <= 0) {
                remainingTime = "0 " + context.resources.getString(R.string.lbl_secs)
            }

            return remainingTime
        }

        @Throws(ParseException::class)
        fun getTimeSecMinutesHoursDays(dateString: String, context: Context): String {
            val fromDate: Date?
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentDate = Date()
            // Formatting now and parsing it back drops milliseconds, so both times compare at
            // whole-second precision in the default time zone.
            val currentDateStr = dateFormatter.format(currentDate)
            fromDate = dateFormatter.parse(currentDateStr)
            val toDate = format.parse(dateString)
            // The result is now minus the given time. A time 90 seconds in the past gives 90,000
            // ms, shown as 1 minute. A malformed string throws ParseException.
            val difference = fromDate!!.time - toDate.time
            return formatRemainingTime(difference, context)
        }
    }
}
