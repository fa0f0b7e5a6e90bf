package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute

// Holder helpers that fill a row container with SMS, call and pay-as-you-go attribute views,
// read from the adapter's current tariff plan.
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both must be set before any bind call; every helper dereferences them with !!.
     */
    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null
    inner class KlassViewHolder(val binding: View) : RecyclerView.ViewHolder(binding.rootView) {
        var packageBelewLine: View? = null
        var paygBelowLine: View? = null
        var packageExpandIcon: ImageView? = null

        private fun bindSmsAttributes(position: Int, projectContainerLayout: LinearLayout) {
            // position must index into data, and packagePrice, sms and attributes must be
            // non-null; an empty attributes list adds no rows.
            for (a in 0 until tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!!.size) {
                val viewItemTariffsAttribute = ViewItemTariffsAttribute(context!!)
                // INVISIBLE keeps the left column's layout space, unlike GONE.
                viewItemTariffsAttribute.rl_left.setVisibility(View.INVISIBLE)
                // Cleared first so a null title or empty value leaves the field blank.
                viewItemTariffsAttribute.attribute_label_text.setText("")
                viewItemTariffsAttribute.credit_value_txt_1.setText("")
                viewItemTariffsAttribute.seperator.setVisibility(View.GONE)
                if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].title != null) {
                    viewItemTariffsAttribute.attribute_label_text.setText(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].title)
                }

                // Unlike title, value must be non-null here or the !! throws; an empty value hides
                // the right AZN part instead.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].value!!)) {
                    viewItemTariffsAttribute.credit_value_txt_1.setText(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes!![a].value!!)
                } else {
                    viewItemTariffsAttribute.hideRightAZN()
                }

                // Rows are only appended, never removed, so the caller must empty the container
                // before binding again or the rows pile up.
                projectContainerLayout.addView(viewItemTariffsAttribute)



            }
        }

        /**
         * Same as bindSmsAttributes, but reads paygPrice, which must be non-null.
         */
        private fun bindPaygSmsAttributes(position: Int, projectContainerLayout: LinearLayout) {
            for (a in 0 until tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!!.size) {
                val viewItemTariffsAttribute = ViewItemTariffsAttribute(context!!)
                viewItemTariffsAttribute.rl_left.setVisibility(View.INVISIBLE)
                viewItemTariffsAttribute.attribute_label_text.setText("")
                viewItemTariffsAttribute.credit_value_txt_1.setText("")
                viewItemTariffsAttribute.seperator.setVisibility(View.GONE)
                if (tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].title != null) {
                    viewItemTariffsAttribute.attribute_label_text.setText(tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].title)
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].value!!)) {
                    viewItemTariffsAttribute.credit_value_txt_1.setText(tariffPlanModel!!.data!![position].paygPrice!!.sms!!.attributes!![a].value!!)
                } else {
                    viewItemTariffsAttribute.hideRightAZN()
                }

                projectContainerLayout.addView(viewItemTariffsAttribute)



            }
        }

        private fun bindCallAttributes(position: Int, tariffPriceStyle: String, projectContainerLayout: LinearLayout) {
            for (a in 0 until tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!!.size) {
                val viewItemTariffsAttribute: ViewItemTariffsAttribute = ViewItemTariffsAttribute(
                    context!!
                )
                viewItemTariffsAttribute.attribute_label_text.setText("")
                viewItemTariffsAttribute.credit_value_txt_1.setText("")
                viewItemTariffsAttribute.credit_value_txt_2.setText("")

                var add_line = true
                // && binds tighter than ||, so hasValue guards only the "double titles" test;
                // "double values" matches on its own. Both comparisons ignore case, and any other
                // style hides the left column and turns off the separator.
                if (TextCheckerTool.hasValue(tariffPriceStyle) && tariffPriceStyle.equals("double titles", ignoreCase = true) ||
                    tariffPriceStyle.equals("double values", ignoreCase = true)) {
                    viewItemTariffsAttribute.rl_left.setVisibility(View.VISIBLE)
                } else {
                    viewItemTariffsAttribute.rl_left.setVisibility(View.INVISIBLE)
                    add_line = false
                }

                // valueLeft, valueRight and title must be non-null on every call attribute; the !!
                // throws before hasValue can check for empty text.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueLeft!!)) {
                    viewItemTariffsAttribute.credit_value_txt_2.setText(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueLeft!!)
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueRight!!)) {
                    viewItemTariffsAttribute.credit_value_txt_1.setText(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueRight!!)
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].title!!)) {
                    viewItemTariffsAttribute.attribute_label_text.setText(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].title!!)
                }


                // The separator and primary-colour right value appear only when the left column is
                // shown and both valueLeft and valueRight have text.
                if (add_line && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueLeft!!)
                    && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes!![a].valueRight!!)) {
                    viewItemTariffsAttribute.seperator.setVisibility(View.VISIBLE)

                    viewItemTariffsAttribute.credit_value_txt_1.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    viewItemTariffsAttribute.tv_tzn_1.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))


                } else {
                    viewItemTariffsAttribute.seperator.setVisibility(View.GONE)
                }


                projectContainerLayout.addView(viewItemTariffsAttribute)


            }
        }

    }
}
