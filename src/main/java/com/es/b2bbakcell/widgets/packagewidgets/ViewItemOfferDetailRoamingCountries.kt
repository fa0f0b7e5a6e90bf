/*
 * Wraps one inflated roaming-country row in a FrameLayout and exposes its country name, flag image
 * and operator container for callers to fill. The operator container is handed out as a
 * LinearLayout, so callers can add child views to it directly.
 */
package com.es.b2bbakcell.widgets.packagewidgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemOfferDetailRoamingCountries(context: Context) : FrameLayout(context) {

    private var rootLayout: RelativeLayout? = null
    private var countryName: BakcellTextViewNormal? = null
    private var countryFlag: ImageView? = null
    private var operatorLayout: LinearLayout? = null

    init {
        // The root of this layout must be a RelativeLayout, or the cast throws. With a null
        // parent, its layout_ attributes are dropped before addView.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.offer_detail_roaming_countries_item, null) as RelativeLayout
        countryName = rootLayout!!.findViewById(R.id.countryName) as BakcellTextViewNormal
        countryFlag = rootLayout!!.findViewById(R.id.countryFlag) as ImageView
        operatorLayout = rootLayout!!.findViewById(R.id.operatorLayout) as LinearLayout
        addView(rootLayout)
    }

    fun getCountryFlag(): ImageView {
        return countryFlag!!
    }

    fun getCountryName(): BakcellTextViewNormal {
        return countryName!!
    }

    fun getOperatorLayout(): LinearLayout {
        return operatorLayout!!
    }
}
