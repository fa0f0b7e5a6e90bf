/*
 * Wraps one inflated opening-hours row in a FrameLayout, with a day label and a timing label;
 * callers set the text through tvday and tvTimings.
 */
package com.es.b2bbakcell.widgets.mapwidgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

@SuppressLint("InflateParams")
class StoreLocatorTimingItem(context: Context) : FrameLayout(context) {

    private var rootLayout: LinearLayout? = null
    private var dayText: BakcellTextViewNormal? = null
    private var timingText: BakcellTextViewNormal? = null

    init {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.store_locator_timings, null) as LinearLayout
        // A cast to a non-null type throws during construction if the id is absent, so the getters
        // below never find these fields null.
        dayText = rootLayout!!.findViewById(R.id.tv_day) as BakcellTextViewNormal
        timingText = rootLayout!!.findViewById(R.id.tv_timing) as BakcellTextViewNormal
        addView(rootLayout)
    }

    val tvTimings: BakcellTextViewNormal get() {
        return timingText!!
    }

    val tvday: BakcellTextViewNormal get() {
        return dayText!!
    }
}
