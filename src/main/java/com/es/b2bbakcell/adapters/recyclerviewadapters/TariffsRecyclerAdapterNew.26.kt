package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for tariff rows; each row's views are looked up once by IndividualViewHolder and kept in
 * the holder classes below.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the views of a row's header section; every field stays null until
     * IndividualViewHolder's init block assigns it.
     */
    inner class HeaderLayout {
        var tv_price_label: BakcellTextViewNormal? = null
        var creditValueTxt: BakcellTextViewNormal? = null
        var cin_title_txt: BakcellTextViewBold? = null


        var tv_call_lbl: BakcellTextViewNormal? = null
        var tv_call_value: BakcellTextViewNormal? = null
        var tv_sms_lbl: BakcellTextViewNormal? = null
        var tv_sms_value: BakcellTextViewNormal? = null
        var tv_internet_lbl: BakcellTextViewNormal? = null
        var tv_internet_value: BakcellTextViewNormal? = null
        var tv_InternetSubTitle: BakcellTextViewNormal? = null
        var tv_call_left_value: BakcellTextViewNormal? = null
        var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
        var tv_sign: BakcellTextViewNormal? = null
        var internet_icon: ImageView? = null
        var sms_icon: ImageView? = null
        var call_icon: ImageView? = null
        var internet_layout: RelativeLayout? = null
        var sms_layout: RelativeLayout? = null
        var call_layout: RelativeLayout? = null
        var call_content_layout: LinearLayout? = null
        var sms_content_layout: LinearLayout? = null
        var internet_content_layout: LinearLayout? = null
        var seperator: View? = null
    }

    /**
     * Holds the views of a row's description section; filled by IndividualViewHolder's init block,
     * null before that.
     */
    inner class DescriptionLayout {
        var tv_advantages_description: BakcellTextViewNormal? = null
        var every_subcriber_txt: BakcellTextViewNormal? = null
        var advantage_txt_title: BakcellTextViewNormal? = null
        var clarification_txt_title: BakcellTextViewNormal? = null
    }

    /**
     * The row layout must contain every id looked up in init: findViewById returns null for a
     * missing id, and casting null with `as` to a non-null view type throws, so the holder cannot
     * be created.
     */
    inner class IndividualViewHolder(row: View) :
        RecyclerView.ViewHolder(row) {
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? = null
        var detail_title_txt: BakcellTextViewNormal? = null

        /**
         * These holders are created by their property initializers, which run before the init
         * block below because they are declared above it; moving init above them would make the
         * assignments there fail.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var descriptionLayout: DescriptionLayout = DescriptionLayout()
        var tariffDetailLayout: TariffDetailLayout = TariffDetailLayout()

        var detail_expand_icon: ImageView? = null
        var description_expand_icon: ImageView? = null

        var description_title_txt: BakcellTextViewNormal? = null

        var second_layout: LinearLayout? = null
        var third_layout: LinearLayout? = null

        var detail_belew_line: View? = null
        var description_belew_line: View? = null

        var button_subscribe: BakcellButtonNormal? = null

        init {

            // detail section
            expandable_detail_layout = row.findViewById(R.id.expandable_detail_layout) as ExpandableLayout
            detail_expand_icon = row.findViewById(R.id.detail_expand_icon) as ImageView
            description_expand_icon = row.findViewById(R.id.description_expand_icon) as ImageView

            // title section
            expandable_title_layout = row.findViewById(R.id.expandable_title_layout) as ExpandableLayout
            descriptionLayout.every_subcriber_txt =
                row.findViewById(R.id.every_subcriber_txt) as BakcellTextViewNormal
            // describtion
            expandable_description_layout =
                row.findViewById(R.id.expandable_description_layout) as ExpandableLayout
            detail_title_txt = row.findViewById(R.id.detail_title_txt) as BakcellTextViewNormal
            description_title_txt = row.findViewById(R.id.description_title_txt) as BakcellTextViewNormal
            // A TextView runs marquee scrolling for ellipsized text only while it is selected, so
            // selecting these titles up front lets long text scroll without focus.
            detail_title_txt!!.isSelected = true
            description_title_txt!!.isSelected = true

            detail_belew_line = row.findViewById(R.id.detail_belew_line) as View
            description_belew_line = row.findViewById(R.id.description_belew_line) as View

            second_layout = row.findViewById(R.id.second_layout) as LinearLayout
            third_layout = row.findViewById(R.id.third_layout) as LinearLayout

            button_subscribe = row.findViewById(R.id.button_subscribe) as BakcellButtonNormal

            // second layout
            headerLayout.tv_price_label = row.findViewById(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = row.findViewById(R.id.creditValueTxt) as BakcellTextViewNormal
            headerLayout.cin_title_txt = row.findViewById(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.tv_call_lbl = row.findViewById(R.id.tv_call_lbl) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById(R.id.tv_call_value) as BakcellTextViewNormal
            // Selected for the same marquee reason as the title views.
            headerLayout.tv_call_value!!.isSelected = true
            headerLayout.seperator = row.findViewById(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById(R.id.tv_sms_lbl) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById(R.id.tv_sms_value) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById(R.id.tv_internet_lbl) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById(R.id.tv_internet_value) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle =
                row.findViewById(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            headerLayout.tv_call_left_value =
                row.findViewById(R.id.tv_call_left_value) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.isSelected = true
            headerLayout.tv_InternetSubTitleValue =
                row.findViewById(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            // The field is looked up by R.id.tv_azn_4, not by an id matching its name; a rename in
            // the layout must be made here too.
            headerLayout.tv_sign = row.findViewById(R.id.tv_azn_4) as BakcellTextViewNormal
            headerLayout.call_content_layout = row.findViewById(R.id.call_content_layout) as LinearLayout
            headerLayout.sms_content_layout = row.findViewById(R.id.sms_content_layout) as LinearLayout
            headerLayout.internet_content_layout =
                row.findViewById(R.id.internet_content_layout) as LinearLayout
            headerLayout.call_layout = row.findViewById(R.id.call_layout) as RelativeLayout
            headerLayout.sms_layout = row.findViewById(R.id.sms_layout) as RelativeLayout
            headerLayout.internet_layout = row.findViewById(R.id.internet_layout) as RelativeLayout
            headerLayout.call_icon = row.findViewById(R.id.call_img) as ImageView
            headerLayout.sms_icon = row.findViewById(R.id.sms_img) as ImageView
            headerLayout.internet_icon = row.findViewById(R.id.internet_img) as ImageView
            // description section
            descriptionLayout.advantage_txt_title =
                row.findViewById(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title =
                row.findViewById(R.id.clarification_txt) as BakcellTextViewNormal
            detail_title_txt = row.findViewById(R.id.detail_title_txt) as BakcellTextViewNormal
            description_title_txt = row.findViewById(R.id.description_title_txt) as BakcellTextViewNormal
            detail_title_txt!!.isSelected = true
            description_title_txt!!.isSelected = true
            descriptionLayout.tv_advantages_description =
                row.findViewById(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title =
                row.findViewById(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title =
                row.findViewById(R.id.clarification_txt) as BakcellTextViewNormal

            // Replaces the TariffDetailLayout created at declaration with the one returned for
            // this row.
            tariffDetailLayout = bindDetailLayout(row)


        }
    }

}
