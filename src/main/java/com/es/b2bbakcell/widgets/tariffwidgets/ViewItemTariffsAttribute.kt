/*
 * Builds one tariff attribute row: a label, two value texts each paired with its own currency
 * view, and a separator, all inflated and attached in the init block. The fields are private and
 * only set in init. The left side is credit_value_txt_2 with tv_tzn_2, and the right side is
 * credit_value_txt_1 with tv_tzn_1. The colour and AZN methods follow that pairing, so the two
 * sides stay consistent as long as the layout places those ids accordingly.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ViewItemTariffsAttribute(context: Context) : FrameLayout(context) {
    private var main: RelativeLayout? = null
    private var attribute_label_text: BakcellTextViewNormal? = null
    private var rl_left: RelativeLayout? = null
    private var credit_value_txt_1: BakcellTextViewNormal? = null
    private var credit_value_txt_2: BakcellTextViewNormal? = null
    private var tv_tzn_1: BakcellTextViewNormal? = null
    private var tv_tzn_2: BakcellTextViewNormal? = null
    private var seperator: View? = null

    fun getAttribute_label_text(): BakcellTextViewNormal {
        return attribute_label_text!!
    }

    fun getCredit_value_txt_1(): BakcellTextViewNormal {
        return credit_value_txt_1!!
    }

    fun getCredit_value_txt_2(): BakcellTextViewNormal {
        return credit_value_txt_2!!
    }

    fun getRl_left(): RelativeLayout {
        return rl_left!!
    }

    fun getSeperator(): View {
        return seperator!!
    }

    fun getTv_tzn_1(): BakcellTextViewNormal {
        return tv_tzn_1!!
    }

    fun getTv_tzn_2(): BakcellTextViewNormal {
        return tv_tzn_2!!
    }

    fun setLeftValueTextColor(@ColorRes color: Int) {
        // Takes a colour resource id, not a colour value; resources.getColor resolves it and
        // throws if the id is unknown.
        credit_value_txt_2!!.setTextColor(resources.getColor(color))
    }

    fun setRightValueTextColor(@ColorRes color: Int) {
        credit_value_txt_1!!.setTextColor(resources.getColor(color))
    }

    fun hideLeftAZN() {
        tv_tzn_2!!.text = ""
    }

    fun hideRightAZN() {
        tv_tzn_1!!.text = ""
    }

    // Shows the manat sign next to the left value
    fun showLeftAZN() {
        tv_tzn_2!!.text = Html.fromHtml("&nbsp;&#x20bc;")
    }

    // Shows the manat sign next to the right value
    fun showRightAZN() {
        tv_tzn_1!!.text = Html.fromHtml("&nbsp;&#x20bc;")
    }

    /**
     * This block runs after the property initializers above have set every field to null. A field
     * declared below this block with = null would be reset after init assigns it.
     */
    init {
        main = LayoutInflater.from(context).inflate(R.layout.item_view_tariffs_attribute, null) as RelativeLayout
        attribute_label_text = main!!.findViewById<View>(R.id.attribute_label_text) as BakcellTextViewNormal
        rl_left = main!!.findViewById<View>(R.id.rl_left) as RelativeLayout
        credit_value_txt_1 = main!!.findViewById<View>(R.id.credit_value_txt_1) as BakcellTextViewNormal
        credit_value_txt_1!!.isSelected = true
        credit_value_txt_2 = main!!.findViewById<View>(R.id.credit_value_txt_2) as BakcellTextViewNormal
        credit_value_txt_2!!.isSelected = true
        tv_tzn_1 = main!!.findViewById<View>(R.id.tv_tzn_1) as BakcellTextViewNormal
        tv_tzn_2 = main!!.findViewById<View>(R.id.tv_tzn_2) as BakcellTextViewNormal
        // This lookup has no cast, so a missing id leaves seperator null here, and only
        // getSeperator fails later.
        seperator = main!!.findViewById(R.id.seperator)
        credit_value_txt_1!!.isSelected = true
        attribute_label_text!!.isSelected = true
        addView(main)
    }
}
