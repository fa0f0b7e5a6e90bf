/*
 * Inflates one bullet row, attaches it as this FrameLayout's only child in the constructor, and
 * hands out its text view so callers can set the bullet's text.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemOfferDetailBulletsItem(context: Context) : FrameLayout(context) {
    var main: RelativeLayout? = null
    var bulletText: BakcellTextViewNormal? =null

    init {
        main = LayoutInflater.from(context).inflate(R.layout.offer_detail_bullets_item, null) as RelativeLayout
        bulletText = main!!.findViewById<View>(R.id.bulletText) as BakcellTextViewNormal
        addView(main)
    }

    // Non-null access to the bullet text view
    fun getBulletTexta(): BakcellTextViewNormal {
        // Throws if a caller has set the public field to null; otherwise init leaves it non-null.
        return bulletText!!
    }
}
