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
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapterNew(
    var context: Context?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Binds a tariff header's call, sms and internet data.
    inner class CinViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Its views must be assigned before setHeader is called, because every access to them uses
         * !!.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var imageView: ImageView? = null
        var line_belew_expanable_title: View? = null
        var textView: BakcellTextViewNormal? = null
        var buttonSubscribe: BakcellButtonNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        fun setHeader(header: Header) {
            // Every text is cleared first because holders are recycled, so a field the new header
            // lacks would otherwise keep the previous row's value.
            headerLayout.cin_title_txt!!.text = ""
            headerLayout.bonus_txt!!.text = ""
            headerLayout.tv_bonus_text!!.text = ""
            headerLayout.tv_call_lbl!!.text = ""
            headerLayout.tv_call_value!!.text = ""
            headerLayout.tv_internet_lbl!!.text = ""
            headerLayout.tv_internet_value!!.text = ""
            headerLayout.tv_InternetSubTitleValue!!.text = ""
            headerLayout.tv_InternetSubTitle!!.text = ""
            headerLayout.tv_sms_lbl!!.text = ""
            headerLayout.tv_sms_value!!.text = ""

            if (header.name != null && TextCheckerTool.hasValue(header.name!!)) {
                headerLayout.cin_title_txt!!.text = header.name
                headerLayout.cin_title_txt!!.isSelected = true //for marquee effecct
            }

            if (header.bonusTitle != null && TextCheckerTool.hasValue(header.bonusTitle!!)) {
                headerLayout.bonus_txt!!.text = header.bonusTitle + ":"
                // measure(0, 0) passes UNSPECIFIED specs, so the view computes its natural size
                // for the new text right away instead of waiting for the next layout pass.
                headerLayout.bonus_txt!!.measure(0, 0)
            } else {
                headerLayout.bonus_txt!!.visibility = View.GONE
            }

            if (header.bonusDescription != null) {
                // Posting defers showBonusDescription until after this bind returns, so it runs
                // after the bonus title above has been set and measured.
                headerLayout.bonus_txt!!.postDelayed({ showBonusDescription(holder = this@CinViewHolder, header) }, 1L)
            }

            var isCallTwoValues = false
            if (header.call != null) {

                val priceTemplate = if (header.call!!.priceTemplate != null && TextCheckerTool.hasValue(header.call!!.priceTemplate!!)) {
                    header.call!!.priceTemplate!!
                } else ""

                // The match ignores case, and a missing or empty template counts as single.
                // INVISIBLE, not GONE, keeps the left value's space in the layout.
                if (priceTemplate.equals("double titles", ignoreCase = true)) {
                    headerLayout.tv_call_left_value!!.visibility = View.VISIBLE
                    isCallTwoValues = true
                } else {
                    headerLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }

                // A null or empty right value leaves the text blank, because it was already
                // cleared at the top.
                if (header.call!!.titleValueRight != null) {
                    if (TextCheckerTool.hasValue(header.call!!.titleValueRight!!)) {
                        headerLayout.tv_call_value!!.text = header.call!!.titleValueRight
                    }
                } else {
                    headerLayout.tv_call_value!!.text = ""
                }

                if (header.call!!.titleValueLeft != null) {
                    if (TextCheckerTool.hasValue(header.call!!.titleValueLeft!!)) {
                        headerLayout.tv_call_left_value!!.text = header.call!!.titleValueLeft
                    }
                } else {
                    headerLayout.tv_call_left_value!!.text = ""
                }

                // The separator shows only when the template is "double titles" and both the left
                // and right values are non-null and non-empty; every other combination hides it.
                if (header.call!!.titleValueLeft != null) {
                    if (header.call!!.titleValueRight != null) {
                        if (isCallTwoValues) {
                            if (TextCheckerTool.hasValue(header.call!!.titleValueLeft!!)) {
                                if (TextCheckerTool.hasValue(header.call!!.titleValueRight!!)) {
                                    headerLayout.seperator!!.visibility = View.VISIBLE
                                } else {
                                    headerLayout.seperator!!.visibility = View.GONE
                                }
                            } else {
                                headerLayout.seperator!!.visibility = View.GONE
                            }
                        } else {
                            headerLayout.seperator!!.visibility = View.GONE
                        }
                    } else {
                        headerLayout.seperator!!.visibility = View.GONE
                    }
                } else {
                    headerLayout.seperator!!.visibility = View.GONE
                }

                if (header.call!!.title != null) {
                    if (TextCheckerTool.hasValue(header.call!!.title!!)) {
                        headerLayout.tv_call_lbl!!.text = header.call!!.title
                        headerLayout.tv_call_lbl!!.isSelected = true //for marquee effect
                    }
                }
                if (header.call!!.attributes != null) {
                    // Removes rows left by the previous header before the delayed call adds the
                    // new ones.
                    headerLayout.call_content_layout!!.removeAllViews()
                    // Copied into a val so the delayed lambda captures this bind's template.
                    val finalPriceTemplate: String = priceTemplate
                    // Runs 10 ms later on the current thread's looper, after this bind has
                    // returned; the lambda captures this holder and header.
                    Handler().postDelayed({
                        populateCallAttributes(
                            header = header,
                            adapter = this@TariffsRecyclerAdapterNew,
                            finalPriceTemplate = finalPriceTemplate,
                            holder = this@CinViewHolder
                        )
                    }, 10L)
                }
            }

            if (header.sms != null) {
                if (header.sms!!.title != null) {
                    headerLayout.tv_sms_lbl!!.text = header.sms!!.title
                    headerLayout.tv_sms_lbl!!.isSelected = true //for marquee effect
                }

                if (header.sms!!.titleValue != null) {
                    headerLayout.tv_sms_value!!.text = header.sms!!.titleValue
                }

                if (header.sms!!.attributes != null) {
                    showSmsAttributes(header, headerLayout.sms_content_layout!!)
                }
            }
            if (header.internet != null) {
                if (header.internet!!.title != null) {
                    headerLayout.tv_internet_lbl!!.text = header.internet!!.title
                    headerLayout.tv_internet_lbl!!.isSelected = true
                }

                if (header.internet!!.titleValue != null) {
                    headerLayout.tv_internet_value!!.text = header.internet!!.titleValue
                }

                if (header.internet!!.attributes != null) {
                    showInternetAttributes(header, headerLayout.internet_content_layout!!)

                }
                if (TextCheckerTool.hasValue(header.internet!!.subTitle!!)) {
                    headerLayout.tv_InternetSubTitle!!.text = header.internet!!.subTitle!!
                }

                if (TextCheckerTool.hasValue(header.internet!!.subTitleValue!!)) {
                    headerLayout.tv_InternetSubTitleValue!!.text = header.internet!!.subTitleValue!!
                }
            }

            // "0" disables the button and keeps its current label. "1" enables it with the
            // subscribe label, "2" disables it with the subscribed label, and "3" enables it with
            // the renew label. Any other code disables it without changing the label. A null value
            // leaves the button as it was.
            if (header.subscribable != null) {
                if (header.subscribable!!.equals("0", ignoreCase = true)) {
                    buttonSubscribe!!.isEnabled = false
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

                } else if (header.subscribable!!.equals("2", ignoreCase = true)) {
                    buttonSubscribe!!.setText(R.string.subscribed_lbl)
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    buttonSubscribe!!.isEnabled = false
                } else if (header.subscribable!!.equals("3", ignoreCase = true)) {
                    buttonSubscribe!!.setText(R.string.renew_lbl)
                    buttonSubscribe!!.isEnabled = true
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else if (header.subscribable!!.equals("1", ignoreCase = true)) {
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    buttonSubscribe!!.setText(R.string.subscribe_lbl)
                    buttonSubscribe!!.isEnabled = true
                } else {
                    buttonSubscribe!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    buttonSubscribe!!.isEnabled = false
                }
                buttonSubscribe!!.isSelected = true //marquee button effect
            }
        }

    }
}
