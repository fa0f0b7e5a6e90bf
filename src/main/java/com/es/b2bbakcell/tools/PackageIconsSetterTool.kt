/*
 * Chooses the drawable for an offer or subscription header icon from its name and shows it in the
 * given ImageView. The name is compared without regard to case against the constants in
 * CardAdapterSupplementaryOffers.IconsConstants, one after another, and the first match sets the
 * drawable. A blank name, or one matching no constant, hides the view instead. Visibility is set
 * on every path, so a reused ImageView never keeps the state from an earlier call.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.recyclerviewadapters.CardAdapterSupplementaryOffers

class PackageIconsSetterTool {

    companion object {

        /**
         * Nothing is returned; the result is the changed ImageView. context is only used to load
         * drawables through ContextCompat, which resolves them against that context's theme.
         */
        fun setOffersSubscriptionsIcons(context: Context, iconName: String, iconImg: ImageView) {
            // When TextCheckerTool.hasValue rejects the name, the view is hidden but keeps its old
            // drawable. INVISIBLE still takes up layout space, so surrounding views do not shift.
            if (!TextCheckerTool.hasValue(iconName)) {
                iconImg.visibility = View.INVISIBLE
                return
            } else {
                // The view is made visible before matching. The final else hides it again when no
                // constant matches, so visibility ends up correct either way.
                iconImg.visibility = View.VISIBLE
            }

            // Branches are tested top to bottom and the first case-insensitive match wins. If two
            // constants held the same text, only the upper branch's drawable would ever be used.
            if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CALL_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_call))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_INTERNET_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_internet
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_WHATSAPP_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_whatsapp))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_PHONE_ICON,
                    ignoreCase = true
                )
            ) {
                // The phone constant reuses ic_call, the same drawable as the call constant above,
                // so the two names look identical on screen.
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_call))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_INTERNATIONAL_CALLS_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_calls_international
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_ROAMING_CALLS_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_calls_roaming
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_FACEBOOK_ICON,
                    ignoreCase = true
                )
            ) {
                // The social-media constants each map to a drawable of their own; no two of them
                // share an image.
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_facebook))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_MMS_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mms))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_YOUTUBE_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_youtube))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_INSTAGRAM_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_insta))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_ICON,
                    ignoreCase = true
                )
            ) {
                // The plain campaign constant uses ic_campaing. The discounted-call,
                // discounted-internet and discounted-SMS campaign constants further down each have
                // a separate drawable.
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_campaing))
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_TM_REQUIRED_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_tmrequired
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_TM_PRESEENTED_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_tmpresented
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_CALLS_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_campaigndiscountedcall
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_INTERNET_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_campaigndiscountedinternet
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_SMS_ICON,
                    ignoreCase = true
                )
            ) {
                iconImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_campaigndiscountedsms
                    )
                )
            } else if (iconName.equals(
                    CardAdapterSupplementaryOffers.IconsConstants.SUPPLEMENTARY_OFFER_HEADER_SMS_ICON,
                    ignoreCase = true
                )
            ) {
                // SMS is the last constant checked. A new icon name needs another equals branch
                // before the final else; otherwise that name just hides the view.
                iconImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sms))
            } else {
                // Unknown names hide the view rather than showing a placeholder, while the
                // previously set drawable stays attached.
                iconImg.visibility = View.INVISIBLE
            }
        }

    }
}
