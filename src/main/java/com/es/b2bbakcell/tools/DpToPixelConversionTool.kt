/*
 * Converts a dp value to whole pixels as dp × densityDpi / 160, so 24dp at 480dpi gives 72.
 */
package com.es.b2bbakcell.tools

import android.content.Context

class DpToPixelConversionTool {
    companion object {
        fun convertDpToPixel(dp: Int, context: Context): Int {
            val metrics = context.resources.displayMetrics
            // Multiplying before dividing keeps precision: 10dp at 240dpi gives 2400 / 160 = 15
            // rather than 10 × 1.
            return dp * metrics.densityDpi / 160
        }
    }
}
