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
 * Items are bound through KlassPostPaidViewHolder, whose lookups expect every tariff detail
 * section to be in the item layout.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * As an inner class, each holder keeps a reference to the adapter instance that created it.
     */
    inner class KlassPostPaidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Looks up every tariff detail view in the item and stores it in a TariffDetailLayout
        fun bindTariffDetailLayout(itemView: View): TariffDetailLayout {
            // The itemView parameter shadows the holder's own itemView, so every lookup runs
            // against the view passed in, not the one the holder was built with. Each call creates
            // a new TariffDetailLayout and repeats all of these lookups.
            val layout = TariffDetailLayout()
            layout.apply {

                // Every cast here is non-null. The passed view must hold each ID below with the
                // listed widget type. A missing ID or a different widget type makes the cast throw
                // and aborts the whole method, rather than leaving one field unset.
                tariff_detail_parice_layouta =
                    itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

                roundingSectiona = itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
                roundingTitleLayouta =
                    itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
                roundingTitleIcona = itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
                roundingTitleTexta =
                    itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
                roundingTitleValuea =
                    itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
                detailRoundingDescriptiona =
                    itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
                offerDetailroundingAttributeLayouta =
                    itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
                // The cast to View checks no type, but it still throws on a null lookup, so each
                // below-line divider ID is required as well.
                rounding_below_linea = itemView.findViewById<View>(R.id.rounding_below_line) as View

                textWithTitleSectiona =
                    itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
                text_titlea = itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
                decription_texta =
                    itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
                textWithTitle_below_linea =
                    itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

                textWithOutTitleSectiona =
                    itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
                textWithOutTitle_texta =
                    itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
                textWithOutTitle_below_linea =
                    itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

                textWithPointsSectionsa =
                    itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
                textWithPointsLayouta =
                    itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
                textWithPoints_below_linea =
                    itemView.findViewById<View>(R.id.textWithPoints_below_line) as View

                titleSubTitleValueDescSectiona =
                    itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
                titleSubTitleValueDescTitleLayouta =
                    itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
                titleSubTitleValueDescTitlea =
                    itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
                titleSubTitleValueDescAttributeLayouta =
                    itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
                textSubTitleDesc_below_linea =
                    itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

                // The date and time sections both expect a layout, a description and from/to
                // label-value pairs. Their IDs differ in case (dateFromLabel against
                // timefromLabel), so each must match the layout exactly.
                dateSectiona = itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
                dateLayouta = itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
                dateDescriptiona =
                    itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
                dateFromLabela = itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
                dateFromValuea = itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
                dateToLabela = itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
                dateToValuea = itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
                date_below_linea = itemView.findViewById<View>(R.id.date_below_line) as View

                timeSectiona = itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
                timeLayouta = itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
                timeDescriptiona =
                    itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
                timefromLabela = itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
                timefromValuea = itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
                timetoLabela = itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
                timetoValuea = itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
                time_below_linea = itemView.findViewById<View>(R.id.time_below_line) as View

                roamingSectionaa = itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
                roamingDescriptionAbovea =
                    itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
                roamingDescriptionBelowa =
                    itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
                roamingCountryLayouta =
                    itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
                roaming_below_linea = itemView.findViewById<View>(R.id.roaming_below_line) as View

                // Free-resource fields mix RelativeLayout containers with text views. Swapping a
                // container's type in the layout breaks its cast even if the ID is kept.
                freeResourceValiditySectiona =
                    itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
                freeResourceTitleLayouta =
                    itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
                freeResourceOnnetLayouta =
                    itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
                freeResourceTitlea =
                    itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
                freeResourceValuea =
                    itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
                onnetTitlea = itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
                onnetValuea = itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
                freeResourceDescriptiona =
                    itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
            }

            return layout
        }
    }
}
