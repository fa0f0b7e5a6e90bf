/*
 * Maps the app's current language key to the language code sent to services: "en" and "ru" pass
 * through, and any other key becomes "az".
 */
package com.es.b2bbakcell.tools

import android.content.Context

import com.es.b2bbakcell.globals.BakcellAppClass

class LanguageChooserTool {
    companion object {
        fun getBakcellLocalizedLanguageKey(context: Context): String {
            var serviceLanguageKey = "az"
            // An unknown or empty key, as well as "az" itself, falls to else, so the result is
            // always one of the three codes.
            when (BakcellAppClass.getCurrentLanguageKey(context)) {
                "en" -> {
                    serviceLanguageKey = "en"
                }
                "ru" -> {
                    serviceLanguageKey = "ru"
                }
                else -> {
                    serviceLanguageKey = "az"
                }
            }
            return serviceLanguageKey
        }
    }
}
