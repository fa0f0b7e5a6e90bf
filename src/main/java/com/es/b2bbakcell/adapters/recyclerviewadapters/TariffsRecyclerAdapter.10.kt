package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * gsonGroupList is a read-only List, while the adapter keeps its rows in the ArrayList `list`.
 */
class TariffsRecyclerAdapter(gsonGroupList: List<TariffPlanModel>, context: Context, var activity: Activity?, var listener: TariffsRecyclerListener,
                             var isCorporate: Boolean, var popupListener: PopupListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tariffPlanModel: TariffPlanModel? = null
    var list: ArrayList<TariffPlanModel>
    /**
     * These expansion flags belong to the adapter, not to a row, so one value applies to every row
     * that reads them.
     */
    var isDataExpanded = false
    var isCallsExpanded = false
    var detailExpanded= false

    private var context : Context?

    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var line_belew_expanable_title: View? = null

     // Being an inner class of an inner holder, each HeaderLayout keeps a reference to its holder
     // and, through it, to the adapter.
     inner   class HeaderLayout {
            var cin_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var call_layout: RelativeLayout? = null
            var sms_layout: RelativeLayout? = null
            var internet_layout: RelativeLayout? = null
            var call_icon: ImageView? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null
            var tv_sign: BakcellTextViewNormal? = null
            var seperator: View? = null

        }

         inner class DescriptionLayout {
            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null
        }

        // Header Fields

        var headerLayout = HeaderLayout()
        var detailTitleTxt: BakcellTextViewNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var descriptionLayout = DescriptionLayout()
        var detailLayout: TariffDetailLayout? = null
        var subscribeButton: BakcellButtonNormal? = null
    }

    /**
     * Every lookup in init is a hard cast, so the inflated row must contain each id with a
     * matching view type. A missing id makes the cast of null throw, and a different type throws
     * ClassCastException, so the holder fails while it is being built.
     */
    inner class CorporateViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        inner class HeaderLayout {
            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
        }

        var internetContentLayout: LinearLayout? = null
        var separatorLine: View? = null
        var headerLayout = HeaderLayout()
        var pricesLayout = PricesLayout()

        /**
         * This instance is replaced at the end of init by the result of
         * bindTariffDetailLayout(row).
         */
        var detailLayout= TariffDetailLayout()

        var descriptionLayout = DescriptionLayout()
        var expandableLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null
        var detailLayout2: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var thirdLayout: LinearLayout? = null
        var detailsTitleTxt: BakcellTextViewNormal? = null
        var fourthLayout: LinearLayout? = null
        var attributeContentLayout: LinearLayout? = null
        /**
         * lateinit is sound here because init always assigns it, so it is set once construction
         * finishes.
         */
        lateinit var subscribeButton: BakcellButtonNormal
        var secondLayout: LinearLayout? = null

        var priceBelowLine: View? = null
        var detailBelewLine: View? = null
        var descBelewLine: View? = null
        var pricesTitleTxt: BakcellTextViewNormal? = null

        init {
            expandableLayout = row.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
            detailLayout2 = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout

            expandablePaygPriceLayout = row.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            thirdLayout = row.findViewById<View>(R.id.third_layout) as LinearLayout
            detailsTitleTxt = row.findViewById<View>(R.id.details_title_txt) as BakcellTextViewNormal
            fourthLayout = row.findViewById<View>(R.id.fouth_layout) as LinearLayout


            // Header Fields
            headerLayout.offer_title_txt = row.findViewById<View?>(R.id.offer_title_txt) as BakcellTextViewBold
            headerLayout.tv_price_label = row.findViewById<View>(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            attributeContentLayout = row.findViewById<View>(R.id.attribute_content_layout) as LinearLayout


            subscribeButton = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            secondLayout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            priceBelowLine = row.findViewById<View>(R.id.price_belew_line) as View
            detailBelewLine = row.findViewById<View>(R.id.detail_belew_line) as View
            descBelewLine = row.findViewById<View>(R.id.desc_belew_line) as View
            priceBelowLine = row.findViewById<View>(R.id.price_belew_line) as View
            pricesTitleTxt = row.findViewById<View>(R.id.prices_title_txt) as BakcellTextViewNormal
            pricesLayout.call_content_layout = row.findViewById<View>(R.id.call_content_layout) as LinearLayout
            pricesLayout.tv_call_lbl = row.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            pricesLayout!!.tv_call_value = row.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            // A TextView with marquee ellipsizing scrolls only while it is selected. Selecting it
            // here lets long call prices scroll instead of staying cut off.
            pricesLayout!!.tv_call_value!!.setSelected(true)
            pricesLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            pricesLayout.tv_sms_lbl = row.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            pricesLayout.tv_sms_value = row.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            pricesLayout.tv_internet_lbl = row.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            pricesLayout.tv_internet_value = row.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            pricesLayout.sms_content_layout = row.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            pricesLayout.tv_InternetSubTitle = row.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            pricesLayout.sms_icon = row.findViewById<View>(R.id.sms_icon) as ImageView
            pricesLayout.call_icon = row.findViewById<View>(R.id.call_icon) as ImageView
            pricesLayout.internet_icon = row.findViewById<View>(R.id.internet_icon) as ImageView
            pricesLayout.tv_InternetSubTitleValue = row.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            pricesLayout.tv_call_left_value = row.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            // Selected for the same marquee scrolling as the call value.
            pricesLayout.tv_call_left_value!!.setSelected(true)

            descriptionLayout.every_subcriber_txt = row.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description = row.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View> (R.id.clarification_txt) as BakcellTextViewNormal



            // Runs last, after all other lookups, and binds the detail section to this row's
            // views.
            detailLayout=bindTariffDetailLayout(row)
        }
    }

}
