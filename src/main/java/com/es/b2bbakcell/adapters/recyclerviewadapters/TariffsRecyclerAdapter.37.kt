package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * The expansion flags, model, context and activity are public and start as false or null. Holders
 * read context whenever a status is applied, so it must be set first.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isDataExpanded = false
    var isCallsExpanded = false
    var detailExpanded = false
    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null
    var activity: Activity? = null

    /**
     * The property type allows null, but a null view throws NullPointerException here, before the
     * holder exists.
     */
    inner class KlassViewHolder(val view: View?) : RecyclerView.ViewHolder(view!!) {
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var subscribeButton: BakcellButtonNormal? = null
        var payg_belew_line: View? = null
        var payg_price_expand_icon: ImageView? = null

        // Sets the subscribe button's text, colour and enabled state for the given status code.
        fun setSubscribeButtonStatus(status: String) {
            // Statuses "0" and any unknown value disable the button and turn its text white, but
            // leave the text unchanged. A recycled holder therefore keeps whatever label it showed
            // last. Only "1" and "3" enable the button.
            when (status) {
                "0" -> {
                    // context and subscribeButton must both be assigned before this method is
                    // called. If either is null, the first !! throws NullPointerException.
                    subscribeButton!!.setEnabled(false)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                }
                "1" -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    subscribeButton!!.text = (context!!.resources.getString(R.string.subscribe_lbl))
                    subscribeButton!!
                            .setEnabled(true)
                }
                "2" -> {
                    subscribeButton!!.text = (context!!.resources.getString(R.string.subscribed_lbl))
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
                "3" -> {
                    subscribeButton!!.text = (context!!.resources.getString(R.string.renew_lbl))
                    subscribeButton!!
                            .setEnabled(true)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                }
                else -> {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.setEnabled(false)
                }
            }
            // This runs after every branch, so the button is marked selected whatever the status,
            // including the disabled ones.
            subscribeButton!!.setSelected(true)
        }

        /**
         * Each instance belongs to one holder. Every field stays null until assigned.
         */
        inner class PAYgPricesLayout {
            var payg_price_title_txt: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_call_left_value_1: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_icon_1: ImageView? = null
            var sms_icon_1: ImageView? = null
            var internet_icon_1: ImageView? = null
            var seperator_1: View? = null
        }

        /**
         * The fields mirror PAYgPricesLayout and add internet_content_layout. All of them stay
         * null until assigned.
         */
        inner class PackagePriceLayout {
            var package_price_title_txt: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_icon: ImageView? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null
            var seperator: View? = null
        }
    }
}
