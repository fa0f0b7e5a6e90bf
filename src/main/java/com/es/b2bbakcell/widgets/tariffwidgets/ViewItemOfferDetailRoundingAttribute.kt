/*
 * Builds one rounding row for an offer detail screen from its own layout. It has the same
 * subtitle, value and currency views and the same accessors as the price row. Callers fill in the
 * texts and show or hide the manat sign.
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

class ViewItemOfferDetailRoundingAttribute(context: Context) : FrameLayout(context) {
    var main: RelativeLayout? = null
    var priceSubTitle: BakcellTextViewNormal? = null
    var prceValue: BakcellTextViewNormal? = null
    var priceIcon: BakcellTextViewNormal? = null

    init {
        main = LayoutInflater.from(context).inflate(R.layout.offer_detail_rounding_attribute_item, null) as RelativeLayout
        // Each cast throws if the id is missing or the view has another type, so a broken layout
        // fails at construction rather than on first use.
        priceSubTitle = main!!.findViewById<View>(R.id.priceSubTitle) as BakcellTextViewNormal
        prceValue = main!!.findViewById<View>(R.id.prceValue) as BakcellTextViewNormal
        priceIcon = main!!.findViewById<View>(R.id.priceIcon) as BakcellTextViewNormal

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

    fun setPriceIcona(priceIcon: BakcellTextViewNormal) {
        // This only changes which view hideAZN, showAZN and getPriceIcona act on later; the
        // inflated layout keeps its own currency view on screen.
        this.priceIcon = priceIcon
    }

    // Shows the manat sign next to the price
    fun showAZN() {
        priceIcon!!.text = Html.fromHtml("&nbsp;&#x20bc;")
    }

}
