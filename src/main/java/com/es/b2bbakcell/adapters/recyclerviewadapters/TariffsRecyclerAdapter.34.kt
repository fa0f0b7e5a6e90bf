package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsKlassAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Takes no constructor arguments, so tariffPlanModel and context must be assigned before any
 * holder binds; both are read with !! and throw if still null.
 */
class TariffsRecyclerAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null
    /**
     * The three section flags are shared by every row, so all bound rows open the same section.
     * haveFun checks detailExpanded first, then isCallsExpanded, then isDataExpanded; with none
     * set, the title section opens.
     */
    var isCallsExpanded: Boolean = false
    var isDataExpanded: Boolean = false
    var detailExpanded: Boolean = false


    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var attribute_content_layout: LinearLayout? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null
        var packageExpandIcon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null
        var detail_expand_icon: ImageView? = null
        var detail_title_txt: BakcellTextViewNormal? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_package_price_layout: ExpandableLayout? = null
        var paYgPricesLayout: PAYgPricesLayout = PAYgPricesLayout()
        var offer_title_txt: TextView? = null
        var expandable_title_layout: ExpandableLayout? = null
        var button_subscribe: BakcellButtonNormal? = null
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var detail_header_layout: RelativeLayout? = null
        var detail_belew_line: View? = null

        // Expands only the currently selected section and sets the plus/minus icons to match.
        fun haveFun(position: Int) {
            // Listeners are set again on every bind, so a recycled holder always calls into this
            // adapter's current state.
            secondLayout!!.setOnClickListener {
                toggleCalls(this@TariffsRecyclerAdapter,it)
            }
            thirdLayout!!.setOnClickListener {
                toggleData(this@TariffsRecyclerAdapter,it)
            }
            fourthLayout!!.setOnClickListener {
                toggleSms(this@TariffsRecyclerAdapter,it)
            }
            // Only the first true flag in this chain takes effect, so setting several flags at
            // once still opens just one section.
            if (detailExpanded) {
                expandable_detail_layout!!.setExpanded(true)
                expandable_title_layout!!.setExpanded(false)
                expandable_package_price_layout!!.setExpanded(false)
                expandable_payg_price_layout!!.setExpanded(false)
                detail_expand_icon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_minus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )

            } else if (isCallsExpanded) {
                expandable_detail_layout!!.setExpanded(false)
                expandable_title_layout!!.setExpanded(false)
                expandable_package_price_layout!!.setExpanded(true)
                expandable_payg_price_layout!!.setExpanded(false)
                detail_expand_icon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_minus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
            } else if (isDataExpanded) {
                expandable_detail_layout!!.setExpanded(false)
                expandable_title_layout!!.setExpanded(false)
                expandable_package_price_layout!!.setExpanded(false)
                expandable_payg_price_layout!!.setExpanded(true)
                detail_expand_icon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_minus
                    )
                )


            } else {
                expandable_detail_layout!!.setExpanded(false)
                expandable_title_layout!!.setExpanded(true)
                expandable_package_price_layout!!.setExpanded(false)
                expandable_payg_price_layout!!.setExpanded(false)
                detail_expand_icon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                packageExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
                paygPriceExpandIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.icon_plus
                    )
                )
            }
        }

        fun setDetails(position: Int) {
            // A row with no details hides both the section and the divider above it. The else
            // branch makes them visible again, which matters when a holder hidden for one row is
            // reused for another.
            if (tariffPlanModel!!.data!![position].details == null) {
                fourthLayout!!.visibility = View.GONE
                detail_belew_line!!.visibility = View.GONE
            } else {
                detail_belew_line!!.visibility = View.VISIBLE
                fourthLayout!!.visibility = View.VISIBLE
                // When details exist, detailLabel must be non-null. It replaces the title text
                // only when TextCheckerTool.hasValue accepts it.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.detailLabel!!)) {
                    detail_title_txt!!.text =
                        tariffPlanModel!!.data!![position].details!!.detailLabel!!
                }
                bindDetails(detailLayout, position)


            }

        }

        fun setKlassAttributes(position: Int) {
            val data = tariffPlanModel!!.data
            // Rows are only ever appended with addView below, so this runs before the loop.
            clearAttributeContent()

            // Header and attributes must be non-null; an empty attribute list adds no rows.
            for (i in 0 until data!![position].header!!.attributes!!.size) {
                val attribute = ViewItemTariffsKlassAttribute(context!!)
                attribute.attribute_name.text = ""
                attribute.attribute_value.text = ""
                if (data!![position].header!!.attributes!![i].title != null)
                    attribute.attribute_name.text = data!![position].header!!.attributes!![i].title
                if (data!![position].header!!.attributes!![i].value != null) {
                    // Value and metrics are joined by one space, e.g. value "5" and metrics "GB"
                    // give "5 GB". The text is trimmed before the red check.
                    val valueText = ("${data!![position].header!!.attributes!![i].value} ${data!![position].header!!.attributes!![i].metrics}")
                    attribute.attribute_value.text = valueText
                    // The text colour is set only when a value exists.
                    if (RedValueCheckerTool.isValueRed(valueText.trim()))
                        attribute.setValueTextColor(R.color.colorPrimary)
                    else
                        attribute.setValueTextColor(R.color.colorTextBlack)
                }
                // The last attribute hides its own view, so nothing is drawn after the final row.
                if (i == data!![position].header!!.attributes!!.size - 1)
                    attribute.view.visibility = View.GONE
                else
                    attribute.view.visibility = View.VISIBLE
                if (data!![position].header!!.attributes != null) {
                    // Every attribute must have a non-null iconName, or this call throws.
                    TariffsIconsSetterTool.setTariffsIcons(
                        data!![position].header!!.attributes!![i].iconName!!,
                        attribute.icon,
                        context
                    )
                }
                attribute_content_layout!!.addView(attribute)

            }
        }

        fun setKlassType(type: String) {
            // Does nothing when offer_title_txt is null.
            offer_title_txt?.run {
                offer_title_txt!!.text = type
            }


        }
    }
}
