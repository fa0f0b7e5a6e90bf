/*
 * Rounds a Float to two decimal places with half-up rounding, so 2.345f becomes 2.35f.
 */
package com.es.b2bbakcell.tools

import java.math.BigDecimal

class RoundedDecimalTool {
    companion object {
        fun getRoundedDecimal(unrounded: Float): Float {
            return BigDecimal.valueOf(unrounded.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
        }
    }
}
