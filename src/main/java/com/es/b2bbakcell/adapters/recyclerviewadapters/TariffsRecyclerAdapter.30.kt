package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapter(
        context: Context,
        private val tariffPlanModel: TariffPlanModel?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These flags belong to the adapter, not to a row, so they apply to every item at once.
     */
    private var isDataExpanded: Boolean = false
    private var isCallsExpanded: Boolean = false
    private var detailExpanded: Boolean = false
    private var context: Context? = null
    init {
        this.context = context
    }

    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var detailTitleTxt: BakcellTextViewNormal? = null
        private var paygBelowLine: View? = null
        private var detailBelowLine: View? = null
        private var packageBelewLine: View? = null
        private var detailExpandIcon: ImageView? = null
        private var packageExpandIcon: ImageView? = null
        private var paygPriceExpandIcon: ImageView? = null


        fun addAttributeViews(position: Int, tariffType: String, ll_price_container: LinearLayout) {
            // Rows always come from the call attributes of this position, whatever tariffType is;
            // any null link in this chain throws. An empty list adds no rows.
            var attributesArray = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!
            for (i in 0..attributesArray.size - 1) {
                val viewItemTariffsAttribute = ViewItemTariffsAttribute(context!!);
                // Start every new row blank so a field without a value shows nothing.
                viewItemTariffsAttribute.attribute_label_text.text = ""
                viewItemTariffsAttribute.credit_value_txt_1.text = ""
                viewItemTariffsAttribute.credit_value_txt_2.text = ""
                // Double templates show the left column and may highlight the right value
                var isDoubleAttributes: Boolean;
                // Either "double" template name, matched ignoring case, shows the left column and
                // allows the separator and highlight below.
                if (TextCheckerTool.hasValue(tariffType) && tariffType.equals("double titles", true) || tariffType.equals("double values", true)) {
                    viewItemTariffsAttribute.rl_left.visibility = View.VISIBLE;
                    isDoubleAttributes = true
                } else {
                    // INVISIBLE rather than GONE keeps the left column's space, so rows stay
                    // aligned.
                    viewItemTariffsAttribute.rl_left.visibility = View.INVISIBLE;
                    isDoubleAttributes = false
                }
                // valueLeft goes to credit_value_txt_2 and valueRight to credit_value_txt_1. A
                // null value throws here; hasValue only decides whether an existing string is
                // shown.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueLeft!!)) {
                    viewItemTariffsAttribute.credit_value_txt_2.text = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueLeft!!;
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueRight!!)) {
                    viewItemTariffsAttribute.credit_value_txt_1.text = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueRight!!;
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).title!!)) {
                    viewItemTariffsAttribute.attribute_label_text.text = tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).title!!;
                }

                if (isDoubleAttributes) {
                    // The separator and the primary colour appear only when both values are
                    // present. Each row is a fresh view, so the colour never needs resetting.
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueLeft!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).paygPrice!!.call!!.attributes!!.get(i).valueRight!!)) {
                        viewItemTariffsAttribute.seperator.visibility = View.VISIBLE
                        viewItemTariffsAttribute.credit_value_txt_1.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                        viewItemTariffsAttribute.tv_tzn_1.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    } else {
                        viewItemTariffsAttribute.seperator.visibility = View.GONE
                    }
                } else {
                    viewItemTariffsAttribute.seperator.visibility = View.GONE
                }


                ll_price_container.addView(viewItemTariffsAttribute);
            }
        }

        /**
         * Flipping one section closes the other two, so at most one section is open.
         * notifyDataSetChanged then rebinds every row.
         */
        fun toggleCalls(callsContainer: View) {
            if (isCallsExpanded) isCallsExpanded = false  else  isCallsExpanded = true

            isDataExpanded = false
            detailExpanded = false
            notifyDataSetChanged()
        }

        fun toggleData(callsContainer: View) {
            if (isDataExpanded) isDataExpanded = false else  isDataExpanded = true

            isCallsExpanded = false
            detailExpanded = false
            notifyDataSetChanged()
        }

        fun toggleSms(paygPrice: View) {
            if (detailExpanded) detailExpanded = false else  detailExpanded = true

            isCallsExpanded = false
            isDataExpanded = false
            notifyDataSetChanged()
        }


        fun renderCalls(container: LinearLayout, position: Int) {
            // Old rows are removed at once. The refill runs 10 ms later on this thread's looper,
            // so the container is briefly empty.
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                bindSmsAttributes(position, container)
            }
            handler.postDelayed(runnable, 10)
        }

        fun renderData(container: LinearLayout, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                bindPaygSmsAttributes(position, container)
            }
            handler.postDelayed(runnable, 10)
        }

        fun renderSms(container: LinearLayout, tariffType: String, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                bindCallAttributes(position, tariffType, container)
            }
            handler.postDelayed(runnable, 10)
        }

        fun renderAttributes(container: LinearLayout, tariffType: String, position: Int) {
            container.removeAllViews()
            val handler = Handler()
            val runnable = Runnable {
                addAttributeViews(position, tariffType, container)
            }
            handler.postDelayed(runnable, 10)
        }

    }
}
