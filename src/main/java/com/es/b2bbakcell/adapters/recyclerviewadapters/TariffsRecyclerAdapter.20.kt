package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute

/**
 * The model and context must be set before binding, since the bind helpers dereference both with
 * !!.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var tariffPlanModel: TariffPlanModel? = null
    private var context: Context? = null

    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerLayout: HeaderLayout = HeaderLayout()

        fun addSmsAttributes(
            linearLayout: LinearLayout,
            adapter: TariffsRecyclerAdapter,
            position: Int,
        ) {
            // Holders are recycled, so rows from a previously bound position must be cleared
            // first, or their attributes would pile up under the new ones.
            linearLayout.removeAllViews()
            // The sms attributes list must be non-null; an empty list leaves the layout empty.
            if (adapter
                    .tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.sms
                    ?.attributes!!
                    .isNotEmpty()
            ) {
                for (i in adapter.tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.sms!!
                    .attributes!!
                    .indices) {
                    // Each attribute is a fresh view inflated with the adapter's context.
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    // Blanked up front so a null title or value shows as empty text.
                    attribute.attribute_label_text.setText("")
                    attribute.credit_value_txt_1.setText("")
                    if (adapter
                            .tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.sms
                            ?.attributes!![i]
                            .title != null
                    ) {
                        attribute.attribute_label_text.setText(
                            adapter.tariffPlanModel?.data
                                ?.get(position)
                                ?.header
                                ?.sms!!
                                .attributes!![i]
                                .title,
                        )
                    }
                    if (adapter
                            .tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.sms
                            ?.attributes!![i]
                            .value != null
                    ) {
                        // The trimmed value is used both for display and for the red and numeric
                        // checks, so surrounding spaces affect neither.
                        val smsValue =
                            adapter.tariffPlanModel!!
                                .data!![position]
                                .header!!
                                .sms!!
                                .attributes!![i]
                                .value!!
                                .trim()
                        attribute.credit_value_txt_1.text = smsValue
                        if (RedValueCheckerTool.isValueRed(smsValue)) {
                            attribute.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        // A non-numeric value such as a text label hides the right-hand unit.
                        if (!TextCheckerTool.isNumeric(smsValue)) attribute.hideRightAZN()
                        // The separator is hidden only when a value exists; rows with a null value
                        // keep it visible.
                        attribute.seperator.visibility = View.GONE
                    }
                    linearLayout.addView(attribute)
                }
            }
        }

        fun addInternetAttributes(
            linearLayout: LinearLayout,
            adapter: TariffsRecyclerAdapter,
            position: Int,
        ) {
            linearLayout.removeAllViews()
            // The internet attributes list must be non-null; an empty list leaves the layout
            // empty.
            if (adapter
                    .tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.internet
                    ?.attributes!!
                    .isNotEmpty()
            ) {
                for (i in adapter.tariffPlanModel
                    ?.data
                    ?.get(position)
                    ?.header
                    ?.internet!!
                    .attributes!!
                    .indices) {
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    attribute.attribute_label_text.setText("")
                    attribute.credit_value_txt_1.setText("")
                    if (adapter.tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.internet
                            ?.attributes!![i]
                            .title != null
                    ) {
                        attribute.attribute_label_text.setText(
                            adapter.tariffPlanModel?.data
                                ?.get(position)
                                ?.header
                                ?.internet!!
                                .attributes!![i]
                                .title,
                        )
                    }
                    if (adapter.tariffPlanModel
                            ?.data
                            ?.get(position)
                            ?.header
                            ?.internet!!
                            .attributes!![i]
                            .value != null
                    ) {
                        // The trimmed value is used both for display and for the red and numeric
                        // checks.
                        val value =
                            adapter.tariffPlanModel!!
                                .data!![position]
                                .header!!
                                .internet!!
                                .attributes!![i]
                                .value!!
                                .trim()
                        attribute.credit_value_txt_1.text = value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            attribute.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        if (!TextCheckerTool.isNumeric(value)) attribute.hideRightAZN()
                        // The separator is hidden only when a value exists; rows with a null value
                        // keep it visible.
                        attribute.seperator.visibility = View.GONE
                    }
                    linearLayout.addView(attribute)
                }
            }
        }

        // Indents the first line of the bonus description by the width of the bonus label.
        fun applyBonusDescription(
            holder: CinViewHolder,
            adapter: TariffsRecyclerAdapter,
            position: Int,
        ) {
            // The width is read at bind time, so if the label has not been laid out yet it is 0
            // and nothing is indented. With a width of 120 px, the first line starts 120 px in and
            // later lines start at 0.
            val width = holder.headerLayout.bonus_txt!!.width
            val span = LeadingMarginSpan.Standard(width, 0)
            val str =
                SpannableString(
                    adapter
                        .tariffPlanModel!!
                        .data!![position]
                        .header!!
                        .bonusDescription,
                )
            // The span covers the whole text, so the first line of every paragraph gets the same
            // indent.
            str.setSpan(span, 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.headerLayout.tv_bonus_text!!.text = str
        }
    }
}
