/*
 * Wraps an inflated price layout in a FrameLayout. The init block looks up each child view once
 * and stores it in a public nullable property, then adds the inflated root as this frame's only
 * child. The properties ending in "a" return the same views through !!, so each throws if a caller
 * has since set its matching property to null.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemTariffsDetailPrice(context: Context) :
    FrameLayout(context) {
    var main: LinearLayout?

    var priceSection: RelativeLayout?

    var priceTitleLayout: RelativeLayout?

    var priceTitleIcon: ImageView?

    var detailPriceTitle: BakcellTextViewNormal?

    var detailPriceValue: BakcellTextViewNormal?

    var detailPriceDescription: BakcellTextViewNormal?

    var offerDetailAttributeLayout: LinearLayout?

    var price_below_line: View?

    init {
        // Inflating with a null parent drops the root's own layout_ attributes from the XML. The
        // addView call below then gives the root this FrameLayout's default layout params.
        val layoutInflater = LayoutInflater.from(context)
        main = layoutInflater.inflate(R.layout.item_view_tariff_detail_layout_price, null) as LinearLayout
        // Each lookup is cast to a non-null type, so construction fails at once if an id is
        // missing from the layout or names a view of another type.
        priceSection = main!!.findViewById<View>(R.id.priceSection) as RelativeLayout
        priceTitleLayout = main!!.findViewById<View>(R.id.priceTitleLayout) as RelativeLayout
        priceTitleIcon = main!!.findViewById<View>(R.id.priceTitleIcon) as ImageView
        detailPriceTitle = main!!.findViewById<View>(R.id.detailPriceTitle) as BakcellTextViewNormal
        detailPriceValue = main!!.findViewById<View>(R.id.detailPriceValue) as BakcellTextViewNormal
        detailPriceDescription = main!!.findViewById<View>(R.id.detailPriceDescription) as BakcellTextViewNormal
        offerDetailAttributeLayout = main!!.findViewById<View>(R.id.offerDetailAttributeLayout) as LinearLayout
        price_below_line = main!!.findViewById<View>(R.id.price_below_line) as View
        addView(main)
    }

    /**
     * Non-null access to priceSection. The other a-getters below follow the same pattern for their
     * own property.
     */
    val priceSectiona: RelativeLayout
        get() = priceSection!!

    val priceTitleLayouta: RelativeLayout
        get() = priceTitleLayout!!

    val priceTitleIcona: ImageView
        get() = priceTitleIcon!!

    val detailPriceTitlea: BakcellTextViewNormal
        get() = detailPriceTitle!!

    val detailPriceValuea: BakcellTextViewNormal
        get() = detailPriceValue!!

    val detailPriceDescriptiona: BakcellTextViewNormal
        get() = detailPriceDescription!!

    val offerDetailAttributeLayouta: LinearLayout
        get() = offerDetailAttributeLayout!!

    val price_below_linea: View
        get() = price_below_line!!
}
