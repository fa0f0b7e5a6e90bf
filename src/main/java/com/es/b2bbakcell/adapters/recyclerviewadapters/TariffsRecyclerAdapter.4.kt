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

/**
 * Adapter that renders tariff plans from tariffPlanModel. Each position indexes into
 * tariffPlanModel.data, so the model must be set before any binding.
 */
class TariffsRecyclerAdapter(

        var context: Context?,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read with !! throughout the holder, so a null model, data, header or attribute list at bind
     * time throws instead of rendering empty.
     */
    var tariffPlanModel: TariffPlanModel? = null


    inner class IndividualViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var headerLayout = HeaderLayout()

        /**
         * Call rows are built 10 ms later on the calling thread's Looper rather than inside this
         * call. Position and priceTemplate are captured now, and a null priceTemplate throws only
         * when the posted block runs.
         */
        fun postCallAttributes(ll_individual_tariff_attributes_container: LinearLayout, priceTemplate: String?, position: Int) {

            val handler = Handler()
            handler.postDelayed({
                addCallAttributeViews(
                        ll_individual_tariff_attributes_container,
                        this@TariffsRecyclerAdapter,
                        position,
                        priceTemplate!!)
            }, 10)
        }

        fun postSmsAttributes(ll_individual_sms_attributes_container: LinearLayout?, position: Int) {
            // The null check on the SMS attribute list happens before posting, so a plan with no
            // SMS attributes leaves the container untouched instead of clearing it.
            if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes != null) {
                if (ll_individual_sms_attributes_container != null) {
                    val handler = Handler()
                    handler.postDelayed({ addSmsAttributeViews(ll_individual_sms_attributes_container, this@TariffsRecyclerAdapter, position) }, 10)
                }
            }

        }

        private fun addCallAttributeViews(ll_individual_tariff_attributes_container: LinearLayout, adapter: TariffsRecyclerAdapter, position: Int, priceTemplate: String) {
            // Clearing first means re-posting for the same container replaces its rows instead of
            // appending duplicates.
            ll_individual_tariff_attributes_container.removeAllViews()
            adapter.apply {
                if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.size > 0) {
                    for (attributesIndex in 0 until tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.size) {
                        // Type : Call attributes
                        val viewItemTariffsAttribute = ViewItemTariffsAttribute(adapter.context!!)
                        // Texts are blanked up front so an attribute with a null or empty title or
                        // value shows an empty cell.
                        viewItemTariffsAttribute.attribute_label_text.text = ""
                        viewItemTariffsAttribute.credit_value_txt_1.text = ""
                        viewItemTariffsAttribute.credit_value_txt_2.text = ""

                        var leftVisible = false
                        // Only the "double titles" / "double values" templates show the left
                        // column; matching ignores case.
                        if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                            viewItemTariffsAttribute.rl_left.visibility = View.VISIBLE
                            leftVisible = true
                        } else {
                            // INVISIBLE, not GONE, so the hidden left column still takes layout
                            // space.
                            viewItemTariffsAttribute.rl_left.visibility = View.INVISIBLE
                            leftVisible = false
                        }
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft != null) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!)) {
                                if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!)) {
                                    viewItemTariffsAttribute.showLeftAZN()
                                } else {
                                    viewItemTariffsAttribute.hideLeftAZN()
                                }
                                if (RedValueCheckerTool.isValueRed(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!)) {
                                    viewItemTariffsAttribute.setLeftValueTextColor(R.color.colorPrimary)
                                } else {
                                    viewItemTariffsAttribute.setLeftValueTextColor(R.color.colorTextBlack)

                                }
                                // The left value goes into credit_value_txt_2 and the right value
                                // into credit_value_txt_1.
                                viewItemTariffsAttribute.credit_value_txt_2.text = tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!
                            } else {
                                viewItemTariffsAttribute.hideLeftAZN()
                            }
                        }
                        // Unlike SMS values, call values are shown and checked without trimming.
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight != null) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                if (!TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                    viewItemTariffsAttribute.hideRightAZN()
                                } else {
                                    viewItemTariffsAttribute.showRightAZN()
                                }
                                if (RedValueCheckerTool.isValueRed(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                    viewItemTariffsAttribute.setRightValueTextColor(R.color.colorPrimary)
                                } else {
                                    viewItemTariffsAttribute.setRightValueTextColor(R.color.colorTextBlack)
                                }
                                viewItemTariffsAttribute.credit_value_txt_1.text = tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!
                            } else {
                                viewItemTariffsAttribute.hideRightAZN()
                            }
                        }
                        // The separator is changed only when both values are non-null. Otherwise
                        // it keeps the widget's own initial visibility.
                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight != null) {
                            if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft != null) {
                                if (leftVisible) {
                                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueLeft!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.valueRight!!)) {
                                        viewItemTariffsAttribute.seperator.visibility = View.VISIBLE
                                        // This runs after the per-side colour choice, so when both
                                        // sides have text the right value and its currency label
                                        // always end up colorPrimary, whatever isValueRed
                                        // returned.
                                        viewItemTariffsAttribute.credit_value_txt_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                        viewItemTariffsAttribute.tv_tzn_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                    } else {
                                        viewItemTariffsAttribute.seperator.visibility = View.GONE
                                    }
                                } else {
                                    viewItemTariffsAttribute.seperator.visibility = View.GONE
                                }
                            }
                        }

                        if (tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.title != null) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.title!!)) {
                                viewItemTariffsAttribute.attribute_label_text.text = tariffPlanModel!!.data!![position].header!!.call!!.attributes!!.get(attributesIndex)!!.title!!
                            }
                        }

                        ll_individual_tariff_attributes_container.addView(viewItemTariffsAttribute)

                    }
                }
            }
        }

        private fun addSmsAttributeViews(linearLayout: LinearLayout, adapter: TariffsRecyclerAdapter, position: Int) {
            // Same clear-then-fill rule as the call rows: one view per SMS attribute, in list
            // order.
            linearLayout.removeAllViews()
            adapter.apply {
                if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.size > 0) {
                    for (attributesIndex in 0 until tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.size) {
                        // Type : SMS attributes
                        val viewItemTariffsAttribute = ViewItemTariffsAttribute(adapter.context!!)
                        viewItemTariffsAttribute.attribute_label_text.text = ""
                        viewItemTariffsAttribute.credit_value_txt_1.text = ""
                        if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.title != null) {
                            viewItemTariffsAttribute.attribute_label_text.text = tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.title!!
                        }

                        if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.value != null) {
                            // Trimmed before display and before the red and numeric checks, so " 5
                            // " is treated as "5".
                            val value = tariffPlanModel!!.data!![position].header!!.sms!!.attributes!!.get(attributesIndex)!!.value!!.trim()
                            viewItemTariffsAttribute.credit_value_txt_1.text = value
                            if (RedValueCheckerTool.isValueRed(value)) {
                                viewItemTariffsAttribute.setRightValueTextColor(R.color.colorPrimary)
                            } else {
                                viewItemTariffsAttribute.setRightValueTextColor(R.color.colorTextBlack)
                            }
                            // The currency label is only hidden here, never shown, so numeric
                            // values keep the widget's initial label state.
                            if (!TextCheckerTool.isNumeric(value)) {
                                viewItemTariffsAttribute.hideRightAZN()
                            }
                            // SMS rows have a single value, so the separator is always hidden once
                            // a value is present.
                            viewItemTariffsAttribute.seperator.visibility = View.GONE
                        }

                        linearLayout.addView(viewItemTariffsAttribute)

                    }
                }
            }

        }
    }
    }
