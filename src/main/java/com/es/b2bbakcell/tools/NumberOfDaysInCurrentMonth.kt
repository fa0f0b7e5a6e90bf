/*
 * Returns how many days the current month has, e.g. 29 in a leap-year February.
 */
package com.es.b2bbakcell.tools

import java.util.Calendar

class NumberOfDaysInCurrentMonth {

    companion object {
        fun getNumberOfDaysInCurrentMonth(): Int {
            val calendar = Calendar.getInstance()
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }
}
