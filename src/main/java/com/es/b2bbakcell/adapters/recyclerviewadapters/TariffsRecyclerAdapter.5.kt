package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * As an inner class, each holder keeps a reference to the enclosing adapter for as long as the
     * holder lives.
     */
    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up every sub-view of a tariff detail item and returns them bundled in a new
         * TariffDetailLayout. Each call walks the view tree again, so the result should be kept
         * rather than rebuilt on every bind.
         */
        fun createTariffDetailLayout(itemView: View): TariffDetailLayout {

            // A fresh instance per call, so two holders never share view references.
            val layout = TariffDetailLayout()

            // Every id below must exist in the passed view with the cast type. A missing id throws
            // on the non-null cast, and a different widget type throws ClassCastException, so the
            // whole layout fails to build at once.
            layout.tariff_detail_parice_layouta = itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            // Each section is looked up as its container, then its content views, then a
            // below-line divider. The order of assignments does not matter because each lookup is
            // independent.
            layout.roundingSectiona = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            layout.roundingTitleLayouta = itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            layout.roundingTitleIcona = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            layout.roundingTitleTexta = itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            layout.roundingTitleValuea = itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            layout.detailRoundingDescriptiona = itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            layout.offerDetailroundingAttributeLayouta = itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            // Casting to plain View adds no type check; it only turns a null lookup into an
            // exception, which makes the divider required like every other field.
            layout.rounding_below_linea = itemView.findViewById<View>(R.id.rounding_below_line) as View

            layout.textWithTitleSectiona = itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            layout.text_titlea = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            layout.decription_texta = itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            layout.textWithTitle_below_linea = itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            layout.textWithOutTitleSectiona = itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            layout.textWithOutTitle_texta = itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            layout.textWithOutTitle_below_linea = itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            layout.textWithPointsSectionsa = itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            layout.textWithPointsLayouta = itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            layout.textWithPoints_below_linea = itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

            layout.titleSubTitleValueDescSectiona = itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            layout.titleSubTitleValueDescTitleLayouta = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            layout.titleSubTitleValueDescTitlea = itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            layout.titleSubTitleValueDescAttributeLayouta = itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            layout.textSubTitleDesc_below_linea = itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            layout.dateSectiona = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            layout.dateLayouta = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            layout.dateDescriptiona = itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            layout.dateFromLabela = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            layout.dateFromValuea = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            layout.dateToLabela = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            layout.dateToValuea = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            layout.date_below_linea = itemView.findViewById<View>(R.id.date_below_line) as View

            layout.timeSectiona = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            layout.timeLayouta = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            layout.timeDescriptiona = itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            layout.timefromLabela = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            layout.timefromValuea = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            layout.timetoLabela = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            layout.timetoValuea = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            layout.time_below_linea = itemView.findViewById<View>(R.id.time_below_line) as View

            layout.roamingSectionaa = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            layout.roamingDescriptionAbovea = itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            layout.roamingDescriptionBelowa = itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            layout.roamingCountryLayouta = itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            layout.roaming_below_linea = itemView.findViewById<View>(R.id.roaming_below_line) as View

            layout.freeResourceValiditySectiona = itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            layout.freeResourceTitleLayouta = itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            layout.freeResourceOnnetLayouta = itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            layout.freeResourceTitlea = itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            layout.freeResourceValuea = itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            layout.onnetTitlea = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            layout.onnetValuea = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            layout.freeResourceDescriptiona = itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal

            // All fields set above are non-null here, since any failed lookup has already thrown.
            return layout
        }

    }

}
