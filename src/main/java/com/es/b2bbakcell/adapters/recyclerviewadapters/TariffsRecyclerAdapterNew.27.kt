package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Header
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapterNew() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var descriptionLayout: DescriptionLayout = DescriptionLayout()
        var detailExpandIcon: ImageView? = null
        var expandableLayout: ExpandableLayout? = null


        private fun fillAttributes(linearLayout: LinearLayout, header: Header, tariffsRecyclerViewAdapter: TariffsRecyclerAdapterNew, priceTemplate: String) {
            // Clears earlier rows so that rebinding the same holder does not append duplicates.
            linearLayout.removeAllViews()
            // Throws if call or its attributes are null. Because this runs inside the posted
            // runnable, the exception surfaces later, not in populateCall.
            val attributesCount = header.call!!.attributes!!.size
            var i = 0

            // The do-while would run once even for an empty list. This guard makes zero attributes
            // add no rows.
            if (attributesCount > 0) {
                do {
                    // The adapter's context must be set before populateCall is used, or this
                    // throws for each row.
                    val attribute = ViewItemTariffsAttribute(tariffsRecyclerViewAdapter.context!!)
                    // Blanking the texts means null or empty fields show nothing rather than the
                    // layout's default text.
                    attribute.attribute_label_text.text = ""
                    attribute.credit_value_txt_1.text = ""
                    attribute.credit_value_txt_2.text = ""

                    // true while the left column is shown (double titles / double values templates)
                    var isBothTextTitle = true


                    // && binds tighter than ||, so the hasValue check only guards the "double
                    // titles" comparison. "double values" shows the left column on its own.
                    if (TextCheckerTool.hasValue(priceTemplate) && priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attribute.rl_left.visibility = View.VISIBLE

                    } else {
                        attribute.rl_left.visibility = View.INVISIBLE
                        isBothTextTitle = false
                    }


                    // A null value leaves the left currency label as inflated. An empty value
                    // hides it.
                    if (header.call!!.attributes!![i].valueLeft != null) {
                        if (TextCheckerTool.hasValue(header.call!!.attributes!![i].valueLeft!!)) {

                            if (!TextCheckerTool.isNumeric(header.call!!.attributes!![i].valueLeft!!)) {
                                attribute.hideLeftAZN()

                            } else {
                                attribute.showLeftAZN()


                            }
                            if (RedValueCheckerTool.isValueRed(header.call!!.attributes!![i].valueLeft!!)) {
                                attribute.setLeftValueTextColor(R.color.colorPrimary)
                            } else {
                                attribute.setLeftValueTextColor(R.color.colorTextBlack)
                            }
                            attribute.credit_value_txt_2.text = header.call!!.attributes!![i].valueLeft!!
                        } else
                            attribute.hideLeftAZN()
                    }

                    if (header.call!!.attributes!![i].valueRight != null) {

                        if (TextCheckerTool.hasValue(header.call!!.attributes!![i].valueRight!!)) {

                            if (!TextCheckerTool.isNumeric(header.call!!.attributes!![i].valueRight!!)) {
                                attribute.hideRightAZN()

                            } else {
                                attribute.showRightAZN()

                            }
                            if (RedValueCheckerTool.isValueRed(header.call!!.attributes!![i].valueRight!!)) {
                                attribute.setRightValueTextColor(R.color.colorPrimary)
                            } else {
                                attribute.setRightValueTextColor(R.color.colorTextBlack)
                            }
                            attribute.credit_value_txt_1.text = header.call!!.attributes!![i].valueRight!!
                        } else
                            attribute.hideRightAZN()

                    }

                    // The separator is only touched when both values are non-null. Otherwise it
                    // keeps the widget's own default visibility.
                    if (header.call!!.attributes!![i].valueRight != null && header.call!!.attributes!![i].valueLeft != null) {
                        if (isBothTextTitle) {
                            if (TextCheckerTool.hasValue(header.call!!.attributes!![i].valueLeft!!) && TextCheckerTool.hasValue(header.call!!.attributes!![i].valueRight!!)) {
                                attribute.seperator.visibility = View.VISIBLE
                                // Overrides the right value colour chosen above. When both sides
                                // are filled, the right side is always colorPrimary.
                                attribute.credit_value_txt_1.setTextColor(ContextCompat.getColor(tariffsRecyclerViewAdapter.context!!, R.color.colorPrimary))
                                attribute.tv_tzn_1.setTextColor(ContextCompat.getColor(tariffsRecyclerViewAdapter.context!!, R.color.colorPrimary))
                            } else {
                                attribute.seperator.visibility = View.GONE
                            }
                        } else {
                            attribute.seperator.visibility = View.GONE
                        }
                    }

                    if (header.call!!.attributes!![i].title != null) {
                        if (TextCheckerTool.hasValue(header.call!!.attributes!![i].title!!)) {
                            attribute.attribute_label_text.text = header.call!!.attributes!![i].title!!

                        }
                    }

                    linearLayout.addView(attribute)

                    ++i
                } while (i < attributesCount)
            }

        }


        private fun fillSms(linearLayout: LinearLayout, header: Header, tariffsRecyclerViewAdapter: TariffsRecyclerAdapterNew) {
            linearLayout.removeAllViews()
            val attributesCount = header.sms!!.attributes!!.size
            var i = 0

            if (attributesCount > 0) {
                do {
                    val attribute = ViewItemTariffsAttribute(tariffsRecyclerViewAdapter.context!!)
                    attribute.attribute_label_text.text = ""
                    attribute.credit_value_txt_1.text = ""
                    if (header.sms!!.attributes!![i].title != null) {
                        attribute.attribute_label_text.text = header.sms!!.attributes!![i].title!!

                    }

                    if (header.sms!!.attributes!![i].value != null) {
                        // The value is trimmed before the red and numeric checks, so surrounding
                        // spaces do not change the colour or the currency label.
                        val value = header.sms!!.attributes!![i].value!!.trim()
                        attribute.credit_value_txt_1.text = value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            attribute.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setRightValueTextColor(R.color.colorTextBlack)
                        }
                        // Numeric values leave the currency label as it is. This path never calls
                        // showRightAZN.
                        if (!TextCheckerTool.isNumeric(value)) {
                            attribute.hideRightAZN()

                        }
                        attribute.seperator.visibility = View.GONE
                    }
                    linearLayout.addView(attribute)

                    ++i
                } while (i < attributesCount)
            }

        }

        /*FILL CALL LAYOUT*/
        fun populateCall(header: Header, linearLayout: LinearLayout, priceTemplate: String) {
            // Filling runs about 10 ms later on the calling thread's Looper, so the layout keeps
            // its old rows until then. Handler() needs a thread with a Looper.
            Handler().postDelayed({ fillAttributes(linearLayout, header, this@TariffsRecyclerAdapterNew, priceTemplate) }, 10)
        }

        /*FILL SMS LAYOUT*/
        fun populateSms(header: Header, linearLayout: LinearLayout?) {
            // A null sms throws here. A null attributes list or a null layout skips filling
            // without error.
            if (header.sms!!.attributes != null && linearLayout != null) {
                Handler().postDelayed({ fillSms(linearLayout, header, this@TariffsRecyclerAdapterNew) }, 10)
            }
        }

    }

    var context: Context? = null
}
