package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * The view holder below fills a TariffDetailLayout from a row's view tree, one field per view id,
 * grouped by section: rounding, text with and without title, points, title with subtitle, date,
 * time, roaming and free resources.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * Being inner, each holder keeps a reference to its enclosing adapter and can only be created
     * through an adapter instance.
     */
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Looks up every view of the tariff detail layout in the given item view.
        fun bindTariffDetailLayout(itemView: View): TariffDetailLayout {

            // Lookups use the itemView parameter, which shadows the holder's own itemView, so the
            // caller decides which root is searched. Each call builds a new TariffDetailLayout and
            // repeats every findViewById search, so calling it on each bind redoes all of this
            // work.
            val tariffDetailLayout = TariffDetailLayout()

            // Every lookup casts to a non-null type. If an id is missing from the searched tree,
            // casting the null result throws. If the view has another class, a ClassCastException
            // follows. So the item layout must hold every id below, each with the exact widget
            // type named here.
            tariffDetailLayout.tariffDetailPariceLayout = itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout
            //===== rounding Start Here ======
            tariffDetailLayout.roundingSection = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            tariffDetailLayout.roundingTitleLayout = itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            tariffDetailLayout.roundingTitleIcon = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            // Text views with these ids must be BakcellTextViewNormal in the layout. A plain
            // TextView under the same id fails the cast.
            tariffDetailLayout.roundingTitleText = itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            tariffDetailLayout.roundingTitleValue = itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            tariffDetailLayout.detailRoundingDescription = itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            tariffDetailLayout.offerDetailroundingAttributeLayout = itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            // The cast to View never narrows the type. It only turns a missing divider id into an
            // exception instead of a null field.
            tariffDetailLayout.rounding_below_line = itemView.findViewById<View>(R.id.rounding_below_line) as View
            //===== rounding End Here ======
            //===== Text with Title Start Here ======
            tariffDetailLayout.textWithTitleSection = itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            tariffDetailLayout.text_title = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            tariffDetailLayout.decription_text = itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithTitle_below_line = itemView.findViewById<View>(R.id.textWithTitle_below_line) as View
            //===== Text with Title End Here ======            //===== Text With out Title Start Here ======
            tariffDetailLayout.textWithOutTitleSection = itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            tariffDetailLayout.textWithOutTitle_text = itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithOutTitle_below_line = itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            //===== Text With out Title End Here ======
            //===== Text With Points Title Start Here ======
            tariffDetailLayout.textWithPointsSections = itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            tariffDetailLayout.textWithPointsLayout = itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            tariffDetailLayout.textWithPoints_below_line = itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            //===== Text With Points Title End Here ======
            //===== titleSubTitle Value Desc Start Here ======
            tariffDetailLayout.titleSubTitleValueDescSection = itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitleLayout = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitle = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            tariffDetailLayout.titleSubTitleValueDescAttributeLayout = itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            tariffDetailLayout.textSubTitleDesc_below_line = itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View            //===== titleSubTitle Value Desc End Here ======
            //===== Date Section Start Here ======
            tariffDetailLayout.dateSection = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            tariffDetailLayout.dateLayout = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            tariffDetailLayout.dateDescription = itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            tariffDetailLayout.dateFromLabel = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateFromValue = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            tariffDetailLayout.dateToLabel = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateToValue = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            tariffDetailLayout.date_below_line = itemView.findViewById<View>(R.id.date_below_line) as View            //===== Date Section End Here ======
            //===== Time Section Start Here ======
            tariffDetailLayout.timeSection = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            tariffDetailLayout.timeLayout = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            tariffDetailLayout.timeDescription = itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            tariffDetailLayout.timefromLabel = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            tariffDetailLayout.timefromValue = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            tariffDetailLayout.timetoLabel = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            tariffDetailLayout.timetoValue = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            tariffDetailLayout.time_below_line = itemView.findViewById<View>(R.id.time_below_line) as View
            //===== Time Section End Here ======

            // ===== Roaming Section Start Here=======
            tariffDetailLayout.roamingSection = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            tariffDetailLayout.roamingDescriptionAbove = itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            tariffDetailLayout.roamingDescriptionBelow = itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            tariffDetailLayout.roamingCountryLayout = itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            tariffDetailLayout.roaming_below_line = itemView.findViewById<View>(R.id.roaming_below_line) as View // =======Roaming Section End Here=======//

            // ===== free Resources  start Here=======

            tariffDetailLayout.freeResourceValiditySection = itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            tariffDetailLayout.freeResourceTitleLayout = itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            tariffDetailLayout.freeResourceOnnetLayout = itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            tariffDetailLayout.freeResourceTitle = itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceValue = itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            tariffDetailLayout.onnetTitle = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            tariffDetailLayout.onnetValue = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceDescription = itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal // ===== freeResource end Here=======//

            // Every field assigned above is set by this point. A failed lookup throws before
            // reaching here, so a partly filled layout is never returned.
            return tariffDetailLayout
        }

       }
}
