package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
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
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null

    inner class CinViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var descriptionLayout: DescriptionLayout
        var detailExpandIcon: ImageView? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null

        private fun populateSmsAttributes(linearLayout: LinearLayout, header: Header, adapter: TariffsRecyclerAdapterNew) {
            // Clearing first means that when the same layout is filled more than once, only the
            // last run's rows remain.
            linearLayout.removeAllViews()
            // Throws if sms or its attributes are null. context must be set before this runs, as
            // each row is created with it.
            val length = header.sms!!.attributes!!.size
            if (length > 0) {
                for (i in 0 until length) {
                    val view = ViewItemTariffsAttribute(adapter.context!!)
                    // Texts are cleared first so a null title or value leaves the row empty.
                    view.getAttribute_label_text().setText("")
                    view.getCredit_value_txt_1().setText("")

                    if (header.sms!!.attributes!!.get(i).title != null) {
                        view.getAttribute_label_text().setText(header.sms!!.attributes!!.get(i).title)
                    }
                    if (header.sms!!.attributes!!.get(i).value != null) {
                        //setting value
                        val intenetValue = header.sms!!.attributes!!.get(i).value!!.trim()
                        view.getCredit_value_txt_1().setText(intenetValue)


                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(intenetValue)) {
                            view.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setRightValueTextColor(R.color.colorTextBlack)
                        }

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(intenetValue))
                            view.hideRightAZN()

                        // The separator is hidden only for rows with a value. Rows without one
                        // keep the view's default separator visibility.
                        view.getSeperator().setVisibility(View.GONE);
                    }

                    linearLayout.addView(view)
                }
            }
        }

        private fun populateInternetAttributes(linearLayout: LinearLayout, header: Header, adapter: TariffsRecyclerAdapterNew) {
            // Same rules as the SMS rows: cleared first, throws on null internet data, and the
            // separator is hidden only when a value is present.
            linearLayout.removeAllViews()
            val length = header.internet!!.attributes!!.size
            if (length > 0) {
                for (i in 0 until length) {
                    val view = ViewItemTariffsAttribute(adapter.context!!)
                    view.getAttribute_label_text().setText("")
                    view.getCredit_value_txt_1().setText("")

                    if (header.internet!!.attributes!!.get(i).title != null) {
                        view.getAttribute_label_text().setText(header.internet!!.attributes!!.get(i).title)
                    }
                    if (header.internet!!.attributes!!.get(i).value != null) {
                        //setting value
                        val intenetValue = header.internet!!.attributes!!.get(i).value!!.trim()
                        view.getCredit_value_txt_1().setText(intenetValue)


                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(intenetValue)) {
                            view.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setRightValueTextColor(R.color.colorTextBlack)
                        }

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(intenetValue))
                            view.hideRightAZN()

                        view.getSeperator().setVisibility(View.GONE);
                    }

                    linearLayout.addView(view)
                }
            }
        }

        private fun populateBonusDescription(holder: CinViewHolder, header: Header) {
            // Indents the first line of the description by the bonus label's width. With a width
            // of 120 px the first line starts 120 px in and later lines start at 0. If the label
            // has not been laid out yet its width is 0 and there is no indent.
            val width = holder.headerLayout.bonus_txt!!.width
            val leadingMarginSpan = LeadingMarginSpan.Standard(width, 0)

            val spannableString = SpannableString(header.bonusDescription)

            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.headerLayout.tv_bonus_text!!.setText(spannableString)
        }

        private fun populateCallAttributes(header: Header, adapter: TariffsRecyclerAdapterNew, finalPriceTemple: String, holder: CinViewHolder) {
            var callCheck: Boolean

            // Throws if call or its attributes are null. An empty list adds nothing.
            val callAttributesLength = header.call!!.attributes!!.size
            if (callAttributesLength > 0) {
                for (i in 0 until callAttributesLength) {
                    val view = ViewItemTariffsAttribute(adapter.context!!)

                    // the left column is shown only for the "double titles" and "double values" templates
                    callCheck = if (finalPriceTemple.equals("double titles", ignoreCase = true) || finalPriceTemple.equals("double values", ignoreCase = true)) {
                        view.getRl_left().setVisibility(View.VISIBLE)
                        true
                    } else {
                        // INVISIBLE rather than GONE keeps the left column's space, so right
                        // values stay in the same place for single-value templates.
                        view.getRl_left().setVisibility(View.INVISIBLE)
                        false
                    }

                    view.getCredit_value_txt_1().setText("")
                    view.getCredit_value_txt_2().setText("")

                    view.getAttribute_label_text().setText("")

                    if (header.call?.attributes!!.get(i).title != null && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).title!!)) {
                        view.getAttribute_label_text().setText(header.call?.attributes!!.get(i).title!!)
                    }

                    //setting left value
                    if (header.call?.attributes!!.get(i).valueLeft != null && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueLeft!!)) {
                        //setting left value
                        val value = header.call?.attributes!!.get(i).valueLeft!!.trim()

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(value))
                            view.hideLeftAZN()
                        else
                            view.showLeftAZN()


                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            view.setLeftValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setLeftValueTextColor(R.color.colorTextBlack)
                        }

                        view.getCredit_value_txt_2().setText(value)
                    } else {
                        // A missing or blank left value hides its currency label, so no bare
                        // currency is left next to an empty text.
                        view.hideLeftAZN()
                    }


                    //setting Right value
                    if (header.call?.attributes!!.get(i).valueRight != null && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueRight!!)) {
                        //setting right value
                        val value = header.call?.attributes!!.get(i).valueRight!!

                        //enabling or disabling 3 AZN
                        if (!TextCheckerTool.isNumeric(value))
                            view.hideRightAZN()
                        else
                            view.showRightAZN()

                        //setting color of value
                        if (RedValueCheckerTool.isValueRed(value)) {
                            view.setRightValueTextColor(R.color.colorPrimary)
                        } else {
                            view.setRightValueTextColor(R.color.colorTextBlack)
                        }

                        view.getCredit_value_txt_1().setText(value)
                    } else {
                        view.hideRightAZN()

                    }


                    //showing the separator only when both values are present
                    if (header.call?.attributes!!.get(i).valueRight != null && header.call?.attributes!!.get(i).valueLeft != null) {
                        // The separator needs a double template and both values non-blank; a null
                        // or blank value on either side hides it.
                        if (callCheck) {
                            if (TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueLeft!!) && TextCheckerTool.hasValue(header.call?.attributes!!.get(i).valueRight!!)) {
                                view.getSeperator().setVisibility(View.VISIBLE)
                                // Runs after the red-value check above, so when both call values
                                // are shown the right value and its currency label always end up
                                // in colorPrimary, whatever colour that check chose.
                                view.getCredit_value_txt_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                                view.getTv_tzn_1().setTextColor(ContextCompat.getColor(adapter.context!!, R.color.colorPrimary))
                            } else {
                                view.getSeperator().setVisibility(View.GONE)

                            }

                        } else {
                            view.getSeperator().setVisibility(View.GONE);
                        }

                    } else {
                        view.getSeperator().setVisibility(View.GONE)

                    }


                    // Rows are appended, not replaced: this method never clears
                    // call_content_layout, so a caller binding the same holder again must clear it
                    // first or the rows repeat.
                    holder.headerLayout.call_content_layout!!.addView(view)
                }
            }
        }

        fun showSmsAttributes(header: Header, linearLayout: LinearLayout) {

            // Handler() binds to the calling thread's Looper, so this must be called from a thread
            // that has one. The rows are built 10 ms later, after the current call returns.
            Handler().postDelayed({
                populateSmsAttributes(linearLayout, header, this@TariffsRecyclerAdapterNew)
            }, 10)

        }

        fun showInternetAttributes(header: Header, linearLayout: LinearLayout) {

            Handler().postDelayed({ populateInternetAttributes(linearLayout, header, this@TariffsRecyclerAdapterNew) }, 10)

        }

    }

}
