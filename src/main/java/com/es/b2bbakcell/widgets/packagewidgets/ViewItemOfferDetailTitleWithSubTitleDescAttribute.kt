/*
 * Inflates one item layout per instance, attaches it inside this FrameLayout, and exposes its four
 * text views as public fields for callers to fill in.
 */
package com.es.b2bbakcell.widgets.packagewidgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemOfferDetailTitleWithSubTitleDescAttribute(context: Context) :
    FrameLayout(context) {

    /**
     * Inflated with no parent. The field initialisers below run before init, in declaration order,
     * so every lookup works on the detached tree. The root is attached only when init calls
     * addView.
     */
    private val rootLayout = LayoutInflater.from(context)
        .inflate(
            R.layout.offer_detail_title_subtitle_desc_attribute_item,
            null
        ) as RelativeLayout
    val subTitle = rootLayout.findViewById(R.id.subTitle) as BakcellTextViewNormal
    val value = rootLayout.findViewById(R.id.value) as BakcellTextViewNormal
    val priceIcon = rootLayout.findViewById(R.id.priceIcon) as BakcellTextViewNormal
    val desc_txt = rootLayout.findViewById(R.id.desc_txt) as BakcellTextViewNormal

    init {
        addView(rootLayout)
    }
}
