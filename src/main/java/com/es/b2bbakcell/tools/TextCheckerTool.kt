/*
 * Provides two null-safe string checks: whether text holds a value, and whether it reads as a
 * signed decimal number.
 */
package com.es.b2bbakcell.tools

class TextCheckerTool {
    companion object {
        fun hasValue(givenString: String?): Boolean {
            try {
                if (givenString != null) {
                    // Only empty text and the literal null in any case count as empty, so a lone
                    // space counts as a value.
                    return !givenString.equals("null", ignoreCase = true) && !givenString.equals("", ignoreCase = true)
                }
            } catch (ignored: Exception) {
            }

            return false
        }

        fun isNumeric(str: String?): Boolean {
            val pattern = Regex("[-+]?\\d*\\.?\\d+")
            val trimmed = str?.trim { it <= ' ' } ?: return false
            // The pattern needs a digit at the end, so ".5" and "-3" pass but "5." fails.
            return pattern.matches(trimmed)
        }
    }
}
