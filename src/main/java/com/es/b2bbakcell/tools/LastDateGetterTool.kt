/*
 * Returns the yyyy-MM-dd date lying the given number of days before a yyyy-MM-dd input.
 */
package com.es.b2bbakcell.tools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LastDateGetterTool {
    companion object {
        fun getLastDate(dateString: String, days: Int): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var d: Date? = null
            // An unparseable string makes parse throw a ParseException, which is not caught here
            // and reaches the caller.
            d = sdf.parse(dateString)
            val cal = Calendar.getInstance()
            cal.time = d

            // Calendar rolls across month and year ends, so the first of a month minus 1 gives the
            // previous month's last day, and negative days move forward.
            cal.add(Calendar.DAY_OF_YEAR, -days)
            val newDate: Date
            newDate = cal.time

            val sdfr = SimpleDateFormat("yyyy-MM-dd")
            return sdfr.format(newDate)
        }
    }
}
