package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.PackagePrice
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.PaygPrice
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * context may be null at construction, but every row builder dereferences it with !!, so rows can
 * only be built with a non-null context.
 */
class TariffsRecyclerAdapterNew(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Fills the package and PAYG call and SMS attribute rows of a tariff card.
    inner class KlassPostPaidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Rebuilds the container with one row per package SMS attribute. Throws if sms or its
         * attributes list is null. An empty list leaves the container empty.
         */
        fun showPackageSms(packagePrice: PackagePrice, container: LinearLayout) {

            container.removeAllViews()
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // from a thread that has one, normally the main thread.
            val handler = Handler()

            // The container is cleared now, but rows are added about 10 ms later. If this is
            // called twice within that delay, both posted tasks add their rows, because both
            // clears run before either task.
            handler.postDelayed({ addPackageSmsAttributes(packagePrice, this@TariffsRecyclerAdapterNew, container) }, 10)
        }

        private fun addPackageSmsAttributes(packagePrice: PackagePrice, adapter: TariffsRecyclerAdapterNew, container: LinearLayout) {

            if (packagePrice.sms!!.attributes!!.size > 0) {
                for (i in packagePrice.sms!!.attributes!!.indices) {

                    // A new row view is inflated per attribute, so nothing carries over from
                    // earlier rows. Throws if the adapter's context is null.
                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    // INVISIBLE, not GONE, keeps the left column's space, so single-value rows
                    // keep the same width as other rows.
                    attributev.rl_left.visibility = View.INVISIBLE

                    attributev.attribute_label_text.text = ""
                    attributev.credit_value_txt_1.text = ""
                    attributev.seperator.visibility = View.GONE

                    // A null SMS title is allowed and leaves the label empty. Call rows instead
                    // require a non-null title.
                    if (packagePrice.sms!!.attributes!![i].title != null) {
                        attributev.attribute_label_text.text = packagePrice.sms!!.attributes!![i].title
                    }

                    // value must be non-null, or !! throws. When hasValue rejects it, the right
                    // amount and its currency label are hidden instead of left blank.
                    if (TextCheckerTool.hasValue(packagePrice.sms!!.attributes!![i].value!!)) {
                        attributev.credit_value_txt_1.text = packagePrice.sms!!.attributes!![i].value!!
                    } else {
                        attributev.hideRightAZN()
                    }



                    container.addView(attributev)
                }

            }

        }


        /**
         * Same as showPackageSms, but for the PAYG SMS attributes.
         */
        fun showPaygSms(paygPrice: PaygPrice, container: LinearLayout) {

            container.removeAllViews()
            val handler = Handler()

            handler.postDelayed({ addPaygSmsAttributes(paygPrice, this@TariffsRecyclerAdapterNew, container) }, 10)
        }

        private fun addPaygSmsAttributes(paygPrice: PaygPrice, adapter: TariffsRecyclerAdapterNew, container: LinearLayout) {

            if (paygPrice.sms!!.attributes!!.size > 0) {
                for (i in paygPrice.sms!!.attributes!!.indices) {

                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.rl_left.visibility = View.INVISIBLE

                    attributev.attribute_label_text.text = ""
                    attributev.credit_value_txt_1.text = ""
                    attributev.seperator.visibility = View.GONE

                    if (paygPrice.sms!!.attributes!![i].title != null) {
                        attributev.attribute_label_text.text = paygPrice.sms!!.attributes!![i].title
                    }

                    if (TextCheckerTool.hasValue(paygPrice.sms!!.attributes!![i].value!!)) {
                        attributev.credit_value_txt_1.text = paygPrice.sms!!.attributes!![i].value!!
                    } else {
                        attributev.hideRightAZN()
                    }



                    container.addView(attributev)
                }

            }

        }


        /**
         * Same clear-then-post pattern as the SMS rows. priceTemplate decides whether each row
         * also shows the left value column.
         */
        fun showPackageCall(packagePrice: PackagePrice, container: LinearLayout, priceTemplate: String) {

            container.removeAllViews()

            val handler = Handler()

            handler.postDelayed({ addPackageCallAttributes(packagePrice, this@TariffsRecyclerAdapterNew, priceTemplate, container) }, 10)

        }
        @SuppressLint("SetTextI18n")
        private fun addPackageCallAttributes(packagePrice: PackagePrice, adapter: TariffsRecyclerAdapterNew, priceTemplate: String, container: LinearLayout) {

            if (packagePrice.call!!.attributes!!.size > 0) {
                for (i in packagePrice.call!!.attributes!!.indices) {

                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.attribute_label_text.text = ""
                    attributev.credit_value_txt_1.text = ""
                    attributev.credit_value_txt_2.text = ""

                    var isDoubleValue = false

                    // && binds tighter than ||, so this reads as (hasValue && "double titles") ||
                    // "double values". A "double values" template turns on the left column without
                    // the hasValue check. Either match makes the row double-valued.
                    if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attributev.rl_left.visibility = View.VISIBLE
                        isDoubleValue = true
                    } else {
                        attributev.rl_left.visibility = View.INVISIBLE
                    }


                    // valueLeft, valueRight and title must all be non-null, or !! throws. An empty
                    // or rejected value just leaves its text empty.
                    if (TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueLeft!!)) {
                        attributev.credit_value_txt_2.text = packagePrice.call!!.attributes!![i].valueLeft!!
                    }

                    if (TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueRight!!)) {
                        attributev.credit_value_txt_1.text = packagePrice.call!!.attributes!![i].valueRight!!
                    }


                    // Unlike the SMS rows, a null title here throws.
                    if (TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].title!!)) {
                        attributev.attribute_label_text.text = packagePrice.call!!.attributes!![i].title!!
                    }

                    // The separator shows only in the double layout when both sides have values.
                    // For example, left "5" and right "10" show it, while left "" hides it.
                    if (isDoubleValue) {
                        if (!TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueLeft!!)) {
                            attributev.seperator.visibility = View.GONE
                        } else if (!TextCheckerTool.hasValue(packagePrice.call!!.attributes!![i].valueRight!!)) {
                            attributev.seperator.visibility = View.GONE
                        } else {
                            attributev.seperator.visibility = View.VISIBLE
                            // The primary color is applied only when both values are present.
                            // Views are created fresh per row, so no earlier color needs
                            // resetting.
                            attributev.credit_value_txt_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                            attributev.tv_tzn_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                        }
                    } else {
                        attributev.seperator.visibility = View.GONE
                    }

                    container.addView(attributev)
                }
            }

        }


        /**
         * Same as showPackageCall, but reads the PAYG call attributes.
         */
        fun showPaygCall(paygPrice: PaygPrice, container: LinearLayout, priceTemplate: String) {

            container.removeAllViews()
            val handler = Handler()

            handler.postDelayed({ addPaygCallAttributes(paygPrice, this@TariffsRecyclerAdapterNew, priceTemplate, container) }, 10)
        }

        @SuppressLint("SetTextI18n")
        private fun addPaygCallAttributes(paygPrice: PaygPrice, adapter: TariffsRecyclerAdapterNew, priceTemplate: String, container: LinearLayout) {

            if (paygPrice.call!!.attributes!!.size > 0) {
                for (i in paygPrice.call!!.attributes!!.indices) {


                    val attributev = ViewItemTariffsAttribute(adapter.context!!)
                    attributev.attribute_label_text.text = ""
                    attributev.credit_value_txt_1.text = ""
                    attributev.credit_value_txt_2.text = ""


                    var isDoubleValue = false

                    // Same grouping as the package call rows: (hasValue && "double titles") ||
                    // "double values" sets the double layout.
                    if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attributev.rl_left.visibility = View.VISIBLE
                        isDoubleValue = true
                    } else {
                        attributev.rl_left.visibility = View.INVISIBLE
                    }

                    if (TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueLeft!!)) {
                        attributev.credit_value_txt_2.text = paygPrice.call!!.attributes!![i].valueLeft!!
                    }

                    if (TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueRight!!)) {
                        attributev.credit_value_txt_1.text = paygPrice.call!!.attributes!![i].valueRight!!
                    }


                    if (TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].title!!)) {
                        attributev.attribute_label_text.text = paygPrice.call!!.attributes!![i].title!!
                    }

                    if (isDoubleValue) {
                        if (!TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueLeft!!)) {
                            attributev.seperator.visibility = View.GONE
                        } else if (!TextCheckerTool.hasValue(paygPrice.call!!.attributes!![i].valueRight!!)) {
                            attributev.seperator.visibility = View.GONE
                        } else {
                            attributev.seperator.visibility = View.VISIBLE
                            attributev.credit_value_txt_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                            attributev.tv_tzn_1.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                        }
                    } else {
                        attributev.seperator.visibility = View.GONE
                    }


                    container.addView(attributev)
                }
            }

        }

        private var detail_package_data_switcher:LinearLayout?=null
        private var detail_call_switcher:LinearLayout?=null
        private var detail_sms_switcher:LinearLayout?=null
        private var detail_month_subscription_switcher:LinearLayout?=null
        private var detail_package_extra_attributes_container:LinearLayout?=null
        private var detail_package_call_attributes_container:LinearLayout?=null
        private var detail_package_sms_attributes_container:LinearLayout?=null


        private var detail_payg_data_switcher:LinearLayout?=null
        private var detail_payg_call_switcher:LinearLayout?=null
        private var detail_payg_sms_switcher:LinearLayout?=null
        private var detail_payg_call_on_net_temp_title2:TextView?=null
        private var detail_package_data_onnet_subtext:TextView?=null
        private var detail_payg_price_sms_attributes_container:LinearLayout?=null
        private var detail_payg_price_call_attributes_container:LinearLayout?=null


        private var header_text:BakcellTextViewNormal?=null
        private var detail_title_text:BakcellTextViewNormal?=null
        private var credit_value_text:BakcellTextViewNormal?=null


        private var payg_below_line: View?=null
        private var package_below_line: View?=null
        private var detail_below_line: View?=null
        private var packege_expand_icon: ImageView?=null
        private var detail_expand_icon: ImageView?=null
        private var payg_price_expand_icon: ImageView?=null
        private var image_expand:ImageView?=null


    }


}
