/*
 * Returns today's day of month, from 1 to 31, in the default time zone.
 */
package com.es.b2bbakcell.tools

import java.util.Calendar

class CurrentDayOfCurrentMonth {

    companion object {
        fun getCurrentDayOfCurrentMonth() : Int{
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.DAY_OF_MONTH)
        }
    }
}
