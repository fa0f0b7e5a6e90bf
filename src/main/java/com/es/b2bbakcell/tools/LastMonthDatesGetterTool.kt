/*
 * Returns the first and last calendar dates of the previous month as yyyy-MM-dd strings, computed
 * from the current time.
 */
package com.es.b2bbakcell.tools

import java.text.SimpleDateFormat
import java.util.Calendar

class LastMonthDatesGetterTool {
    companion object {
        fun getLastMonthFirstDate(): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val cal = Calendar.getInstance()
            // The day is set to 1 before going back a month so a day such as the 31st can't be
            // clamped into the wrong month.
            cal[Calendar.DATE] = 1
            cal.add(Calendar.MONTH, -1)
            cal.add(Calendar.DATE, 1)
            // This sets the day to 1 while keeping year and month, undoing the earlier +1 day.
            cal[cal[Calendar.YEAR], cal[Calendar.MONTH]] = 1
            return dateFormat.format(cal.time)
        }

        fun getLastMonthLastDate(): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val cal = Calendar.getInstance()
            cal[Calendar.DATE] = 1
            cal.add(Calendar.MONTH, -1)
            cal.add(Calendar.DATE, 1)
            // getActualMaximum accounts for month length and leap years, so after a non-leap
            // February this gives the 28th.
            cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DATE)
            // Re-setting the same year, month and day leaves the date unchanged.
            cal[cal[Calendar.YEAR], cal[Calendar.MONTH]] = cal[Calendar.DATE]
            return dateFormat.format(cal.time)
        }
    }
}
