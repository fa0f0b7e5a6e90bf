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
     * Being an inner class, each holder keeps a reference to the enclosing adapter instance.
     */
    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Looks up every section view of the tariff detail in the item view and binds it to a new layout holder.
        fun bindTariffDetailLayout(itemView: View): TariffDetailLayout {

            // A fresh holder is built on every call and nothing is cached, so calling this on each
            // bind repeats all of the lookups below.
            val tariffDetailLayout = TariffDetailLayout()
            // The lookups search the view passed in, not the holder's own itemView, so the caller
            // decides which tree is searched. Every id below must exist in that tree with the cast
            // type. Casting with plain as to a non-null type throws if findViewById returns null
            // or a view of another class, so one missing or retyped id in the layout fails the
            // whole call.
            tariffDetailLayout.tariff_detail_parice_layouta =
                itemView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout

            tariffDetailLayout.roundingSectiona =
                itemView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            tariffDetailLayout.roundingTitleLayouta =
                itemView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            tariffDetailLayout.roundingTitleIcona =
                itemView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            tariffDetailLayout.roundingTitleTexta =
                itemView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            tariffDetailLayout.roundingTitleValuea =
                itemView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            tariffDetailLayout.detailRoundingDescriptiona =
                itemView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            tariffDetailLayout.offerDetailroundingAttributeLayouta =
                itemView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            // The cast to View rejects only a null result, so this id just has to exist somewhere
            // in the tree.
            tariffDetailLayout.rounding_below_linea =
                itemView.findViewById<View>(R.id.rounding_below_line) as View

            tariffDetailLayout.textWithTitleSectiona =
                itemView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            // Description text is looked up under the id decription_text as spelled. Renaming
            // either the field or the id breaks this pairing.
            tariffDetailLayout.text_titlea =
                itemView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            tariffDetailLayout.decription_texta =
                itemView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithTitle_below_line) as View

            tariffDetailLayout.textWithOutTitleSectiona =
                itemView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            tariffDetailLayout.textWithOutTitle_texta =
                itemView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithOutTitle_below_linea =
                itemView.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            tariffDetailLayout.textWithPointsSectionsa =
                itemView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            tariffDetailLayout.textWithPointsLayouta =
                itemView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            tariffDetailLayout.textWithPoints_below_linea =
                itemView.findViewById<View>(R.id.textWithPoints_below_line) as View


            tariffDetailLayout.titleSubTitleValueDescSectiona =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitleLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitlea =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            tariffDetailLayout.titleSubTitleValueDescAttributeLayouta =
                itemView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            tariffDetailLayout.textSubTitleDesc_below_linea =
                itemView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View


            tariffDetailLayout.dateSectiona =
                itemView.findViewById<View>(R.id.dateSection) as RelativeLayout
            tariffDetailLayout.dateLayouta =
                itemView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            tariffDetailLayout.dateDescriptiona =
                itemView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            tariffDetailLayout.dateFromLabela =
                itemView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateFromValuea =
                itemView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            tariffDetailLayout.dateToLabela =
                itemView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateToValuea =
                itemView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            tariffDetailLayout.date_below_linea =
                itemView.findViewById<View>(R.id.date_below_line) as View



            tariffDetailLayout.timeSectiona =
                itemView.findViewById<View>(R.id.timeSection) as RelativeLayout
            tariffDetailLayout.timeLayouta =
                itemView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            tariffDetailLayout.timeDescriptiona =
                itemView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            tariffDetailLayout.timefromLabela =
                itemView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            tariffDetailLayout.timefromValuea =
                itemView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            tariffDetailLayout.timetoLabela =
                itemView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            tariffDetailLayout.timetoValuea =
                itemView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            tariffDetailLayout.time_below_linea =
                itemView.findViewById<View>(R.id.time_below_line) as View


            // Each section is looked up as its container first, then its children, then its
            // divider line. The free-resource and on-net views that follow are looked up straight
            // after the roaming divider.
            tariffDetailLayout.roamingSectionaa =
                itemView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            tariffDetailLayout.roamingDescriptionAbovea =
                itemView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            tariffDetailLayout.roamingDescriptionBelowa =
                itemView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            tariffDetailLayout.roamingCountryLayouta =
                itemView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            tariffDetailLayout.roaming_below_linea =
                itemView.findViewById<View>(R.id.roaming_below_line) as View
            tariffDetailLayout.freeResourceValiditySectiona =
                itemView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            tariffDetailLayout.freeResourceTitleLayouta =
                itemView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout

            // The on-net layout is looked up separately from the free-resource title layout, so
            // both ids must be present even when only one is shown.
            tariffDetailLayout.freeResourceOnnetLayouta =
                itemView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            tariffDetailLayout.freeResourceTitlea =
                itemView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceValuea =
                itemView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            tariffDetailLayout.onnetTitlea =
                itemView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            tariffDetailLayout.onnetValuea =
                itemView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceDescriptiona =
                itemView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal

            // Once the method returns, every field assigned above holds a non-null view, because
            // any failed lookup would have thrown before this line.
            return tariffDetailLayout
        }

    }

}
