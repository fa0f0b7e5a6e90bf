package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until something assigns it, so readers must handle the absent case.
     */
    private var tariffPlanModel: TariffPlanModel? = null

    private var context: Context? = null

    private var activity: Activity? = null


    /**
     * These flags live on the adapter, not on a holder, so every row shares one value, and a
     * recycled holder carries no expanded state of its own.
     */
    var detailExpanded: Boolean = false

    var isCallsExpanded: Boolean = false

    var isDataExpanded: Boolean = false


    /**
     * Declared inner, so each holder keeps a reference to this adapter and can read its flags and
     * fields directly.
     */
    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var cinViewHolder: View? = null

        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var line_belew_expanable_title: View? = null

        /**
         * Typed nullable but assigned in init, so it is non-null once the holder has been
         * constructed.
         */
        var descriptionLayout: DescriptionLayout? = null
        /**
         * A fresh instance per holder; its view fields all stay null until something assigns them.
         */
        var headerLayout: HeaderLayout = HeaderLayout()


        init {
            descriptionLayout = DescriptionLayout()
        }

        /**
         * Inner to the holder, so each instance belongs to exactly one holder and is never shared
         * between rows.
         */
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

        inner class DescriptionLayout {
            var advantage_header_layout: RelativeLayout? = null
            var clarification_header_layout: RelativeLayout? = null
            var advantageExpandableLayout: ExpandableLayout? = null
            var clarificationExpandableLayout: ExpandableLayout? = null
            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null

            var impContent: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null

        }

    }


    /**
     * Every view field starts null and only gets a value once something assigns it after
     * construction; reading one earlier yields null.
     */
    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var headerLayout: ExpandableLayout? = null
        var detailTitleTxt: BakcellTextViewNormal? = null
        var offerTitleTxt: TextView? = null
        var paygBelowLine: View? = null
        var detailBelowLine: View? = null
        var packageBelewLine: View? = null
        var detailExpandIcon: ImageView? = null
        var packageExpandIcon: ImageView? = null
        var paygPriceExpandIcon: ImageView? = null

        var titleLayout: RelativeLayout? = null
        var detailHeaderLayout: RelativeLayout? = null


        var subscribeButton: BakcellButtonNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null
        var attributeContentLayout: LinearLayout? = null

        /**
         * These three are created with the holder and declared non-null, unlike the view fields
         * around them.
         */
        var paygPricesLayout = PAYgPricesLayout()
        var packagePriceLayout = PackagePriceLayout()
        var detailLayout = TariffDetailLayout()

        var offerPriceTxt: BakcellTextViewNormal? = null
        var simTypeTxt: BakcellTextViewNormal? = null
        var xTxt: BakcellTextViewNormal? = null
        var tvMinutesRemaining: TextView? = null
        var tvSmsRemaining: TextView? = null
        var tvDataRemaining: TextView? = null

        var subscribeOtherButton: BakcellButtonNormal? = null

        var convertToOfferButton: BakcellButtonNormal? = null

        var expandableDetailLayout: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null
        var expandablePackagePriceLayout: ExpandableLayout? = null
        var detailContentLayout: LinearLayout? = null
        var buttonsLayout: RelativeLayout? = null
    }



}
