/*
 * Inflates one offer attribute row and exposes each of its views so callers can fill them and show
 * or hide them. The row has text fields, a clock icon, two divider lines, a price suffix and a
 * two-column on-net/off-net block. All views are looked up once in the constructor. Several are
 * also public vars, so callers can reach them either directly or through the getters, and both
 * paths point at the same view. showRightAZN and hideRightAZN only set or clear the text of
 * priceIcon.
 */
package com.es.b2bbakcell.widgets.packagewidgets

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemOfferAttribute(context: Context) : FrameLayout(context) {

    private var rootLayout: LinearLayout? = null
    private var clockIcon: ImageView? = null
    private var attributeTitle: BakcellTextViewNormal? = null
    private var attributeValue: BakcellTextViewNormal? = null
    var priceIcon: BakcellTextViewNormal? = null
    var attribute_description: BakcellTextViewNormal? = null
    private var topLine: View? = null
    var lineTextAttribute: View? = null
    private var onnetOffnetMainView: LinearLayout? = null
    private var onnetView: RelativeLayout? = null
    var offnetView: RelativeLayout? = null
    private var onnetLabel: BakcellTextViewNormal? = null
    var onnetValue: BakcellTextViewNormal? = null
    var offnetLabel: BakcellTextViewNormal? = null
    var offnetValue: BakcellTextViewNormal? = null
    var attributevarue: BakcellTextViewNormal? = null

    init {
        // With a null parent the root's layout_ attributes are not applied. addView below then
        // gives the root this FrameLayout's default layout params.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.offer_attribute_layout_item, null) as LinearLayout
        // Each cast is to a non-null type, so a missing id throws here during construction. The !!
        // in the getters can then fail only if a caller later sets one of the public vars to null.
        clockIcon = rootLayout!!.findViewById(R.id.icon_clock) as ImageView
        attributeTitle = rootLayout!!.findViewById(R.id.attributeTitle) as BakcellTextViewNormal
        attributeValue = rootLayout!!.findViewById(R.id.attributeValue) as BakcellTextViewNormal
        priceIcon = rootLayout!!.findViewById(R.id.priceIcon) as BakcellTextViewNormal
        attribute_description = rootLayout!!.findViewById(R.id.attribute_description) as BakcellTextViewNormal
        topLine = rootLayout!!.findViewById(R.id.lineTopLine) as View
        lineTextAttribute = rootLayout!!.findViewById(R.id.lineTextAttribute) as View
        onnetOffnetMainView = rootLayout!!.findViewById(R.id.onnetOffnetMainView) as LinearLayout
        onnetView = rootLayout!!.findViewById(R.id.onnetView) as RelativeLayout
        offnetView = rootLayout!!.findViewById(R.id.offnetView) as RelativeLayout
        onnetLabel = rootLayout!!.findViewById(R.id.onnetLabel) as BakcellTextViewNormal
        onnetValue = rootLayout!!.findViewById(R.id.onnetValue) as BakcellTextViewNormal
        offnetLabel = rootLayout!!.findViewById(R.id.offnetLabel) as BakcellTextViewNormal
        offnetValue = rootLayout!!.findViewById(R.id.offnetValue) as BakcellTextViewNormal
        addView(rootLayout!!)
    }

    /**
     * Getters hand out the same view instances every time; changes a caller makes to text or
     * visibility show up directly in this row.
     */
    fun getAttributeTitle(): BakcellTextViewNormal {
        return attributeTitle!!
    }

    fun getAttributeValue(): BakcellTextViewNormal {
        return attributeValue!!
    }

    fun getAttribute_descriptiona(): BakcellTextViewNormal {
        return attribute_description!!
    }

    fun getIcon_clock(): ImageView {
        return clockIcon!!
    }

    fun getLineTextAttributea(): View {
        return lineTextAttribute!!
    }

    fun getLineTopLine(): View {
        return topLine!!
    }

    fun getOffnetLabela(): BakcellTextViewNormal {
        return offnetLabel!!
    }

    fun getOffnetValuea(): BakcellTextViewNormal {
        return offnetValue!!
    }

    fun getOffnetViewa(): RelativeLayout {
        return offnetView!!
    }

    fun getOnnetLabel(): BakcellTextViewNormal {
        return onnetLabel!!
    }

    fun getOnnetOffnetMainView(): LinearLayout {
        return onnetOffnetMainView!!
    }

    fun getOnnetValuea(): BakcellTextViewNormal {
        return onnetValue!!
    }

    fun getOnnetView(): RelativeLayout {
        return onnetView!!
    }

    fun getPriceIcona(): BakcellTextViewNormal {
        return priceIcon!!
    }

    /**
     * Clears the suffix text only; the view's visibility is left as it is.
     */
    fun hideRightAZN() {
        priceIcon!!.text = ""
    }

    /**
     * Html.fromHtml turns the entities into characters: a non-breaking space, a plain space, then
     * the character given by the hex entity.
     */
    fun showRightAZN() {
        priceIcon!!.text = Html.fromHtml("&nbsp; &#x20bc;")
    }
}
