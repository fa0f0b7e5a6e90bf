/*
 * Wraps an inflated attribute row holding a name, a value, an icon and a separator. Its child
 * views are kept in private nullable fields that are filled once in init, and callers reach them
 * only through non-null getters or recolor the value text by resource id.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.ColorRes

import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemTariffsKlassAttribute(context: Context) : FrameLayout(context) {
    private var rootLayout: RelativeLayout?

    private var attribute_name: BakcellTextViewNormal?

    private var attribute_value: BakcellTextViewNormal?

    private var icon: ImageView?

    private var separator: View?

    init {
        val layoutInflater = LayoutInflater.from(context)
        rootLayout =
            layoutInflater.inflate(R.layout.item_view_tariffs_klass_attribute, null) as RelativeLayout
        attribute_name = rootLayout!!.findViewById<View>(R.id.attribute_name) as BakcellTextViewNormal
        attribute_value = rootLayout!!.findViewById<View>(R.id.attribute_value) as BakcellTextViewNormal
        icon = rootLayout!!.findViewById<View>(R.id.ic_img_call) as ImageView
        separator = rootLayout!!.findViewById<View>(R.id.seperator) as View
        // Both text views are marked selected because TextView scrolls a marquee ellipsize only
        // while selected; this has no visible effect unless the layout sets that mode.
        attribute_name!!.isSelected = true
        attribute_value!!.isSelected = true
        addView(rootLayout)
    }

    /**
     * Takes a color resource id, not a color value. The single-argument getColor resolves it
     * without applying the context theme.
     */
    fun setValueTextColor(@ColorRes color: Int) {
        if (resources != null) {
            attribute_value!!.setTextColor(resources.getColor(color))

        }
    }

    fun getAttribute_name(): BakcellTextViewNormal = attribute_name!!

    fun getAttribute_value(): BakcellTextViewNormal = attribute_value!!

    fun getIcon(): ImageView = icon!!

    fun getView(): View = separator!!

}
