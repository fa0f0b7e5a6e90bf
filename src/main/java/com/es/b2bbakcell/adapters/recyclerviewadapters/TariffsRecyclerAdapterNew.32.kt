package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * The adapter is typed on the base RecyclerView.ViewHolder, so any holder subclass can be
 * returned, and callers must cast to IndividualViewHolder to reach its fields.
 */
class TariffsRecyclerAdapterNew(
    private val logTag: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three start as null, so every read has to allow for null, such as counting items
     * before a list is set.
     */
    private var tariffs: ArrayList<TariffHelperModel>? = null
    private var context: Context? = null
    private var activity: Activity? = null

    // Holds the views of an individual tariff item, grouped into header and description layouts.
    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A HeaderLayout is created with each holder, so this field is never null. Its view fields
         * stay null until they are assigned.
         */
        var headerLayout: HeaderLayout = HeaderLayout()
        var detailExpandIcon: ImageView? = null
        var descriptionExpandIcon: ImageView? = null
        var subscribeButton: BakcellButtonNormal? = null
        var line_belew_expanable_title: View? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        /**
         * As an inner class, each instance keeps a reference to its IndividualViewHolder, which in
         * turn references the adapter.
         */
        inner class HeaderLayout {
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
            var call_content_layout: LinearLayout? = null
            var sms_content_layout: LinearLayout? = null
            var internet_content_layout: LinearLayout? = null
            var call_layout: RelativeLayout? = null
            var sms_layout: RelativeLayout? = null
            var internet_layout: RelativeLayout? = null
            var tv_InternetSubTitleValue: BakcellTextViewNormal? = null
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
    }

}
