/*
 * Returns wall-clock epoch milliseconds, which move if the device clock is changed.
 */
package com.es.b2bbakcell.tools

class CurrentMilliSecondsTool {

    companion object {
        fun getCurrentMiliSeconds(): Long {
            return System.currentTimeMillis()
        }
    }
}
