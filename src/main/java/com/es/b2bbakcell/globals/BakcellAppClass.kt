/*
 * Sets up the application process and holds shared helpers for the rest of the app. Startup
 * installs multidex before anything else, then configures the Ease library and switches on
 * Crashlytics collection. The companion stores the chosen language code in preferences and maps it
 * to a numeric code. It also loads the two Arial fonts from assets into the Singleton, and checks
 * text against a fixed set of characters.
 */
package com.es.b2bbakcell.globals

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.es.b2bbakcell.easeutils.AppEaseConfig
import com.es.b2bbakcell.globals.BakcellRootValues.Singleton
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.ease.EaseUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

class BakcellAppClass : MultiDexApplication() {

    /**
     * Multidex has to be installed here, before onCreate, so classes in secondary dex files can be
     * loaded when startup code first uses them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        EaseUtils.init(AppEaseConfig())
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)


    }

    companion object {

        fun setCurrentLanguageKey(context: Context, language: String) {
            BakcellPreferences.addString(context, "key.current.language", language)
        }

        fun getCurrentLanguageKey(context: Context): String? {
            var result: String? = "az"
            // The starting "az" is always overwritten; the real default is the fallback passed to
            // getString.
            result = BakcellPreferences.getString(context, "key.current.language", "az")
            return result
        }

        /**
         * The comparison ignores case, so "EN" gives "3" and "ru" gives "2". "az", any other
         * stored value or a missing value all give "4".
         */
        fun getCurrentLanguageNum(context: Context): String {
            var result = "4"
            val currentLang: String? =
                BakcellPreferences.getString(context, "key.current.language", "az")
            if (currentLang.equals("en", ignoreCase = true)) {
                result = "3"
            } else if (currentLang.equals("az", ignoreCase = true)) {
                result = "4"
            } else if (currentLang.equals("ru", ignoreCase = true)) {
                result = "2"
            }
            return result
        }

        /**
         * If no current activity is set, the !! throws, and the exception is caught and logged, so
         * no font is set. If only the second font fails, the bold font is set but the regular one
         * is not.
         */
        fun initializeCustomFonts() {
            try {
                val roboto_regular = Typeface.createFromAsset(
                    Singleton.getInstance().currentActivityInstance!!.assets,
                    "fonts/arialbold.ttf"
                )
                Singleton.getInstance().setFontArialBold(roboto_regular)
                val notoSans_regular = Typeface.createFromAsset(
                    Singleton.getInstance().currentActivityInstance!!.assets,
                    "fonts/arialregular.ttf"
                )
                Singleton.getInstance().setFontArialRegular(notoSans_regular)
            } catch (e: Exception) {
                BakcellLogger.logE(
                    "companionobject",
                    e.toString(),
                    "BackcellB2bAppClass1",
                    "initialize fonts"
                )
            }
        }

        /**
         * Does the same loading as the version above, but from the given AssetManager, so it does
         * not need a current activity.
         */
        fun initializeCustomFonts(assetsManager: AssetManager) {
            try {
                Singleton.getInstance().setFontArialBold(
                    Typeface.createFromAsset(assetsManager, "fonts/arialbold.ttf"))
                Singleton.getInstance().setFontArialRegular(
                    Typeface.createFromAsset(assetsManager, "fonts/arialregular.ttf"))
            } catch (e: Exception) {
                BakcellLogger.logE(
                    "companionobject",
                    e.toString(),
                    "BackcellB2bAppClass",
                    "initialize fonts"
                )
            }
        }

        /**
         * Returns false for a null context and for null or empty text. Otherwise it returns true
         * as soon as one character is outside the allowed set. For example, "Salam" gives false
         * and "Salamə" gives true.
         */
        fun checkIfTextContainOtherThenEnglishCharacters(context: Context?, text: String?): Boolean {
            if (context == null) {
                return false
            }
            var result = false
            if (text != null) {
                val text = text.lowercase(Locale.ROOT)
                val ENGLISH_TEXT = "abcdefghijklmnopqrstuvwxyz1234567890  ~`!@#$%^&*()_+=-]}[{|'\";:/?.>,<"
                // Lowercasing first lets uppercase Latin letters pass. It uses the root locale,
                // so "I" becomes "i" whatever the device language is.
                for (i in 0 until text.length) {
                    val letter = text[i]
                    // Space is in the set but tab and newline are not, so text containing them
                    // returns true.
                    val c = ENGLISH_TEXT.contains("" + letter)
                    if (!c) {
                        return true
                    }
                }
            }
            return result
        }
    }
}
