/*
 * Wraps one inflated nearest-store row in a FrameLayout and hands its views to callers, who fill
 * in the text. The constructor looks each child up once. The getters return the stored fields with
 * !!, so if a child is missing from the layout, the error surfaces only when its getter is first
 * called.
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
class StoreLocatorNearestStoreItem(context: Context) : FrameLayout(context) {

    private var rootLayout: LinearLayout? = null
    private var shortestStoreLayout: LinearLayout? = null
    private var nearStoreName: BakcellTextViewNormal? = null
    private var nearMilesText: BakcellTextViewNormal? = null

    init {
        // Inflating with a null parent drops the root's layout_ attributes. addView below then
        // gives the root this FrameLayout's default layout params.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.store_locator_nearest_item, null) as LinearLayout
        shortestStoreLayout = rootLayout!!.findViewById(R.id.ll_shortest_store)
        nearStoreName = rootLayout!!.findViewById(R.id.nearStoreName)
        nearMilesText = rootLayout!!.findViewById(R.id.nearMilesTxt)
        // This !! runs during construction, so a missing name view fails here rather than later in
        // getNearStoreName.
        nearStoreName!!.isSelected = true
        addView(rootLayout)
    }

    val ll_shortest_store: LinearLayout get() {
        return shortestStoreLayout!!
    }

    val nearMilesTxt: BakcellTextViewNormal get() {
        return nearMilesText!!
    }

    fun getNearStoreName(): BakcellTextViewNormal {
        return nearStoreName!!
    }
}
