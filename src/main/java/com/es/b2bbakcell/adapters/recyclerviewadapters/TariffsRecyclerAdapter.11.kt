package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import net.cachapa.expandablelayout.ExpandableLayout

// Adapter for the tariff list; the corporate view holder fills its call and SMS attribute rows
// from the selected tariff data.
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before binding; the holders dereference it with !!.
     */
    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var detailLayout = TariffDetailLayout()
        var expandableLayout: ExpandableLayout? = null

        /**
         * Builds one attribute row per call attribute of the tariff at position.
         */
        private fun populateCallAttributes(callLayout: LinearLayout, data: TariffsRecyclerAdapter, position: Int, priceTemplate: String) {

            // Cleared first so binding the same holder again does not stack duplicate rows.
            callLayout.removeAllViews()

            // Throws if any level of the chain is null; position must be a valid index into data.
            val callattributesList = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!!
            // An empty list leaves the layout empty after the clear above.
            if (callattributesList.size > 0) {
                for (i in 0 until callattributesList.size) {
                    val view = ViewItemTariffsAttribute(data.context!!)
                    // Every field starts blank so a missing title or value shows no text.
                    view.attribute_label_text.text = ""
                    view.credit_value_txt_1.text = ""
                    view.credit_value_txt_2.text = ""
                    var addViewtzn1tv1 = true
                    // Case-insensitive match; any other template hides the left column with
                    // INVISIBLE rather than GONE, so it still takes up space.
                    if (!priceTemplate.equals("double titles", true) && !priceTemplate.equals("double values", true)) {
                        addViewtzn1tv1 = false
                        view.rl_left.visibility = View.INVISIBLE
                    } else {
                        view.rl_left.visibility = View.VISIBLE

                    }
                    // The left value goes into credit_value_txt_2 and the right value into
                    // credit_value_txt_1. A null or empty value hides that side instead.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft != null) {
                        if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft!!)) {
                            view.credit_value_txt_2.text = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft!!
                        } else {
                            view.hideLeftAZN()
                        }
                    } else {
                        view.hideLeftAZN()
                    }
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight != null) {
                        if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight!!)) {
                            view.credit_value_txt_1.text = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight!!
                        } else {
                            view.hideRightAZN()
                        }
                    } else {
                        view.hideRightAZN()
                    }
                    // The separator and highlight only apply when both values are shown side by side
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight != null) {
                        if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft != null) {
                            // The separator and primary-colour highlight need the left column
                            // shown and both values non-empty. Otherwise the separator is GONE and
                            // the colours stay as they are.
                            if (addViewtzn1tv1) {
                                if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueLeft!!) && TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].valueRight!!)) {
                                    view.seperator.visibility = View.VISIBLE
                                    view.credit_value_txt_1.setTextColor(ContextCompat.getColor(data.context!!, R.color.colorPrimary))
                                    view.tv_tzn_1.setTextColor(ContextCompat.getColor(data.context!!, R.color.colorPrimary))
                                } else {
                                    view.seperator.visibility = View.GONE
                                }
                            } else {
                                view.seperator.visibility = View.GONE
                            }
                        } else {
                            view.seperator.visibility = View.GONE
                        }
                    } else {
                        view.seperator.visibility = View.GONE
                    }

                    // A null or empty title leaves the label blank.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].title != null) {

                        if (TextCheckerTool.hasValue(data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].title!!)) {
                            view.attribute_label_text.text = data.tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![i].title!!
                        }
                    }
                    callLayout.addView(view)
                }
            }
        }

        /**
         * Builds one attribute row per SMS attribute of the tariff at position.
         */
        private fun populateSmsAttributes(smsLayout: LinearLayout, data: TariffsRecyclerAdapter, position: Int) {

            smsLayout.removeAllViews()

            val smsattributesList = data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!!
            if (smsattributesList.size > 0) {

                for (i in 0 until smsattributesList.size) {
                    val view = ViewItemTariffsAttribute(data.context!!)

                    view.attribute_label_text.text = ""
                    view.credit_value_txt_1.text = ""
                    // SMS rows always show a single value and never the separator.
                    view.seperator.visibility = View.GONE

                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].title != null) {
                        view.attribute_label_text.text = data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].title!!
                    }
                    // Unlike call rows, only null hides the value here, so an empty string still
                    // keeps the right side visible.
                    if (data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].value != null) {
                        view.credit_value_txt_1.text = data.tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![i].value
                    } else {
                        view.hideRightAZN()
                    }
                    smsLayout.addView(view)

                }
            }

        }
    }
}
