/*
 * Makes every activity that extends this base show the language the app has stored. Before the
 * activity is created, attachBaseContext reads the current language key from BakcellAppClass.
 * LocaleHelper.wrap then turns that key into a Locale, makes it the process default and applies it
 * to a configuration. The resulting context, wrapped in LocaleHelper, becomes the activity's base
 * context.
 */
package com.es.b2bbakcell.activities.utilactivities

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.utilities.BakcellLogger
import java.util.Locale

abstract class BakcellBaseActivity : AppCompatActivity() {
    var TAG: String = "SplashActivity"

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onStop() {
        super.onStop()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    public override fun attachBaseContext(newBase: Context) {
        val langCode = BakcellAppClass.getCurrentLanguageKey(newBase)

        // The !! throws NullPointerException when no language key is returned. This happens
        // outside wrap's try block, so it is not caught and creation of the activity fails.
        super.attachBaseContext(LocaleHelper.wrap(newBase, langCode!!))
    }

    internal class LocaleHelper(base: Context) : ContextWrapper(base) {
        companion object {
            var LOGTAG = "Localhelper"

            fun wrap(context: Context, language: String): ContextWrapper {
                var context = context
                try {
                    var start = 0
                    var end = language.length - 1
                    var startFound = false

                    // Trim leading and trailing whitespace
                    while (start <= end) {
                        val index = if (!startFound) start else end
                        val match = language[index] <= ' '
                        if (!startFound) {
                            if (!match) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else {
                            if (!match) {
                                break
                            } else {
                                end--
                            }
                        }
                    }
                    val langName = language.subSequence(start, end + 1).toString()

                    if (!TextUtils.isEmpty(langName)) {
                        val configuration = context.resources.configuration

                        val locale = Locale(langName)
                        // This changes the JVM-wide default locale, which affects formatting
                        // everywhere in the process, not just in this context.
                        Locale.setDefault(locale)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            configuration.setLocale(locale)
                        else
                            configuration.locale = locale

                        // On API 17 and above, a new configured context replaces the original.
                        // Below that, the shared resources are updated in place instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            configuration.setLayoutDirection(locale)
                            context = context.createConfigurationContext(configuration)
                        } else {
                            context.resources.updateConfiguration(
                                configuration,
                                context.resources.displayMetrics
                            )
                        }
                    }
                } catch (exc: Exception) {
                    // On any exception the error is logged, and the context as it was at that
                    // point is still wrapped and returned.
                    BakcellLogger.logE(LOGTAG, exc.toString(),"LocaleHelper", "wrap")
                }
                return LocaleHelper(context)
            }
        }
    }
}
