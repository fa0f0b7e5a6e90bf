/*
 * Holds a context and a tariff plan model, and defines a view holder that looks up the views of an
 * individual tariff card once, when it is created. The holder's constructor finds the accordion,
 * subscribe button and content container in the item view, inflates a separate header layout into
 * that container, and stores the header's child views in a HeaderLayout object. Code that binds
 * data then reads these cached references instead of searching the view tree again.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both properties are nullable and start as null, so whoever creates the adapter must assign
     * them before anything depends on them.
     */
    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    /**
     * Inner class, so each holder keeps a reference to its adapter instance and can reach the
     * adapter's properties.
     */
    inner class IndividualViewHolder : RecyclerView.ViewHolder {
        /**
         * Created eagerly with every field null; the constructor below fills it in.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var subscribeButton: BakcellButtonNormal? = null
        private var accordionLayout: AccordionLayout? = null
        private var accordionDataLay: LinearLayout? = null
        private var contentLayout: LinearLayout? = null
        private var textBelowLayout: LinearLayout? = null
        private var accordionMoreLess: TextView? = null

        /**
         * All lookups happen here, once per holder, so a recycled holder reuses the same header
         * view rather than inflating another one.
         */
        constructor(itemView: View) : super(itemView) {

            // Storing the holder as the view's tag lets code that only has the item view get this
            // holder back.
            itemView.tag = this
            accordionLayout = itemView.findViewById(R.id.accordion_layout)
            accordionDataLay = itemView.findViewById(R.id.accordion_data_lay)
            accordionMoreLess = itemView.findViewById(R.id.accordion_more_less)
            subscribeButton = itemView.findViewById(R.id.subscribe_button)
            contentLayout = itemView.findViewById(R.id.content_layout)
            // Inflating with a null parent means the header root's XML layout parameters are
            // dropped, and the container's default parameters apply when it is added.
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.individual_tariff_header_layout, null)
            // The non-null assertion throws if the item layout has no view with the content_layout
            // id.
            contentLayout!!.addView(view)
            // These lookups search the inflated header, not itemView, so the ids only have to
            // exist in the header layout.
            headerLayout.call_icon = view.findViewById(R.id.call_icon)
            headerLayout.tv_call_lbl = view.findViewById(R.id.tv_call_lbl)
            headerLayout.tv_call_value = view.findViewById(R.id.tv_call_value)

            headerLayout.tv_internet_lbl = view.findViewById(R.id.tv_internet_lbl)
            headerLayout.tv_internet_value = view.findViewById(R.id.tv_internet_value)
            headerLayout.tv_sign = view.findViewById(R.id.tv_sign)
            headerLayout.tv_InternetSubTitle = view.findViewById(R.id.tv_internet_sub_title)

            headerLayout.tv_InternetSubTitleValue = view.findViewById(R.id.tv_internet_sub_title_value)
            headerLayout.creditValueTxt = view.findViewById(R.id.credit_value_txt)
            headerLayout.internet_icon = view.findViewById(R.id.internet_icon)
            headerLayout.call_icon = view.findViewById(R.id.call_icon)
            headerLayout.sms_icon = view.findViewById(R.id.sms_icon)
            headerLayout.tv_sms_value = view.findViewById(R.id.tv_sms_value)
            headerLayout.tv_sms_lbl = view.findViewById(R.id.tv_sms_lbl)


            headerLayout.cin_title_txt = view.findViewById(R.id.cin_title_txt)
            headerLayout.cinTitleLayout = view.findViewById(R.id.cin_title_layout)

            headerLayout.controversialSpecialTxt = view.findViewById(R.id.controversial_special_txt)
            headerLayout.controversialSpecialLayout = view.findViewById(R.id.controversial_special_layout)

            headerLayout.tv_price_label = view.findViewById(R.id.tv_price_label)
            headerLayout.tv_call_left_value = view.findViewById(R.id.tv_call_left_value)
            headerLayout.mainFeeLayout = view.findViewById(R.id.main_fee_layout)
            headerLayout.call_content_layout = view.findViewById(R.id.call_content_layout)
            headerLayout.sms_content_layout = view.findViewById(R.id.sms_content_layout)
            headerLayout.call_layout = view.findViewById(R.id.call_layout)
            headerLayout.sms_layout = view.findViewById(R.id.sms_layout)
            headerLayout.internet_layout = view.findViewById(R.id.internet_layout)
            headerLayout.seperator = view.findViewById(R.id.seperator)
        }


    }

    /**
     * A plain holder for references to views inside the inflated header. A field stays null if
     * findViewById finds no view with the matching id, so code using it must handle null.
     */
    inner class HeaderLayout {
        /**
         * The internal fields can only be used from inside the same module, while the other fields
         * are public.
         */
        internal var cinTitleLayout: FrameLayout? = null
        var cin_title_txt: TextView? = null
        var tv_price_label: TextView? = null
        var tv_call_lbl: TextView? = null
        var tv_call_value: TextView? = null
        var tv_call_left_value: TextView? = null
        var call_icon: ImageView? = null
        var internet_icon: ImageView? = null
        var seperator: View? = null
        var tv_internet_lbl: TextView? = null
        var tv_internet_value: TextView? = null
        var tv_InternetSubTitle: TextView? = null
        var tv_InternetSubTitleValue: TextView? = null
        var tv_sms_lbl: TextView? = null
        var tv_sms_value: TextView? = null
        var sms_icon: ImageView? = null
        var creditValueTxt: TextView? = null
        var tv_sign: TextView? = null
        var call_content_layout: LinearLayout? = null
        var sms_content_layout: LinearLayout? = null
        internal var mainFeeLayout: RelativeLayout? = null
        var call_layout: RelativeLayout? = null
        var internet_layout: RelativeLayout? = null
        var sms_layout: RelativeLayout? = null

        internal var controversialSpecialTxt: TextView? = null
        internal var controversialSpecialLayout: FrameLayout? = null
    }





}
