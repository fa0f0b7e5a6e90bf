/*
 * Parses a string to Int, returning -1 when TextCheckerTool.isNumeric rejects it or toInt throws.
 */
package com.es.b2bbakcell.tools

import com.es.b2bbakcell.utilities.BakcellLogger

class IntegerFromStringTool {
    companion object {
        fun getIntegerFromString(string: String): Int {
            try {
                if (TextCheckerTool.isNumeric(string)) {
                    // If isNumeric passes a value an Int can't hold, such as 3000000000, toInt
                    // throws and the catch logs it.
                    return string.toInt()
                }
            } catch (exception: NumberFormatException) {
                BakcellLogger.logE("integerFromStringTool", "error:::$exception", "IntegerFromStringTool", "getIntegerFromString")
            }

            return -1
        }
    }
}
