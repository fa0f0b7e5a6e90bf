/*
 * Picks the title logo drawable that matches the app's current language key.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellAppClass

class TitleImageChooserTool {
    companion object {
        fun getBakcellLocalizedLogo(context: Context): Int {
            val currentLanguageKey = BakcellAppClass.getCurrentLanguageKey(context)
            return when (currentLanguageKey) {
                "az" -> {
                    R.drawable.title_az
                }
                "en" -> {
                    R.drawable.title_en
                }
                "ru" -> {
                    R.drawable.title_ru
                }
                else -> {
                    R.drawable.title_az
                }
            }
        }
    }
}
