package com.es.b2bbakcell.tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DatesDifferenceInHoursTool {
    companion object {

        @Throws(ParseException::class)
        fun getDifference(_startDate: String, _endDate: String, key: String): Long {
            //HH converts hour in 24 hours format (0-23), day calculation
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val d1: Date = format.parse(_startDate)
            val d2: Date = format.parse(_endDate)

            //in milliseconds
            val diff = d2.getTime() - d1.getTime()

            val diffSeconds = diff / 1000 % 60
            val diffMinutes = diff / (60 * 1000) % 60
            // Total hours, not the remainder after whole days; negative when end is before start.
            val diffHours = diff / (60 * 60 * 1000)
            val diffDays = diff / (24 * 60 * 60 * 1000)

            return if (key.equals("h", ignoreCase =  true)) diffHours else diffDays
        }


        @Throws(ParseException::class)
        fun getDifferenceWithSlashedDateFormat(_startDate: String, _endDate: String, key: String): Long {
            //HH converts hour in 24 hours format (0-23), day calculation
            val format = SimpleDateFormat("dd/MM/yy")

            val d1: Date = format.parse(_startDate)
            val d2: Date = format.parse(_endDate)

            //in milliseconds
            val diff = d2.getTime() - d1.getTime()

            val diffSeconds = diff / 1000 % 60
            val diffMinutes = diff / (60 * 1000) % 60
            val diffHours = diff / (60 * 60 * 1000)
            val diffDays = diff / (24 * 60 * 60 * 1000)

            return if (key.equals("h", ignoreCase =  true)) diffHours else diffDays
        }
    }

}
