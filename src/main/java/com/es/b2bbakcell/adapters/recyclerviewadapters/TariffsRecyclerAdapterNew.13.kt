package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

// This excerpt holds the expandable view holders of the tariffs adapter, with their
// inner layout helpers, and binds the header and description views of the Cin card.
// Declared in other parts and used here:
//   fun bindTariffDetailLayout(itemView: View): TariffDetailLayout
//   inner class DescriptionLayout
//   inner class HeaderLayout
class TariffsRecyclerAdapterNew(
        private var activity: Activity?,
        private var tariffs: ArrayList<TariffHelperModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Simple class name, used as the tag for this adapter's log lines.
     */
    private val logTag = TariffsRecyclerAdapterNew::class.java.simpleName
    /**
     * Null until assigned, so any use must handle the unset case.
     */
    private var context: Context? = null

    /**
     * Holder for the Cin card. Every view is looked up once here, so binding can reuse the
     * references without repeating findViewById on each bind.
     */
    inner class CinViewHolder
    internal constructor(row: View) : RecyclerView.ViewHolder(row) {

        // Created empty. Its view fields stay null until init assigns them below.
        internal var headerLayout = HeaderLayout()
        var detailLayoutHolder = TariffDetailLayout()
        // Has no initializer, so Kotlin requires init to assign it before any of its fields are
        // set.
        var descriptionLayout: DescriptionLayout
        var detailExpandIcon: ImageView? = null
        var descriptionExpandIcon: ImageView? = null
        var lineBelowExpandableTitle: View? = null

        var detailBelowLine: View? = null
        var descriptionBelowLine: View? = null
        var detailTitleTxt: BakcellTextViewNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null
        var expandableDetailLayout: ExpandableLayout? = null
        var expandableDescriptionLayout: ExpandableLayout? = null

        var expandableTitleLayout: ExpandableLayout? = null
        var buttonSubscribe: BakcellButtonNormal? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        init {
            // Must come first, because the following lines write into this instance.
            descriptionLayout = DescriptionLayout()
            // A non-null cast such as "as RelativeLayout" throws if the row layout lacks this id.
            // The inflated layout must contain every id cast this way.
            descriptionLayout.advantage_header_layout = row.findViewById<View>(R.id.advantage_header_layout) as RelativeLayout
            detailExpandIcon = row.findViewById<View>(R.id.detail_expand_icon) as ImageView
            descriptionExpandIcon = row.findViewById<View>(R.id.description_expand_icon) as ImageView
            descriptionLayout.clarification_header_layout = row.findViewById<View>(R.id.clarification_header_layout) as RelativeLayout
            // itemView is the same view as row, because the constructor passes row to the
            // superclass.
            descriptionLayout.every_subcriber_txt = itemView.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description = row.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal
            lineBelowExpandableTitle = row.findViewById(R.id.line_belew_expanable_title)
            detailBelowLine = row.findViewById(R.id.detail_belew_line)
            descriptionBelowLine = row.findViewById(R.id.description_belew_line)
            detailTitleTxt = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            // TextView marquee scrolling only runs while the view is selected or focused.
            // Selecting it lets a marquee set in the layout scroll without focus.
            detailTitleTxt!!.isSelected = true
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            descriptionTitleTxt!!.isSelected = true
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal?
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout?
            expandableDescriptionLayout = row.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout?
            expandableDetailLayout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout?
            lineBelowExpandableTitle = row.findViewById(R.id.line_belew_expanable_title)
            detailTitleTxt = itemView.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            detailBelowLine = row.findViewById<View>(R.id.detail_belew_line) as View
            descriptionBelowLine = row.findViewById<View>(R.id.description_belew_line) as View
            buttonSubscribe = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            secondLayout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            thirdLayout = row.findViewById<View>(R.id.third_layout) as LinearLayout

            headerLayout.cin_title_txt = row.findViewById<View>(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.bonus_txt = row.findViewById<View>(R.id.bonus_txt) as BakcellTextViewNormal
            headerLayout.tv_bonus_text = row.findViewById<View>(R.id.tv_bonus_text) as BakcellTextViewNormal
            // Selected for the same marquee reason as detailTitleTxt.
            headerLayout.tv_bonus_text!!.isSelected = true
            headerLayout.tv_call_lbl = row.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.isSelected = true
            headerLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle = row.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitleValue = row.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            headerLayout.tv_call_left_value = row.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.isSelected = true
            headerLayout.call_content_layout = row.findViewById<View>(R.id.call_content_layout) as LinearLayout
            headerLayout.sms_content_layout = row.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            headerLayout.internet_content_layout = row.findViewById<View>(R.id.internet_content_layout) as LinearLayout
            headerLayout.call_img = row.findViewById<View>(R.id.call_img) as ImageView
            headerLayout.sms_img = row.findViewById<View>(R.id.call_img) as ImageView
            headerLayout.internet_img = row.findViewById<View>(R.id.call_img) as ImageView
            // Replaces the empty TariffDetailLayout from the declaration with one bound to this
            // row's views.
            detailLayoutHolder = bindTariffDetailLayout(row)
        }
    }

    /**
     * Holder for the Klass postpaid card. The two inner classes only group view references, and
     * every field stays null until something assigns it.
     */
    inner class KlassPostPaidViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Inner class, so each instance belongs to one KlassPostPaidViewHolder.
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
         * Mirrors PAYgPricesLayout but also holds internet_content_layout, and its fields carry no
         * "_1" suffix.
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
