package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.PaygPrice
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This must be set before any binding, because the holders dereference it with !! and pass it
     * on for icon loading.
     */
    var context: Context? = null

    inner class KlassPostPaidViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Every view in this holder is nullable and used with !!, so all of them must be assigned
         * before setPayGPrice is called.
         */
        var paygPricesLayout = PAYgPricesLayout()
        fun setPayGPrice(paygPrice: PaygPrice) {
            // Views are reused, so every label, value and icon is cleared first; otherwise a price
            // with no SMS or internet part would keep the previous item's text and icons.
            paygPricesLayout.tv_call_lbl!!.setText("")
            paygPricesLayout.tv_call_value!!.setText("")
            paygPricesLayout.tv_sms_lbl!!.setText("")
            paygPricesLayout.tv_sms_value!!.setText("")
            paygPricesLayout.tv_internet_lbl!!.setText("")
            paygPricesLayout.tv_internet_value!!.setText("")
            paygPricesLayout.tv_InternetSubTitle!!.setText("")
            paygPricesLayout.tv_InternetSubTitleValue!!.setText("")
            paygPricesLayout.call_icon_1!!.setVisibility(View.INVISIBLE)
            paygPricesLayout.sms_icon_1!!.setVisibility(View.INVISIBLE)
            paygPricesLayout.internet_icon_1!!.setVisibility(View.INVISIBLE)
            // When the label is empty, the title text is left as it was, because this view is not
            // cleared above.
            if (TextCheckerTool.hasValue(paygPrice.getPaygPriceLabel())) {
                paygPricesLayout.payg_price_title_txt!!.setText(paygPrice.getPaygPriceLabel()!!)
            }
            val doubleTitle: Boolean
            if (paygPrice.getCall() != null) {
                val sampleTemplate = if (TextCheckerTool.hasValue(paygPrice.getCall()!!.getPriceTemplate())) paygPrice.getCall()!!.getPriceTemplate()!! else ""
                // Only the template "double titles" (in any letter case) shows the left value; a
                // missing or empty template counts as "" and gives the single-title layout.
                if (sampleTemplate.equals("double titles", ignoreCase = true)) {
                    doubleTitle = true
                    paygPricesLayout.tv_call_left_value_1!!.setVisibility(View.VISIBLE)
                } else {
                    doubleTitle = false
                    paygPricesLayout.tv_call_left_value_1!!.setVisibility(View.INVISIBLE)
                }
                if (TextCheckerTool.hasValue(paygPrice.getCall()!!.getIconName())) {
                    paygPricesLayout.call_icon_1!!.setVisibility(View.VISIBLE)
                    TariffsIconsSetterTool.setTariffsIcons(paygPrice.getCall()!!.getIconName()!!, paygPricesLayout.call_icon_1, context)
                }
                if (TextCheckerTool.hasValue(paygPrice.getCall()!!.getTitle())) {
                    paygPricesLayout.tv_call_lbl!!.setText(paygPrice.getCall()!!.getTitle()!!)
                }
                if (TextCheckerTool.hasValue(paygPrice.getCall()!!.getTitleValueRight())) {
                    paygPricesLayout.tv_call_value!!.setText(paygPrice.getCall()!!.getTitleValueRight()!!)
                }
                if (TextCheckerTool.hasValue(paygPrice.getCall()!!.getTitleValueLeft())) {
                    paygPricesLayout.tv_call_left_value_1!!.setText(paygPrice.getCall()!!.getTitleValueLeft()!!)
                }
                // The separator needs both a double-title template and non-empty left and right
                // values; in every other case it is GONE.
                if (doubleTitle) {
                    if (TextCheckerTool.hasValue(paygPrice.getCall()!!.getTitleValueRight()) && TextCheckerTool.hasValue(paygPrice.getCall()!!.getTitleValueLeft())) {
                        paygPricesLayout.seperator_1!!.setVisibility(View.VISIBLE)
                    } else {
                        paygPricesLayout.seperator_1!!.setVisibility(View.GONE)
                    }
                } else {
                    paygPricesLayout.seperator_1!!.setVisibility(View.GONE)
                }
                // Old rows are removed before rebuilding so that rebinding does not stack a second
                // copy of the call attributes under the first.
                if (paygPrice.getCall()!!.getAttributes() != null) {
                    paygPricesLayout.call_content_layout!!.removeAllViews()
                    showPaygCall(paygPrice, paygPricesLayout.call_content_layout!!, sampleTemplate)
                }
            }
            if (paygPrice.getSms() != null) {
                // The SMS and internet parts check only for null, so an empty icon name or title
                // still shows the icon or sets empty text, unlike the call part, which uses
                // hasValue.
                if (paygPrice.getSms()!!.getIconName() != null) {
                    paygPricesLayout.sms_icon_1!!.setVisibility(View.VISIBLE)
                    TariffsIconsSetterTool.setTariffsIcons(paygPrice.getSms()!!.getIconName()!!, paygPricesLayout.sms_icon_1, context)
                }
                if (paygPrice.getSms()!!.getTitle() != null) {
                    paygPricesLayout.tv_sms_lbl!!.setText(paygPrice.getSms()!!.getTitle())
                }
                if (paygPrice.getSms()!!.getTitleValue() != null) {
                    paygPricesLayout.tv_sms_value!!.setText(paygPrice.getSms()!!.getTitleValue())
                }
                if (paygPrice.getSms()!!.getAttributes() != null) {
                    paygPricesLayout.sms_content_layout!!.removeAllViews()
                    showPaygSms(paygPrice, paygPricesLayout.sms_content_layout!!)
                }
            }
            if (paygPrice.getInternet() != null) {
                if (paygPrice.getInternet()!!.getIconName() != null) {
                    paygPricesLayout.internet_icon_1!!.setVisibility(View.VISIBLE)
                    TariffsIconsSetterTool.setTariffsIcons(paygPrice.getInternet()!!.getIconName()!!, paygPricesLayout.internet_icon_1, context)
                }
                if (paygPrice.getInternet()!!.getTitle() != null) {
                    paygPricesLayout.tv_internet_lbl!!.setText(paygPrice.getInternet()!!.getTitle())
                }
                if (paygPrice.getInternet()!!.getTitleValue() != null) {
                    paygPricesLayout.tv_internet_value!!.setText(paygPrice.getInternet()!!.getTitleValue()!!)
                }
                if (TextCheckerTool.hasValue(paygPrice.getInternet()!!.getSubTitle())) {
                    paygPricesLayout.tv_InternetSubTitle!!.setText(paygPrice.getInternet()!!.getSubTitle())
                    paygPricesLayout.tv_InternetSubTitle!!.setSelected(true)
                }
                if (TextCheckerTool.hasValue(paygPrice.getInternet()!!.getSubTitleValue())) {
                    paygPricesLayout.tv_InternetSubTitleValue!!.setText(paygPrice.getInternet()!!.getSubTitleValue()!!)
                }
            }
        }

        /**
         * subscribeButton must be assigned before either setSubscribe method runs.
         */
        var subscribeButton: BakcellButtonNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var payg_belew_line: View? = null
        var detailBelowLine: View? = null
        var detailExpandIcon: ImageView? = null
        var payg_price_expand_icon: ImageView? = null

        /**
         * Language codes "2", "3" and "4" get a fixed label; any other code leaves the button text
         * unchanged.
         */
        fun setSubscribeButtonLocales() {
            if (BakcellAppClass.getCurrentLanguageNum(context!!) == "3") {
                subscribeButton!!.setText("SUBSCRIBE")
            }
            if (BakcellAppClass.getCurrentLanguageNum(context!!) == "4") {
                subscribeButton!!.setText("QO\u015eMAQ")
            }
            if (BakcellAppClass.getCurrentLanguageNum(context!!) == "2") {
                subscribeButton!!.setText("\u041f\u041e\u0414\u041a\u041b\u042e\u0427\u0418\u0422\u042c")
            }
        }

        /**
         * Status "0" and unknown codes disable the button and keep its current text. "1" enables
         * it, "2" shows the subscribe label but disabled, and "3" offers renewal.
         */
        fun setSubscribeButtonStatus(status: String) {
            when (status) {
                "0" -> {
                    subscribeButton!!.setEnabled(false)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                }
                "1" -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    setSubscribeButtonLocales()
                    subscribeButton!!.setEnabled(true)
                }
                "2" -> {
                    setSubscribeButtonLocales()
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
                "3" -> {
                    // The renew label comes from resources, so it follows the app locale rather
                    // than the language-number check.
                    subscribeButton!!.setText(context!!.getResources().getString(R.string.renew_lbl))
                    subscribeButton!!.setEnabled(true)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                }
                else -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
            }
            subscribeButton!!.setSelected(true)
        }
    }
}
