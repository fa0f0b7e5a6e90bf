/*
 * Builds one offer detail row with a subtitle, a value, a currency view and a description, all
 * inflated and attached once in the constructor. The fields are private, so callers reach the
 * views only through the getters and set text or visibility on them directly.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import android.view.LayoutInflater

class ViewItemOfferDetailTitleWithSubTitleDescAttribute(context: Context) : FrameLayout(context) {
    private var main: RelativeLayout? = null
    private var subTitle: BakcellTextViewNormal? = null
    private var value: BakcellTextViewNormal? = null
    private var priceIcon: BakcellTextViewNormal? = null
    private var desc_txt: BakcellTextViewNormal? = null

    init {
        main = LayoutInflater.from(context).inflate(R.layout.offer_detail_title_subtitle_desc_attribute_item_tariff, null) as RelativeLayout
        subTitle = main!!.findViewById<View>(R.id.subTitle) as BakcellTextViewNormal
        value = main!!.findViewById<View>(R.id.value) as BakcellTextViewNormal
        priceIcon = main!!.findViewById<View>(R.id.priceIcon) as BakcellTextViewNormal
        // Every lookup must succeed here, because casting a null result throws. As a result, each
        // getter's non-null assertion below cannot fail once construction has finished.
        desc_txt = main!!.findViewById<View>(R.id.desc_txt) as BakcellTextViewNormal
        addView(main)
    }

    fun getDesc_txt(): BakcellTextViewNormal {
        return desc_txt!!
    }

    fun getPriceIcon(): BakcellTextViewNormal {
        return priceIcon!!
    }

    fun getSubTitle(): BakcellTextViewNormal {
        return subTitle!!
    }

    fun getValue(): BakcellTextViewNormal {
        return value!!
    }
}
