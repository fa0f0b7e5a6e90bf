package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The base ViewHolder type lets this one adapter hold both CinViewHolder and CorporateViewHolder
 * rows.
 */
class TariffsRecyclerAdapterNew:
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    val logTag: String = ""
    /**
     * These start null and nothing in this class sets them, so any reader must handle the unset
     * case.
     */
    var tariffs: ArrayList<TariffHelperModel>? = null
    var context: Context? = null
    var activity: Activity? = null


    /**
     * All of this holder's fields start null and are not looked up here, so each one must be
     * checked or assigned before use.
     */
    inner class CinViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        var imageView: ImageView? = null


        /**
         * As inner classes, these keep a reference to their enclosing holder, and through it to
         * the adapter.
         */
        inner class DescriptionLayout {


            var advantage_header_layout: RelativeLayout? = null
            var clarification_header_layout: RelativeLayout? = null
            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null


        }

        inner class HeaderLayout {


            var cin_title_txt: BakcellTextViewBold? = null
            var bonus_txt: BakcellTextViewNormal? = null
            var tv_bonus_text: BakcellTextViewNormal? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var call_img: ImageView? = null
            var sms_img: ImageView? = null
            var internet_img: ImageView? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var seperator: View? = null


        }


    }


    /**
     * Looks up every child view once, when the holder is created, so binding a row can reuse these
     * fields without searching the view tree again.
     */
    inner class CorporateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var scrollView: ScrollView? = null
        var packageExpandIcon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null
        var detailExpandIcon: ImageView? = null
        var expandableLayout: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var expandableLayout2: ExpandableLayout? = null
        var internetContentLayout: LinearLayout? = null
        var attributeContentLayout: LinearLayout? = null
        var detailLayout2: ExpandableLayout? = null
        var priceBelowLine: View? = null
        var titleBelowLine: View? = null
        var descBelowLine: View? = null
        var detailBelowLine: View? = null
        var subscribeButton: BakcellButtonNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var detailsTitleTxt: BakcellTextViewNormal? = null
        var pricesTitleTxt: BakcellTextViewNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null

        var pricesLayout:PricesLayout=PricesLayout()

        /**
         * Within this holder, HeaderLayout resolves to the nested class declared below, not the
         * one inside CinViewHolder, so it only has the offer title, price label and credit fields.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var descriptionLayout = DescriptionLayout()


        inner class HeaderLayout {


            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null


        }

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so pricesLayout,
         * headerLayout and descriptionLayout already exist when this block fills their fields.
         * Every lookup here uses an unsafe cast, so the inflated row must contain each id with the
         * matching view type; a missing id or a different type throws while the holder is being
         * built.
         */
        init {
            expandableLayout = view.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
            packageExpandIcon = view.findViewById<View>(R.id.package_expand_icon) as ImageView
            detailExpandIcon = view.findViewById<View>(R.id.detail_expand_icon) as ImageView
            scrollView = view.findViewById<View>(R.id.scrollView1) as ScrollView


            paygPriceExpandIcon = view.findViewById<View>(R.id.payg_price_expand_icon) as ImageView
            expandableLayout2 = view.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
            detailLayout2 = view.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            expandablePaygPriceLayout = view.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout
            descriptionTitleTxt = view.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            thirdLayout = view.findViewById<View>(R.id.third_layout) as LinearLayout
            detailsTitleTxt = view.findViewById<View>(R.id.details_title_txt) as BakcellTextViewNormal
            fourthLayout = view.findViewById<View>(R.id.fouth_layout) as LinearLayout
            headerLayout.offer_title_txt = view.findViewById<View>(R.id.offer_title_txt) as BakcellTextViewBold
            headerLayout.tv_price_label = view.findViewById<View>(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = view.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            attributeContentLayout = view.findViewById<View>(R.id.attribute_content_layout) as LinearLayout
            subscribeButton = view.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            secondLayout = view.findViewById<View>(R.id.second_layout) as LinearLayout
            priceBelowLine = view.findViewById<View>(R.id.price_belew_line) as View
            detailBelowLine = view.findViewById<View>(R.id.detail_belew_line) as View
            descBelowLine = view.findViewById<View>(R.id.desc_belew_line) as View
            priceBelowLine = view.findViewById<View>(R.id.price_belew_line) as View
            pricesTitleTxt = view.findViewById<View>(R.id.prices_title_txt) as BakcellTextViewNormal
            pricesLayout.call_content_layout = view.findViewById<View>(R.id.call_content_layout) as LinearLayout
            pricesLayout.tv_call_lbl= view.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            pricesLayout.tv_call_value= view.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            // Marks the value selected so that, if the layout gives it marquee ellipsizing, long
            // text can scroll instead of staying cut off. The !! cannot fail because the field was
            // assigned on the line above.
            pricesLayout.tv_call_value!!.isSelected = true
            pricesLayout.seperator= view.findViewById<View>(R.id.seperator) as View
            pricesLayout.tv_sms_lbl= view.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            pricesLayout.tv_sms_value= view.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            pricesLayout.tv_internet_lbl= view.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            pricesLayout.tv_internet_value= view.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            pricesLayout.sms_content_layout = view.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            pricesLayout.tv_InternetSubTitle= view.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            pricesLayout.sms_icon= view.findViewById<View>(R.id.sms_icon) as ImageView
            pricesLayout.call_icon= view.findViewById<View>(R.id.call_icon) as ImageView
            pricesLayout.internet_icon= view.findViewById<View>(R.id.internet_icon) as ImageView
            pricesLayout.tv_InternetSubTitleValue= view.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            pricesLayout.tv_call_left_value= view.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            // Selected for the same marquee reason as the call value above.
            pricesLayout.tv_call_left_value!!.isSelected = true
            descriptionLayout.every_subcriber_txt= view.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description= view.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title= view.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title= view.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal
            // Replaces the empty instance created at declaration with one built from this row's
            // views.
            detailLayout =initTariffDetailLayout(view)





        }


    }


}
