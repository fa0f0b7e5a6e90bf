package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Rows use the base RecyclerView.ViewHolder type, so holders must be cast to KlassViewHolder
 * before their fields are used.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Keeps the views of a tariff row: its package, PAYG and detail sections.
    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These view fields are nullable but all are assigned in init, so after construction none
         * is null unless reassigned later.
         */
        var offerTitleTxt: TextView? = null
        var subscribeButton: BakcellButtonNormal? = null
        var detailTitleTxt: BakcellTextViewNormal? = null

        var expandablePaygPriceLayout: ExpandableLayout? = null
        var expandablePackagePriceLayout: ExpandableLayout? = null
        var expandableDetailLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null

        var detailExpandIcon: ImageView? = null
        var packageExpandIcon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null
        var paygBelowLine: View? = null
        var detailBelowLine: View? = null
        var packageBelewLine: View? = null

        /**
         * A fresh holder object is made per view holder, so each recycled row keeps its own
         * section bindings.
         */
        var packagePriceLayout = PackagePriceLayout()
        var paygPricesLayout = PAYgPricesLayout()
        var detailLayout = TariffDetailLayout()

        var attributeContentLayout: LinearLayout? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null
        var detailHeaderLayout: RelativeLayout? = null


        /**
         * Each cast is to a non-null type, so an id missing from the row layout throws here and
         * the holder is never built; every id below must exist in the inflated view.
         */
        init {
            detailTitleTxt = itemView.findViewById(R.id.detail_title_txt) as BakcellTextViewNormal
            expandableDetailLayout = itemView.findViewById(R.id.expandable_detail_layout) as ExpandableLayout
            expandablePaygPriceLayout = itemView.findViewById(R.id.expandable_payg_price_layout) as ExpandableLayout
            expandableTitleLayout = itemView.findViewById(R.id.expandable_title_layout) as ExpandableLayout
            expandablePackagePriceLayout = itemView.findViewById(R.id.expandable_package_price_layout) as ExpandableLayout

            offerTitleTxt = itemView.findViewById(R.id.offer_title_txt) as TextView
            paygBelowLine = itemView.findViewById(R.id.payg_belew_line) as View
            detailBelowLine = itemView.findViewById(R.id.detail_belew_line) as View
            packageBelewLine = itemView.findViewById(R.id.package_belew_line) as View

            detailExpandIcon = itemView.findViewById(R.id.detail_expand_icon) as ImageView
            packageExpandIcon = itemView.findViewById(R.id.package_expand_icon) as ImageView
            paygPriceExpandIcon = itemView.findViewById(R.id.payg_price_expand_icon) as ImageView


            subscribeButton = itemView.findViewById(R.id.button_subscribe) as BakcellButtonNormal

            attributeContentLayout = itemView.findViewById(R.id.attribute_content_layout) as LinearLayout
            secondLayout = itemView.findViewById(R.id.second_layout) as LinearLayout
            thirdLayout = itemView.findViewById(R.id.third_layout) as LinearLayout
            fourthLayout = itemView.findViewById(R.id.fouth_layout) as LinearLayout
            detailHeaderLayout = itemView.findViewById(R.id.detail_header_layout) as RelativeLayout

            // The package section binds the unsuffixed ids; these must stay distinct from the PAYG
            // ids set further down.
            packagePriceLayout.call_content_layout = itemView.findViewById(R.id.call_content_layout) as LinearLayout
            packagePriceLayout.tv_call_lbl = itemView.findViewById(R.id.tv_call_lbl) as BakcellTextViewNormal
            packagePriceLayout.tv_call_value = itemView.findViewById(R.id.tv_call_value) as BakcellTextViewNormal
            packagePriceLayout.tv_sms_lbl = itemView.findViewById(R.id.tv_sms_lbl) as BakcellTextViewNormal
            packagePriceLayout.tv_sms_value = itemView.findViewById(R.id.tv_sms_value) as BakcellTextViewNormal
            packagePriceLayout.tv_internet_lbl = itemView.findViewById(R.id.tv_internet_lbl) as BakcellTextViewNormal
            packagePriceLayout.tv_internet_value = itemView.findViewById(R.id.tv_internet_value) as BakcellTextViewNormal
            packagePriceLayout.tv_call_left_value = itemView.findViewById(R.id.tv_call_left_value) as BakcellTextViewNormal
            // A TextView scrolls a marquee-ellipsized line only while selected, so setting it here
            // keeps long values moving without needing focus.
            packagePriceLayout.tv_call_left_value!!.isSelected = true
            packagePriceLayout.seperator = itemView.findViewById(R.id.seperator) as View


            packagePriceLayout.package_price_title_txt = itemView.findViewById(R.id.package_price_title_txt) as BakcellTextViewNormal
            // Selected for the same marquee reason as the call-left value.
            packagePriceLayout.package_price_title_txt!!.isSelected = true
            packagePriceLayout.tv_InternetSubTitle = itemView.findViewById(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            packagePriceLayout.tv_InternetSubTitleValue = itemView.findViewById(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            packagePriceLayout.sms_content_layout = itemView.findViewById(R.id.sms_content_layout) as LinearLayout
            packagePriceLayout.internet_content_layout = itemView.findViewById(R.id.internet_content_layout) as LinearLayout

            paygPricesLayout.payg_price_title_txt = this.itemView.findViewById(R.id.payg_price_title_txt) as BakcellTextViewNormal
            // Selected for the same marquee reason, so a long PAYG title scrolls.
            paygPricesLayout.payg_price_title_txt!!.isSelected = true
            // The PAYG section reuses the package section's field names but binds the "_1" and
            // "_payg" ids; pointing both at the same id would make the two sections write into one
            // set of views.
            paygPricesLayout.call_content_layout = this.itemView.findViewById(R.id.call_content_layout_1) as LinearLayout
            paygPricesLayout.tv_call_lbl = this.itemView.findViewById(R.id.tv_call_lbl_1) as BakcellTextViewNormal
            paygPricesLayout.tv_call_value = this.itemView.findViewById(R.id.tv_call_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_sms_lbl = this.itemView.findViewById(R.id.tv_sms_lbl_1) as BakcellTextViewNormal
            paygPricesLayout.tv_sms_value = this.itemView.findViewById(R.id.tv_sms_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_internet_lbl = this.itemView.findViewById(R.id.tv_internet_lbl_1) as BakcellTextViewNormal
            paygPricesLayout.tv_internet_value = this.itemView.findViewById(R.id.tv_internet_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_call_left_value_1 = this.itemView.findViewById(R.id.tv_call_left_value_1) as BakcellTextViewNormal
            paygPricesLayout.tv_call_left_value_1!!.isSelected = true
            paygPricesLayout.seperator_1 = this.itemView.findViewById(com.bakcell.mybakcell.b2b.R.id.seperator_1) as View
            paygPricesLayout.sms_content_layout = this.itemView.findViewById(R.id.sms_content_layout_1) as LinearLayout


            paygPricesLayout.tv_InternetSubTitle = this.itemView.findViewById(R.id.tv_InternetSubTitle_payg) as BakcellTextViewNormal
            paygPricesLayout.tv_InternetSubTitleValue = this.itemView.findViewById(R.id.tv_InternetSubTitleValue_payg) as BakcellTextViewNormal

            paygPricesLayout.call_icon_1 = this.itemView.findViewById(R.id.call_icon_1) as ImageView
            paygPricesLayout.sms_icon_1 = this.itemView.findViewById(R.id.sms_icon_1) as ImageView
            paygPricesLayout.internet_icon_1 = this.itemView.findViewById(R.id.internet_icon_1) as ImageView

            packagePriceLayout.call_icon = itemView.findViewById(R.id.call_icon) as ImageView
            packagePriceLayout.sms_icon = itemView.findViewById(R.id.sms_icon) as ImageView
            packagePriceLayout.internet_icon = itemView.findViewById(R.id.internet_icon) as ImageView


            // The TariffDetailLayout created with the field is replaced by the one
            // bindDetailLayout returns for this row, so only this instance is used after
            // construction.
            detailLayout = bindDetailLayout(itemView)

        }

    }

}
