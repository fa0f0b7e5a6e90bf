/*
 * Measures the display once and writes layout sizes into the shared BakcellRootValues singleton
 * for other screens to read. The tariff and dashboard widths come from the density-independent
 * width. The stroke widths and the tariff pager offset are picked by raw pixel width bands. Code
 * that reads those fields before this runs sees their earlier values.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger

class ScreenWidthCheckerTool {
    companion object {
        fun getScreenWidth(context: Context) {
            try {
                val displayMetrics = DisplayMetrics()
                val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels
                // The dp width is truncated: 1080 px at density 2.625 gives 411, so TARIFFS_WIDTH
                // becomes 356 and DASHBOARD_CIRCLE_WIDTH becomes 137 after integer division.
                val dpWidth = (width / displayMetrics.density).toInt()
                BakcellRootValues.Singleton.instance.TARIFFS_WIDTH = (dpWidth - 55)
                BakcellRootValues.Singleton.instance.DASHBOARD_CIRCLE_WIDTH = (dpWidth / 3).toFloat()
                // The bands compare pixels, not dp. The 1080 px example lands in the 800–1080 band
                // (15, 5, 40), and the two widest bands differ only in the pager offset.
                if (width <= 600) {
                    BakcellRootValues.Singleton.instance.CIRCULAR_WIDTH = 4f
                    BakcellRootValues.Singleton.instance.BACK_CIRCULAR_WIDTH = 2f
                    BakcellRootValues.Singleton.instance.TARIFF_PAGGER_OFFSET = 15
                } else if (width > 600 && width <= 750) {
                    BakcellRootValues.Singleton.instance.CIRCULAR_WIDTH = 10f
                    BakcellRootValues.Singleton.instance.BACK_CIRCULAR_WIDTH = 3f
                    BakcellRootValues.Singleton.instance.TARIFF_PAGGER_OFFSET = 20
                } else if (width > 750 && width <= 800) {
                    BakcellRootValues.Singleton.instance.CIRCULAR_WIDTH = 15f
                    BakcellRootValues.Singleton.instance.BACK_CIRCULAR_WIDTH = 4f
                    BakcellRootValues.Singleton.instance.TARIFF_PAGGER_OFFSET = 25
                } else if (width > 800 && width <= 1080) {
                    BakcellRootValues.Singleton.instance.CIRCULAR_WIDTH = 15f
                    BakcellRootValues.Singleton.instance.BACK_CIRCULAR_WIDTH = 5f
                    BakcellRootValues.Singleton.instance.TARIFF_PAGGER_OFFSET = 40
                } else {
                    BakcellRootValues.Singleton.instance.CIRCULAR_WIDTH = 15f
                    BakcellRootValues.Singleton.instance.BACK_CIRCULAR_WIDTH = 5f
                    BakcellRootValues.Singleton.instance.TARIFF_PAGGER_OFFSET = 50
                }
            } catch (e: Exception) {
                BakcellLogger.logE("recyclerdeco", "error:::$e", "ScreenWidthCheckerTool", "getScreenWidth")
            }
        }
    }
}
