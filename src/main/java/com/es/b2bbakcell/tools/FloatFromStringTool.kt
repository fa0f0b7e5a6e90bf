/*
 * Parses a string to Float, returning -1F when TextCheckerTool.isNumeric rejects it or toFloat
 * throws.
 */
package com.es.b2bbakcell.tools

import com.es.b2bbakcell.utilities.BakcellLogger

class FloatFromStringTool {
    companion object {
        fun getFloatFromString(string: String): Float {
            try {
                if (TextCheckerTool.isNumeric(string)) {
                    return string.toFloat()
                }
            } catch (exception: NumberFormatException) {
                BakcellLogger.logE("float", "error:::" + exception.message, "FloatFromStringTool", "getFloatFromString")
            }

            // -1F serves as the failure value for both rejected and unparseable input.
            return -1F
        }
    }
}
