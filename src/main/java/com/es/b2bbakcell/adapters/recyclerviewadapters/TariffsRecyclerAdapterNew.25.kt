package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Price
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.util.ArrayList
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for tariff cards, with a corporate holder and an individual holder. The list passed in
 * is kept as given, so later changes to it show up only after the adapter is notified.
 */
class TariffsRecyclerAdapterNew( activity: Activity, tariffs: ArrayList<TariffHelperModel>):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

//******************** Variables ********************
    var tariffs: ArrayList<TariffHelperModel>? = null
    var context: Context? = null
    var activity: Activity? = null
    /**
     * Simple class name, used as the log tag.
     */
    val logTag = TariffsRecyclerAdapterNew::class.java.simpleName
    

    init {
        this.tariffs = tariffs
        this.activity = activity
    }

    //**************************** Corporate Layout ****************************/
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title_belew_line: View? = null
        var pricesTitleTxt: BakcellTextViewNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var descBelowLine: View? = null
        var detailsTitleTxt: BakcellTextViewNormal? = null
        var scrollView1: ScrollView? = null
        /**
         * All view fields in PricesLayout start as null and must be bound before setPricing runs.
         * Otherwise its non-null assertions throw.
         */
        var pricesLayout: PricesLayout = PricesLayout()    //second layout

        inner class HeaderLayout {
            var offer_title_txt: BakcellTextViewBold? = null
            var creditValueTxt: BakcellTextViewNormal? = null
            var tv_price_label: BakcellTextViewNormal? = null
        }

        inner class PricesLayout {
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var call_icon: ImageView? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var seperator: View? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null
        }

        inner class DescriptionLayout {
            var tv_advantages_description: BakcellTextViewNormal? = null
            var advantage_txt_title: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
        }

        /**
         * Fills the prices section from a Price. It requires pricesTitleTxt, secondLayout and
         * every PricesLayout view to be bound.
         */
        fun setPricing(packagePrice: Price) {

            // When the label is null or blank, the title text is left as it was.
            if (packagePrice.priceLabel != null && TextCheckerTool.hasValue(packagePrice.priceLabel!!)) {
                pricesTitleTxt!!.text = packagePrice.priceLabel!!
            }

            // The prices section is made visible on every bind, whatever the price content.
            secondLayout!!.visibility = View.VISIBLE

            // Every text is cleared first because holders are reused. A field that this price
            // leaves null would otherwise still show the last item's text. An empty template
            // counts as "not double titles".
            var priceTemplate = ""
            pricesLayout.tv_call_lbl!!.setText("")
            pricesLayout.tv_call_value!!.setText("")
            pricesLayout.tv_sms_lbl!!.setText("")
            pricesLayout.tv_sms_value!!.setText("")
            pricesLayout.tv_internet_lbl!!.setText("")
            pricesLayout.tv_internet_value!!.setText("")
            pricesLayout.tv_InternetSubTitleValue!!.setText("")
            pricesLayout.tv_InternetSubTitle!!.setText("")


            if (packagePrice.call != null) {
                // iconName must be non-null whenever call is present, or this throws.
                TariffsIconsSetterTool.setTariffsIcons(
                    packagePrice.call!!.iconName!!,
                    pricesLayout.call_icon,
                    context
                )

                // check if call template is present or not
                if (packagePrice.call!!.priceTemplate != null && TextCheckerTool.hasValue(packagePrice.call!!.priceTemplate!!)) {
                    priceTemplate = packagePrice.call!!.priceTemplate!!
                }

                // check condition to show left seprator
                var isLeft = false
                // check price template
                if (priceTemplate.equals("double titles", ignoreCase = true)) {
                    isLeft = true

                    pricesLayout.tv_call_left_value!!.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE, so the left value still takes up its space in
                    // the layout.
                    pricesLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                }

                // Call texts are set only when they are non-blank. SMS and internet texts below
                // are set whenever they are non-null, even if empty.
                if (packagePrice.call!!.title != null && TextCheckerTool.hasValue(packagePrice.call!!.title!!)) {
                    pricesLayout.tv_call_lbl!!.text = packagePrice.call!!.title!!
                }
                if (packagePrice.call!!.titleValueRight != null && TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                    pricesLayout.tv_call_value!!.text = packagePrice.call!!.titleValueRight!!
                }
                if (packagePrice.call!!.titleValueLeft != null && TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!)) {
                    pricesLayout.tv_call_left_value!!.text = packagePrice.call!!.titleValueLeft!!
                }

                // The separator shows only for "double titles" when both left and right values are
                // non-blank. If either value is null, its visibility is not changed here.
                if (packagePrice.call!!.titleValueLeft != null && packagePrice.call!!.titleValueRight != null) {
                    if (isLeft) {
                        if (TextCheckerTool.hasValue(packagePrice.call!!.titleValueLeft!!) && TextCheckerTool.hasValue(packagePrice.call!!.titleValueRight!!)) {
                            pricesLayout.seperator!!.visibility = View.VISIBLE

                        } else {
                            pricesLayout.seperator!!.visibility = View.GONE
                        }
                    } else {
                        pricesLayout.seperator!!.visibility = View.GONE

                    }
                }

                if (packagePrice.call!!.attributes != null) {

                    // The template is passed along so the attribute rows can follow the same
                    // layout choice.
                    postCallAttributes(packagePrice, pricesLayout.call_content_layout!!, priceTemplate)
                }

                if (packagePrice.sms != null) {
                    // As with call, a present sms block needs a non-null iconName.
                    TariffsIconsSetterTool.setTariffsIcons(
                        packagePrice.sms!!.iconName!!,
                        pricesLayout.sms_icon,
                        context
                    )
                    if (packagePrice.sms!!.title != null) {
                        pricesLayout.tv_sms_lbl!!.text = packagePrice.sms!!.title!!
                    }
                    if (packagePrice.sms!!.titleValue != null) {
                        pricesLayout.tv_sms_value!!.text = packagePrice.sms!!.titleValue!!
                    }

                    if (packagePrice.sms!!.attributes != null) {
                        postSmsAttributes(packagePrice, pricesLayout.sms_content_layout!!)
                    }


                }
                if (packagePrice.internet != null) {
                    // As with call, a present internet block needs a non-null iconName.
                    TariffsIconsSetterTool.setTariffsIcons(
                        packagePrice.internet!!.iconName!!,
                        pricesLayout.internet_icon, context
                    )

                    if (packagePrice.internet!!.title != null) {
                        pricesLayout.tv_internet_lbl!!.text = packagePrice.internet!!.title!!
                    }
                    if (packagePrice.internet!!.titleValue != null) {
                        pricesLayout.tv_internet_value!!.text = packagePrice.internet!!.titleValue!!
                    }
                    if (packagePrice.internet!!.subTitle != null) {
                        pricesLayout.tv_InternetSubTitle!!.text = packagePrice.internet!!.subTitle!!
                    }
                    if (packagePrice.internet!!.subTitleValue != null) {
                        pricesLayout.tv_InternetSubTitleValue!!.text =
                            packagePrice.internet!!.subTitleValue!!
                    }

                }
            }
        }

    }

    /****************** Individual Layout  ******************/
    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lineBelowExpandableTitle: View? = null
        var detailExpandIcon: ImageView? = null
        var detailTitleTxt: BakcellTextViewNormal? = null
        var detailBelowLine: View? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var descriptionExpandIcon: ImageView? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var descriptionBelowLine: View? = null
        var expandableLayout: ExpandableLayout? = null
        var expandableLayoutTwo: ExpandableLayout? = null
        var descriptionExpandableLayout: ExpandableLayout? = null
        /**
         * The card is split into three sections: header, details, then description.
         */
        var headerLayout: HeaderLayout =
            HeaderLayout()   //first layout
        var tariffDetailLayout: TariffDetailLayout =
            TariffDetailLayout()    //second layout
        var descriptionLayout: DescriptionLayout =
            DescriptionLayout()  //third layout
        var subscribeButton: BakcellButtonNormal? = null

    }

}
