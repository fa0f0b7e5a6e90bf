/*
 * Reports whether a value equals one of six fixed words, ignoring case; any other text, including
 * padded text such as " FREE", returns false.
 */
package com.es.b2bbakcell.tools

class RedValueCheckerTool {
    companion object {
        fun isValueRed(value: String): Boolean {
            if (value.equals("FREE", ignoreCase = true) || value.equals("БЕСПЛАТНО", ignoreCase = true) || value.equals("PULSUZ", ignoreCase = true) || value.equals("Unlimited", ignoreCase = true) || value.equals("Безлимитный", ignoreCase = true) || value.equals("Limitsiz", ignoreCase = true)) {
                return true
            }
            return false
        }
    }
}
