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

class TariffsRecyclerAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    var activity: Activity? = null
    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    /**
     * These flags live on the adapter, not on each row, so every row that reads them sees the same
     * expanded state.
     */
    var isDataExpanded: Boolean = false
    var isCallsExpanded: Boolean = false
    var detailExpanded: Boolean = false


    /**
     * The constructor does no findViewById lookups, so every field here starts null and must be
     * assigned before it is read.
     */
    inner class CorporateViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        var title_belew_line: View? = null
        var thirdLayout: LinearLayout? = null
        var secondLayout: LinearLayout? = null


        /**
         * This is an inner class, so each instance keeps a reference to its enclosing holder and
         * can only be created through one.
         */
        inner class HeaderLayout {


            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null

        }

        inner class PricesLayout {
            // call info layout
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var tv_call_lbl: BakcellTextViewNormal? = null
            var tv_call_value: BakcellTextViewNormal? = null
            var tv_sms_lbl: BakcellTextViewNormal? = null
            var tv_sms_value: BakcellTextViewNormal? = null
            var tv_internet_lbl: BakcellTextViewNormal? = null
            var tv_internet_value: BakcellTextViewNormal? = null
            var tv_InternetSubTitle: BakcellTextViewNormal? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
            var tv_call_left_value: BakcellTextViewNormal? = null

            var call_icon: ImageView? = null
            var sms_icon: ImageView? = null
            var internet_icon: ImageView? = null

            var seperator: View? = null

        }

        inner class DescriptionLayout {

            var advantage_txt_title: BakcellTextViewNormal? = null
            var clarification_txt_title: BakcellTextViewNormal? = null
            var tv_advantages_description: BakcellTextViewNormal? = null
            var every_subcriber_txt: BakcellTextViewNormal? = null

        }


    }


    /**
     * All views are looked up once, when the holder is built, so binding a recycled row does not
     * search the view tree again. A non-null `as` cast throws at construction if the row layout
     * lacks that id or has a different view type there. The `as X?` casts give null instead.
     */
    inner class CinViewHolder(row: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(row) {

        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout =TariffDetailLayout()
        /**
         * This has no initializer, so it must be assigned in init (see below) before any of its
         * members are written.
         */
        var descriptionLayout: DescriptionLayout


        var expandableDescriptionLayout: ExpandableLayout? = null

        var line_belew_expanable_title: View? = null
        var detail_title_txt: BakcellTextViewNormal? = null
        var description_title_txt: BakcellTextViewNormal? = null

        var detail_belew_line: View? = null

        var expandable_title_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var description_belew_line: View? = null

        var button_subscribe: BakcellButtonNormal? = null
        var second_layout: LinearLayout? = null

        var third_layout: LinearLayout? = null

        init {
            // This must stay first in init, because the following lines write into this object.
            descriptionLayout=DescriptionLayout()
            descriptionLayout.advantage_header_layout= row.findViewById(R.id.advantage_header_layout) as RelativeLayout
            descriptionLayout.clarification_header_layout=row.findViewById<View>(R.id.clarification_header_layout) as RelativeLayout
            // itemView is the same view passed in as row, so either gives the same lookup.
            descriptionLayout.every_subcriber_txt = itemView.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal
            descriptionLayout.tv_advantages_description= row.findViewById((R.id.tv_advantages_description)) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title= row.findViewById((R.id.advantage_txt)) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title= row.findViewById((R.id.clarification_txt)) as BakcellTextViewNormal
            line_belew_expanable_title = row.findViewById<View>(R.id.line_belew_expanable_title)
            detail_belew_line = row.findViewById<View>(R.id.detail_belew_line)
            description_belew_line = row.findViewById<View>(R.id.description_belew_line)

            detail_title_txt = row.findViewById((R.id.detail_title_txt)) as BakcellTextViewNormal
            // The selected state is what lets a marquee-ellipsized TextView scroll without having
            // focus.
            detail_title_txt!!.isSelected = true
            description_title_txt = row.findViewById((R.id.description_title_txt)) as BakcellTextViewNormal
            description_title_txt!!.isSelected = true
            description_title_txt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal?

            expandable_title_layout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout?
            expandableDescriptionLayout = row.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout?

            expandable_detail_layout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout?

            line_belew_expanable_title = row.findViewById<View>(R.id.line_belew_expanable_title)
            // Each reassignment here replaces the value stored earlier in init. Only the last
            // lookup for a field is kept.
            detail_title_txt = itemView.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            detail_belew_line = row.findViewById<View>(R.id.detail_belew_line) as View
            description_belew_line = row.findViewById<View>(R.id.description_belew_line) as View
            button_subscribe = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
            second_layout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            third_layout = row.findViewById<View>(R.id.third_layout) as LinearLayout
            // card header layout
            headerLayout.cin_title_txt = row.findViewById<View>(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.bonus_txt = row.findViewById<View>(R.id.bonus_txt) as BakcellTextViewNormal
            headerLayout.tv_bonus_text = row.findViewById<View>(R.id.tv_bonus_text) as BakcellTextViewNormal
            // Kept selected for the same marquee reason as the title texts.
            headerLayout.tv_bonus_text!!.isSelected = true

            headerLayout.tv_call_lbl = row.findViewById((R.id.tv_call_lbl)) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById((R.id.tv_call_value)) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.isSelected = true
            headerLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById((R.id.tv_sms_lbl)) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById((R.id.tv_sms_value)) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById((R.id.tv_internet_lbl)) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById((R.id.tv_internet_value)) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle = row.findViewById((R.id.tv_InternetSubTitle)) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitleValue = row.findViewById((R.id.tv_InternetSubTitleValue)) as BakcellTextViewNormal
            headerLayout.tv_call_left_value = row.findViewById((R.id.tv_call_left_value)) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.isSelected=true
            headerLayout.call_content_layout = row.findViewById((R.id.call_content_layout))as LinearLayout
            headerLayout.sms_content_layout= row.findViewById((R.id.sms_content_layout)) as LinearLayout
            headerLayout.internet_content_layout=row.findViewById((R.id.internet_content_layout)) as LinearLayout

            headerLayout.call_img= row.findViewById((R.id.call_img)) as ImageView
            headerLayout.sms_img= row.findViewById((R.id.call_img)) as ImageView
            headerLayout.internet_img= row.findViewById((R.id.call_img)) as ImageView
            // This replaces the instance from the field initializer. That default instance is only
            // seen until this line runs, so this call has to stay last, after the row's other
            // views are found.
            detailLayout= bindTariffDetailLayout(row)
        }

    }



}
