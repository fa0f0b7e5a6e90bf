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
 * Adapter for tariff rows. The holder shown binds one individual tariff row.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Finds and binds the views of one individual tariff row: header, description and detail parts.
    inner class IndividualViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        /**
         * These helper holders are created up front so init can assign their fields directly. Only
         * detailLayout is later swapped for another instance.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var descriptionLayout: DescriptionLayout = DescriptionLayout()

        /**
         * These are nullable only in type. Init assigns every one of them, so they hold views once
         * the holder is constructed.
         */
        var expandableDetailLayout: ExpandableLayout? = null
        var expandableTitleLayout: ExpandableLayout? = null
        var expandableDescriptionLayout: ExpandableLayout? = null

        var detailTitleTxt: BakcellTextViewNormal? = null
        var descriptionTitleTxt: BakcellTextViewNormal? = null

        var detailBelowLine: View? = null
        var descriptionBelowLine: View? = null

        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        var subscribeButton: BakcellButtonNormal? = null

        init {
            // Each cast is non-null, so the holder throws during construction if the row layout
            // lacks any of these ids or holds a view of another type under one.
            expandableDetailLayout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout

            descriptionLayout.every_subcriber_txt = row.findViewById<View>(R.id.every_subcriber_txt) as BakcellTextViewNormal

            expandableDescriptionLayout = row.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout

            detailTitleTxt = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            // The selected state lets marquee-ellipsized text scroll without focus. It is set on
            // the bound view, so it must follow the lookup.
            detailTitleTxt!!.setSelected(true)
            descriptionTitleTxt!!.setSelected(true)

            detailBelowLine = row.findViewById<View>(R.id.detail_belew_line) as View
            descriptionBelowLine = row.findViewById<View>(R.id.description_belew_line) as View

            secondLayout = row.findViewById<View>(R.id.second_layout) as LinearLayout
            thirdLayout = row.findViewById<View>(R.id.third_layout) as LinearLayout

            subscribeButton = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal


            headerLayout.tv_price_label = row.findViewById<View>(R.id.tv_price_label) as BakcellTextViewNormal
            headerLayout.creditValueTxt = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            headerLayout.cin_title_txt = row.findViewById<View>(R.id.cin_title_txt) as BakcellTextViewBold
            headerLayout.tv_call_lbl = row.findViewById<View>(R.id.tv_call_lbl) as BakcellTextViewNormal
            headerLayout.tv_call_value = row.findViewById<View>(R.id.tv_call_value) as BakcellTextViewNormal
            headerLayout.tv_call_value!!.setSelected(true)
            headerLayout.seperator = row.findViewById<View>(R.id.seperator) as View
            headerLayout.tv_sms_lbl = row.findViewById<View>(R.id.tv_sms_lbl) as BakcellTextViewNormal
            headerLayout.tv_sms_value = row.findViewById<View>(R.id.tv_sms_value) as BakcellTextViewNormal
            headerLayout.tv_internet_lbl = row.findViewById<View>(R.id.tv_internet_lbl) as BakcellTextViewNormal
            headerLayout.tv_internet_value = row.findViewById<View>(R.id.tv_internet_value) as BakcellTextViewNormal
            headerLayout.tv_InternetSubTitle = row.findViewById<View>(R.id.tv_InternetSubTitle) as BakcellTextViewNormal
            headerLayout.tv_call_left_value = row.findViewById<View>(R.id.tv_call_left_value) as BakcellTextViewNormal
            headerLayout.tv_call_left_value!!.setSelected(true)
            headerLayout.tv_InternetSubTitleValue = row.findViewById<View>(R.id.tv_InternetSubTitleValue) as BakcellTextViewNormal
            // The field name and the view id differ here, so renaming the id must be mirrored in
            // this lookup.
            headerLayout.tv_sign = row.findViewById<View>(R.id.tv_azn_4) as BakcellTextViewNormal
            headerLayout.call_content_layout = row.findViewById<View>(R.id.call_content_layout) as LinearLayout
            headerLayout.sms_content_layout = row.findViewById<View>(R.id.sms_content_layout) as LinearLayout
            headerLayout.internet_content_layout = row.findViewById<View>(R.id.internet_content_layout) as LinearLayout
            headerLayout.call_layout = row.findViewById<View>(R.id.call_layout) as RelativeLayout
            headerLayout.sms_layout = row.findViewById<View>(R.id.sms_layout) as RelativeLayout
            headerLayout.internet_layout = row.findViewById<View>(R.id.internet_layout) as RelativeLayout
            headerLayout.call_icon = row.findViewById<View>(R.id.call_img) as ImageView
            headerLayout.sms_icon = row.findViewById<View>(R.id.sms_img) as ImageView
            headerLayout.internet_icon = row.findViewById<View>(R.id.internet_img) as ImageView
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal
            detailTitleTxt = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
            descriptionTitleTxt = row.findViewById<View>(R.id.description_title_txt) as BakcellTextViewNormal
            detailTitleTxt!!.setSelected(true)
            descriptionTitleTxt!!.setSelected(true)
            descriptionLayout.tv_advantages_description = row.findViewById<View>(R.id.tv_advantages_description) as BakcellTextViewNormal
            descriptionLayout.advantage_txt_title = row.findViewById<View>(R.id.advantage_txt) as BakcellTextViewNormal
            descriptionLayout.clarification_txt_title = row.findViewById<View>(R.id.clarification_txt) as BakcellTextViewNormal

            // Runs after the header and description views are bound, and replaces the default
            // detail instance created at declaration.
            detailLayout = createTariffDetailLayout(row)
        }
    }

}
