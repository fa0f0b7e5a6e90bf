/*
 * Builds one price row for an offer detail screen. The constructor inflates a layout holding a
 * subtitle, a value and a currency view, then attaches it. Callers use the accessors to fill in
 * the texts and the AZN methods to show or hide the manat sign.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemOfferDetailPriceAttribute(context: Context) : FrameLayout(context) {
    var main: RelativeLayout? = null
    var priceSubTitle: BakcellTextViewNormal? = null
    var prceValue: BakcellTextViewNormal? = null
    var priceIcon: BakcellTextViewNormal? = null

    init {
        // Inflating with a null parent drops the root's own XML layout params, so addView below
        // gives it FrameLayout defaults.
        main = LayoutInflater.from(context).inflate(R.layout.offer_detail_price_attribute_item, null) as RelativeLayout
        priceSubTitle = main!!.findViewById<View>(R.id.priceSubTitle) as BakcellTextViewNormal
        prceValue = main!!.findViewById<View>(R.id.prceValue) as BakcellTextViewNormal
        priceIcon = main!!.findViewById<View>(R.id.priceIcon) as BakcellTextViewNormal

        // A marquee-ellipsized TextView only scrolls while it is selected, so the subtitle and
        // value are selected up front.
        priceSubTitle!!.isSelected = true
        prceValue!!.isSelected = true
        addView(main)
    }

    fun getPrceValuea(): BakcellTextViewNormal {
        return prceValue!!
    }

    fun getPriceIcona(): BakcellTextViewNormal {
        return priceIcon!!
    }

    fun getPriceSubTitlea(): BakcellTextViewNormal {
        return priceSubTitle!!
    }

    fun hideAZN() {
        priceIcon!!.text = ""
    }

    // Shows the manat sign next to the price
    fun showAZN() {
        priceIcon!!.text = Html.fromHtml("&nbsp;&#x20bc;")
    }

}
