package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up every tariff detail view under the given view and stores them on a new
         * TariffDetailLayout. The parameter shadows the holder's own itemView, so the lookup runs
         * against whatever view the caller passes. Each call repeats all the lookups, so call it
         * once per holder rather than once per bind.
         */
        fun bindDetailLayout(itemView: View): TariffDetailLayout {
            // A fresh TariffDetailLayout is made on every call, so results from different calls
            // never share fields.
            val bindLayout = TariffDetailLayout()
            // Every lookup casts to a non-null type. If the layout lacks an id, the cast throws
            // instead of leaving a null field. If the id belongs to a view of another class, it
            // throws ClassCastException. The first failing id stops the method, and nothing is
            // returned.
            bindLayout.tariff_detail_parice_layouta =
                itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            bindLayout.roundingSectiona = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            bindLayout.roundingTitleLayouta = itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            bindLayout.roundingTitleIcona = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            bindLayout.roundingTitleTexta = itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            bindLayout.roundingTitleValuea = itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            bindLayout.detailRoundingDescriptiona =
                itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            bindLayout.offerDetailroundingAttributeLayouta =
                itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout

            // The divider views are cast only to View, so they fail only when the id is absent
            // from the layout.
            bindLayout.rounding_below_linea = itemView.findViewById<View>(R.id.rounding_below_line) as View

            // Each section is found together with its children and its trailing divider. This
            // keeps a section's views side by side for code that shows or hides one section at a
            // time.
            bindLayout.textWithTitleSectiona = itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            bindLayout.text_titlea = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            bindLayout.decription_texta = itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            bindLayout.textWithTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            bindLayout.textWithOutTitleSectiona =
                itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            bindLayout.textWithOutTitle_texta = itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            bindLayout.textWithOutTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            bindLayout.textWithPointsSectionsa =
                itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            bindLayout.textWithPointsLayouta = itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            bindLayout.textWithPoints_below_linea =
                itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            bindLayout.titleSubTitleValueDescSectiona =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            bindLayout.titleSubTitleValueDescTitleLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            bindLayout.titleSubTitleValueDescTitlea =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            bindLayout.titleSubTitleValueDescAttributeLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            bindLayout.textSubTitleDesc_below_linea =
                itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            bindLayout.dateSectiona = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            bindLayout.dateLayouta = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            bindLayout.dateDescriptiona = itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            bindLayout.dateFromLabela = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            bindLayout.dateFromValuea = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            bindLayout.dateToLabela = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            bindLayout.dateToValuea = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            bindLayout.date_below_linea = itemView.findViewById<View>(R.id.date_below_line) as View

            bindLayout.timeSectiona = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            bindLayout.timeLayouta = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            bindLayout.timeDescriptiona = itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            bindLayout.timefromLabela = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            bindLayout.timefromValuea = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            bindLayout.timetoLabela = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            bindLayout.timetoValuea = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            bindLayout.time_below_linea = itemView.findViewById<View>(R.id.time_below_line) as View

            // The field name ends in a double "a", unlike the others. It must be used exactly as
            // spelled.
            bindLayout.roamingSectionaa = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            bindLayout.roamingDescriptionAbovea =
                itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            bindLayout.roamingDescriptionBelowa =
                itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            bindLayout.roamingCountryLayouta = itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout

            bindLayout.roaming_below_linea = itemView.findViewById<View>(R.id.roaming_below_line) as View

            bindLayout.freeResourceValiditySectiona =
                itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            bindLayout.freeResourceTitleLayouta =
                itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            bindLayout.freeResourceOnnetLayouta =
                itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            bindLayout.freeResourceTitlea = itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            bindLayout.freeResourceValuea = itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            bindLayout.onnetTitlea = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            bindLayout.onnetValuea = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            bindLayout.freeResourceDescriptiona =
                itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
            // When the method returns, every field it assigned holds a non-null view from the
            // passed layout.
            return bindLayout
        }
    }
}
