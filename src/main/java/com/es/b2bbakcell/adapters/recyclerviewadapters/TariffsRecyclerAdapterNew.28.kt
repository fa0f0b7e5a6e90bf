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
 * Typed to the base RecyclerView.ViewHolder, so one adapter can return holders of different
 * classes.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * As an inner class, each holder keeps a reference to the adapter instance that created it.
     */
    inner class IndividualViewHolder internal constructor(private val mMyView_LayoutCirclesIndividualUI: View) : RecyclerView.ViewHolder(mMyView_LayoutCirclesIndividualUI) {

        /* FUN SECTION */
        fun bindDetailLayout(myView: View): TariffDetailLayout {

            // Looks up the 53 child views of a tariff detail row and bundles them in a fresh
            // TariffDetailLayout. Every lookup runs again on each call, so call this once per
            // inflated view and not on every bind. The view passed in must contain every id below.
            // Each cast is to a non-null type, so a missing id fails with a null cast exception,
            // and a view of another class throws ClassCastException.
            val layout = TariffDetailLayout()
            layout.tariff_detail_parice_layouta = myView.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout
            layout.roundingSectiona = myView.findViewById<View>(R.id.roundingSection) as RelativeLayout
            layout.roundingTitleLayouta = myView.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            layout.roundingTitleIcona = myView.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            layout.roundingTitleTexta = myView.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            layout.roundingTitleValuea = myView.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            layout.detailRoundingDescriptiona = myView.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            layout.offerDetailroundingAttributeLayouta = myView.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            // Casting to plain View adds no type check. It only makes a missing divider fail here
            // instead of later.
            layout.rounding_below_linea = myView.findViewById<View>(R.id.rounding_below_line) as View
            layout.textWithTitleSectiona = myView.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            layout.text_titlea = myView.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            layout.decription_texta = myView.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            layout.textWithTitle_below_linea = myView.findViewById<View>(R.id.textWithTitle_below_line) as View
            layout.textWithOutTitleSectiona = myView.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            layout.textWithOutTitle_texta = myView.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            layout.textWithOutTitle_below_linea = myView.findViewById<View>(R.id.textWithOutTitle_below_line) as View
            layout.textWithPointsSectionsa = myView.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            layout.textWithPointsLayouta = myView.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            layout.textWithPoints_below_linea = myView.findViewById<View>(R.id.textWithPoints_below_line) as View
            layout.titleSubTitleValueDescSectiona = myView.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            layout.titleSubTitleValueDescTitleLayouta = myView.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            layout.titleSubTitleValueDescTitlea = myView.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            layout.titleSubTitleValueDescAttributeLayouta = myView.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            layout.textSubTitleDesc_below_linea = myView.findViewById<View>(R.id.textSubTitleDesc_below_line) as View
            // The date and time sections share one shape: a description, then a from label and
            // value and a to label and value.
            layout.dateSectiona = myView.findViewById<View>(R.id.dateSection) as RelativeLayout
            layout.dateLayouta = myView.findViewById<View>(R.id.dateLayout) as RelativeLayout
            layout.dateDescriptiona = myView.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            layout.dateFromLabela = myView.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            layout.dateFromValuea = myView.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            layout.dateToLabela = myView.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            layout.dateToValuea = myView.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            layout.date_below_linea = myView.findViewById<View>(R.id.date_below_line) as View
            layout.timeSectiona = myView.findViewById<View>(R.id.timeSection) as RelativeLayout
            layout.timeLayouta = myView.findViewById<View>(R.id.timeLayout) as RelativeLayout
            layout.timeDescriptiona = myView.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            layout.timefromLabela = myView.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            layout.timefromValuea = myView.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            layout.timetoLabela = myView.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            layout.timetoValuea = myView.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            layout.time_below_linea = myView.findViewById<View>(R.id.time_below_line) as View
            layout.roamingSectionaa = myView.findViewById<View>(R.id.roamingSection) as RelativeLayout
            layout.roamingDescriptionAbovea = myView.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            layout.roamingDescriptionBelowa = myView.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            layout.roamingCountryLayouta = myView.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            layout.roaming_below_linea = myView.findViewById<View>(R.id.roaming_below_line) as View
            layout.freeResourceValiditySectiona = myView.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            layout.freeResourceTitleLayouta = myView.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            layout.freeResourceOnnetLayouta = myView.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            layout.freeResourceTitlea = myView.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            layout.freeResourceValuea = myView.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            layout.onnetTitlea = myView.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            layout.onnetValuea = myView.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            layout.freeResourceDescriptiona = myView.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
            // The result is not stored in the holder. The caller must keep it, or call this again
            // and repeat every lookup.
            return layout
        }

    }
}
