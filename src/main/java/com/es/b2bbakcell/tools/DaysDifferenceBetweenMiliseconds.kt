/*
 * Counts whole days from startDate to endDate in milliseconds, truncating toward zero: 129,600,000
 * ms (36 hours) gives 1, and a reversed pair gives a negative count.
 */
package com.es.b2bbakcell.tools

import java.util.concurrent.TimeUnit

class DaysDifferenceBetweenMiliseconds {

    companion object {
        fun getDaysDifferenceBetweenMiliseconds(startDate : Long , endDate : Long) : Int {
            return TimeUnit.MILLISECONDS.toDays(endDate - startDate).toInt()
        }
    }
}
