/*
 * Maps a tariff item's icon key to a drawable and sets it on an ImageView. Keys are trimmed and
 * compared case-insensitively in a fixed order, and the first match wins. Several keys share one
 * drawable. Every path after the null guard either sets a drawable or clears it, so a reused view
 * never keeps an earlier icon.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R

class TariffsIconsSetterTool {
    companion object {
        fun setTariffsIcons(iconMap: String, icon: ImageView?, context: Context?) {
            // With no view or no context there is nothing to set or to load resources from, so the
            // view is left untouched.
            if (context == null || icon == null) {
                return
            }
            // Empty text, or the literal text null in any case, clears the icon instead of leaving
            // the old one.
            if (!TextCheckerTool.hasValue(iconMap)) {
                icon.setImageDrawable(null)
                return
            }
            // Strips leading and trailing spaces and control characters, so a padded key such as "
            // YouTube" still matches.
            val iconKey = iconMap.trim { it <= ' ' }
            when {

                iconKey.equals("whatsappUsing", ignoreCase = true) || iconKey.equals("tsDWhatsapp", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_whatsapp))
                }
                iconKey.equals("tsDCall", ignoreCase = true) || iconKey.equals("countrywideCall", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_call))
                }
                iconKey.equals("internationalCalls", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calls_international))
                }
                iconKey.equals("roamingCalls", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calls_roaming))
                }
                // roamingInternet uses the same drawable as the countrywide internet keys; only
                // calls have a separate roaming icon.
                iconKey.equals("roamingInternet", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_internet))
                }
                iconKey.equals("tsDInternet", ignoreCase = true) || iconKey.equals("countrywideInternet", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_internet))
                }
                iconKey.equals("tsDSMS", ignoreCase = true) || iconKey.equals("countrywideSMS", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sms))
                }
                iconKey.equals("tsDDistination", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_destination))
                }
                iconKey.equals("tsDRounding", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rounding_off))
                }
                iconKey.equals("YouTube", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_youtube))
                }
                iconKey.equals("Instagram", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_insta))
                }
                iconKey.equals("tsDMMS", ignoreCase = true) -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mms))
                }
                // discount and free are matched explicitly, but like unknown keys they show no
                // icon.
                iconKey.equals("discount", ignoreCase = true) -> {
                    icon.setImageDrawable(null)
                }
                iconKey.equals("free", ignoreCase = true) -> {
                    icon.setImageDrawable(null)
                }
                else -> {
                    icon.setImageDrawable(null)
                }
            }

        }
    }
}
