package com.es.b2bbakcell.tools

import com.es.b2bbakcell.utilities.BakcellLogger

class DoubleFromStringTool {
    companion object {
        fun getDoubleFromString(string: String): Double {
            try {
                if (TextCheckerTool.isNumeric(string)) {
                    return string.toDouble()
                }
            } catch (e : NumberFormatException) {
                BakcellLogger.logE("double", "error:::" + e, "DoubleFromStringTool", "getDoubleFromString")
            }
            // An input of -1 also gives -1.0, so callers can't tell it apart from a rejection.
            return -1.0
        }
    }
}
