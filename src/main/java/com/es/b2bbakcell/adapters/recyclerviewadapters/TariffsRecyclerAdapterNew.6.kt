package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Chooses the row layout and holder from the item's view type.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View types: 1 klass, 2 cin, 3 corporate, 4 individual, 5 klass post-paid
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> KlassViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false))

            4 -> {

                IndividualViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_individual, parent, false))

            }

            3 -> {
                CorporateViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_corporate, parent, false))

            }

            2 -> CinViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_cin, parent, false))

            // Post-paid rows reuse the klass layout, so tariff_plan_klass must contain every id
            // this holder looks up, or creating the holder throws.
            5 -> KlassPostPaidViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false))

            else -> {
                // An unknown view type is logged and still gets a klass row, so the adapter never
                // returns null from this method.
                BakcellLogger.logE("TariffsPlanAdapter", "Layout Error from OnCreateViewHolder", "TariffsRecyclerAdapter", "onCreateViewHolder")
                KlassViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false))
            }
        }
    }

    /**
     * The id is just the position, so an item's id changes whenever items before it are inserted
     * or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Klass rows keep no view references.
     */
    inner class KlassViewHolder(row: View) : RecyclerView.ViewHolder(row) {
    }

    inner class KlassPostPaidViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        /**
         * These start empty and are only filled in init. Property initializers run before init, so
         * the lookups below see a fully inflated row.
         */
        var packagePriceLayout: PackagePriceLayout = PackagePriceLayout()
        var paygPricesLayout: PAYgPricesLayout = PAYgPricesLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        /**
         * The non-null cast throws while the holder is created if the id is missing, even though
         * the property type is nullable.
         */
        var creditValueText: BakcellTextViewNormal? = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
        var detailTitleText: BakcellTextViewNormal? = row.findViewById<View>(R.id.detail_title_txt) as BakcellTextViewNormal
        var subscribeButton: BakcellButtonNormal? = row.findViewById<View>(R.id.button_subscribe) as BakcellButtonNormal
        var detailExpandableLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
        var expandablePaygPriceLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout
        var expandableTitleLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
        var expandablePackagePriceLayout: ExpandableLayout? = row.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
        var offerTitleText: TextView? = row.findViewById<View>(R.id.offer_title_txt) as TextView
        /**
         * The ids keep the `belew` spelling and must match the layout exactly.
         */
        var paygBelowLine: View? = row.findViewById<View>(R.id.payg_belew_line) as View

        var detailBelowLine: View? = row.findViewById<View>(R.id.detail_belew_line) as View
        var packageBelowLine: View? = row.findViewById<View>(R.id.package_belew_line) as View
        var detailExpandIcon: ImageView? = row.findViewById<View>(R.id.detail_expand_icon) as ImageView
        var packageExpandIcon: ImageView? = row.findViewById<View>(R.id.package_expand_icon) as ImageView
        var paygPriceExpandIcon: ImageView? = row.findViewById<View>(R.id.payg_price_expand_icon) as ImageView
        var attributeContentLayout: LinearLayout? = row.findViewById<View>(R.id.attribute_content_layout) as LinearLayout
        var secondLayout: LinearLayout? = row.findViewById<View>(R.id.second_layout) as LinearLayout
        var thirdLayout: LinearLayout? = row.findViewById<View>(R.id.third_layout) as LinearLayout
        var fourthLayout: LinearLayout? = row.findViewById<View>(R.id.fouth_layout) as LinearLayout
        var detailHeaderLayout: RelativeLayout? = row.findViewById<View>(R.id.detail_header_layout) as RelativeLayout

        init {

            // The `!!` makes a missing id fail when the holder is built rather than later when the
            // row is bound.
            packagePriceLayout.call_content_layout = row.findViewById(R.id.call_content_layout)!!
            packagePriceLayout.tv_call_lbl = row.findViewById(R.id.tv_call_lbl)!!
            packagePriceLayout.tv_call_value = row.findViewById(R.id.tv_call_value)!!
            packagePriceLayout.tv_sms_lbl = row.findViewById(R.id.tv_sms_lbl)!!
            packagePriceLayout.tv_sms_value = row.findViewById(R.id.tv_sms_value)!!
            packagePriceLayout.tv_internet_lbl = row.findViewById(R.id.tv_internet_lbl)!!
            packagePriceLayout.tv_internet_value = row.findViewById(R.id.tv_internet_value)!!
            packagePriceLayout.tv_call_left_value = row.findViewById(R.id.tv_call_left_value)!!
            // On a TextView, the selected state is what lets a marquee ellipsize start scrolling.
            // Without it, such text stays still.
            packagePriceLayout.tv_call_left_value!!.isSelected = true
            packagePriceLayout.seperator = row.findViewById(R.id.seperator)!!
            packagePriceLayout.package_price_title_txt = row.findViewById(R.id.package_price_title_txt)!!
            packagePriceLayout.package_price_title_txt!!.isSelected = true
            packagePriceLayout.tv_InternetSubTitle = row.findViewById(R.id.tv_InternetSubTitle)!!
            packagePriceLayout.tv_InternetSubTitleValue = row.findViewById(R.id.tv_InternetSubTitleValue)!!
            packagePriceLayout.sms_content_layout = row.findViewById(R.id.sms_content_layout)!!
            packagePriceLayout.internet_content_layout = row.findViewById(R.id.internet_content_layout)!!

            // itemView is the same view as row here. The PAYG ids carry a `_1` or `_payg` suffix
            // because both price sections sit in one row, and the unsuffixed ids already belong to
            // the package section.
            paygPricesLayout.payg_price_title_txt = itemView.findViewById(R.id.payg_price_title_txt)!!
            paygPricesLayout.payg_price_title_txt!!.isSelected = true
            paygPricesLayout.call_content_layout = itemView.findViewById(R.id.call_content_layout_1)!!
            paygPricesLayout.tv_call_lbl = itemView.findViewById(R.id.tv_call_lbl_1)!!
            paygPricesLayout.tv_call_value = itemView.findViewById(R.id.tv_call_value_1)!!
            paygPricesLayout.tv_sms_lbl = itemView.findViewById(R.id.tv_sms_lbl_1)!!
            paygPricesLayout.tv_sms_value = itemView.findViewById(R.id.tv_sms_value_1)!!
            paygPricesLayout.tv_internet_lbl = itemView.findViewById(R.id.tv_internet_lbl_1)!!
            paygPricesLayout.tv_internet_value = itemView.findViewById(R.id.tv_internet_value_1)!!
            paygPricesLayout.tv_call_left_value_1 = itemView.findViewById(R.id.tv_call_left_value_1)!!
            paygPricesLayout.tv_call_left_value_1!!.isSelected = true
            paygPricesLayout.seperator_1 = itemView.findViewById(com.bakcell.mybakcell.b2b.R.id.seperator_1)!!
            paygPricesLayout.sms_content_layout = itemView.findViewById(R.id.sms_content_layout_1)!!
            paygPricesLayout.tv_InternetSubTitle = itemView.findViewById(R.id.tv_InternetSubTitle_payg)!!
            paygPricesLayout.tv_InternetSubTitleValue = itemView.findViewById(R.id.tv_InternetSubTitleValue_payg)!!
            paygPricesLayout.call_icon_1 = itemView.findViewById(R.id.call_icon_1)!!
            paygPricesLayout.sms_icon_1 = itemView.findViewById(R.id.sms_icon_1)!!
            paygPricesLayout.internet_icon_1 = itemView.findViewById(R.id.internet_icon_1)!!

            packagePriceLayout.call_icon = row.findViewById(R.id.call_icon)!!
            packagePriceLayout.sms_icon = row.findViewById(R.id.sms_icon)!!
            packagePriceLayout.internet_icon = row.findViewById(R.id.internet_icon)!!

            // Replaces the empty instance created at declaration with the one built from this row.
            detailLayout = bindTariffDetailLayout(row)

        }
    }

}
