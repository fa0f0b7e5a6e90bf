package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    inner class CinViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerLayout = HeaderLayout()


        /**
         * Appends one attribute row per call attribute of data[position] to call_content_layout,
         * keeping list order. Throws if the model, any link down to attributes, context or
         * call_content_layout is null.
         */
        fun populateAttributes(adapter: TariffsRecyclerAdapter, position: Int, finalPriceTemple: String, holder: CinViewHolder) {
            /// DATA ATTRIBUTES START
            val attributesLength = adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.size
            if (attributesLength > 0) {
                for (z in 0 until attributesLength) {
                    // Adding One Attribute at a time so we can add dynamic!
                    val attributes = ViewItemTariffsAttribute(adapter.context!!)

                    // The left column shows only for the "double titles" and "double values"
                    // templates, matched case-insensitively. INVISIBLE still reserves its space.
                    if (finalPriceTemple.equals("double titles", ignoreCase = true) || finalPriceTemple.equals("double values", ignoreCase = true)) {
                        attributes.rl_left.visibility = View.VISIBLE

                    } else {
                        attributes.rl_left.visibility = View.INVISIBLE
                    }
                    // Texts are cleared first so a missing title or value shows blank.
                    attributes.credit_value_txt_1.text = ""
                    attributes.credit_value_txt_2.text = ""
                    attributes.attribute_label_text.text = ""
                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].title != null && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].title!!)) {
                        attributes.attribute_label_text.text =
                            adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].title
                    }
                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft != null && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft!!)) {
                        // The left value is trimmed before the numeric and red checks.
                        val tempValue = adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft!!.trim()
                        // The currency label shows only when the value is numeric. An absent or
                        // blank value also hides it.
                        if (!TextCheckerTool.isNumeric(tempValue)) {
                            attributes.hideLeftAZN()
                        } else {
                            attributes.showLeftAZN()
                        }
                        if (RedValueCheckerTool.isValueRed(tempValue)) {
                            attributes.setLeftValueTextColor(R.color.colorPrimary)
                        } else {
                            attributes.setLeftValueTextColor(R.color.colorTextBlack)
                        }
                        // The left value goes into credit_value_txt_2 and the right value into
                        // credit_value_txt_1.
                        attributes.credit_value_txt_2.text = tempValue
                    } else {
                        attributes.hideLeftAZN()
                    }

                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight != null && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight!!)) {
                        val tempValue = adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight!!
                        if (!TextCheckerTool.isNumeric(tempValue)) {
                            attributes.hideRightAZN()
                        } else {
                            attributes.showRightAZN()
                        }
                        if (RedValueCheckerTool.isValueRed(tempValue)) {
                            attributes.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attributes.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        attributes.credit_value_txt_1.text = tempValue
                    } else {
                        attributes.hideRightAZN()
                    }

                    // The separator needs both values non-null and non-blank under a double
                    // template.
                    if (adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight != null && adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft != null) {
                        // No point of showing seperator if only one value is there
                        if (finalPriceTemple.equals("double titles", ignoreCase = true) || finalPriceTemple.equals("double values", ignoreCase = true)) {
                            if (TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueLeft!!) && TextCheckerTool.hasValue(adapter.tariffPlanModel!!.data!![position].header!!.call!!.attributes!![z].valueRight!!)) {
                                attributes.seperator.visibility = View.VISIBLE
                                // When both values are shown, the right value and its currency
                                // label are recoloured primary, overriding the red check above, so
                                // this must stay after that colour step.
                                attributes.credit_value_txt_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                attributes.tv_tzn_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))

                            } else {
                                attributes.seperator.visibility = View.GONE
                            }
                        } else {
                            attributes.seperator.visibility = View.GONE
                        }

                    } else {
                        attributes.seperator.visibility = View.GONE
                    }
                    holder.headerLayout.call_content_layout!!.addView(attributes)
                }
            }
            // DATA ATTRIBUTES END
        }

        fun postLayoutUpdate(linearLayout: LinearLayout, position: Int) {
            // Handler() with no argument uses the calling thread's Looper, so this must be called
            // from a thread that has one. The 10 ms delay adds the SMS attributes after the
            // current message finishes.
            Handler().postDelayed({ addSmsAttributes(linearLayout, this@TariffsRecyclerAdapter, position) }, 10)
        }

        fun postLayoutRefresh(linearLayout: LinearLayout, position: Int) {
            // Same deferral as postLayoutUpdate, but this one adds the internet attributes
            // instead.
            Handler().postDelayed({ addInternetAttributes(linearLayout, this@TariffsRecyclerAdapter, position) }, 10)
        }
    }

}
