package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Typed on the base ViewHolder so that different holder classes can share this adapter.
 * CorporateViewHolder is inner, so each holder keeps a reference to its adapter.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nothing in this holder assigns it, so it stays null until it is set from outside.
         * Callers must null-check it before expanding or collapsing.
         */
        var expandableLayout: ExpandableLayout? = null



        /**
         * Collects every sub-view of one tariff detail block under `view` into a new
         * TariffDetailLayout. Each lookup uses a non-null cast, so if any id is missing under
         * `view`, the call throws instead of leaving that field null. `view` must therefore hold
         * every section, including ones that will be hidden later.
         */
        fun bindTariffDetailLayout(view: View): TariffDetailLayout {
            val tariffDetailLayout = TariffDetailLayout()
            tariffDetailLayout.tariff_detail_parice_layouta =
                view.findViewById<View>(R.id.tariff_detail_parice_layout) as LinearLayout
            tariffDetailLayout.roundingSectiona = view.findViewById<View>(R.id.roundingSection) as RelativeLayout
            tariffDetailLayout.roundingTitleLayouta = view.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            tariffDetailLayout.roundingTitleIcona = view.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            // If the view with this id is not a BakcellTextViewNormal, this cast throws
            // ClassCastException. Renaming or retyping a widget in the layout XML breaks this at
            // runtime, not at compile time.
            tariffDetailLayout.roundingTitleTexta = view.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            tariffDetailLayout.roundingTitleValuea = view.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            tariffDetailLayout.detailRoundingDescriptiona = view.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            tariffDetailLayout.offerDetailroundingAttributeLayouta = view.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            // Dividers are cast only to View, so any widget class with this id is accepted; only
            // the id has to exist.
            tariffDetailLayout.rounding_below_linea = view.findViewById<View>(R.id.rounding_below_line) as View


            // The three text shapes (with title, without title, bullet points) each have their own
            // section root and divider. Each one is looked up whether or not the data uses it.
            tariffDetailLayout.textWithTitleSectiona = view.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            tariffDetailLayout.text_titlea = view.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            tariffDetailLayout.decription_texta = view.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithTitle_below_linea = view.findViewById<View>(R.id.textWithTitle_below_line) as View
            tariffDetailLayout.textWithOutTitleSectiona = view.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            tariffDetailLayout.textWithOutTitle_texta = view.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            tariffDetailLayout.textWithOutTitle_below_linea = view.findViewById<View>(R.id.textWithOutTitle_below_line) as View
            tariffDetailLayout.textWithPointsSectionsa = view.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            tariffDetailLayout.textWithPointsLayouta = view.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            tariffDetailLayout.textWithPoints_below_linea = view.findViewById<View>(R.id.textWithPoints_below_line) as View

            tariffDetailLayout.titleSubTitleValueDescSectiona = view.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitleLayouta = view.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            tariffDetailLayout.titleSubTitleValueDescTitlea = view.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            tariffDetailLayout.titleSubTitleValueDescAttributeLayouta = view.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            tariffDetailLayout.textSubTitleDesc_below_linea = view.findViewById<View>(R.id.textSubTitleDesc_below_line) as View


            tariffDetailLayout.dateSectiona = view.findViewById<View>(R.id.dateSection) as RelativeLayout
            tariffDetailLayout.dateLayouta = view.findViewById<View>(R.id.dateLayout) as RelativeLayout
            tariffDetailLayout.dateDescriptiona = view.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            tariffDetailLayout.dateFromLabela = view.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateFromValuea = view.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            tariffDetailLayout.dateToLabela = view.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            tariffDetailLayout.dateToValuea = view.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            tariffDetailLayout.date_below_linea = view.findViewById<View>(R.id.date_below_line) as View

            tariffDetailLayout.timeSectiona = view.findViewById<View>(R.id.timeSection) as RelativeLayout
            tariffDetailLayout.timeLayouta = view.findViewById<View>(R.id.timeLayout) as RelativeLayout
            tariffDetailLayout.timeDescriptiona = view.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            tariffDetailLayout.timefromLabela = view.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            tariffDetailLayout.timefromValuea = view.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            tariffDetailLayout.timetoLabela = view.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            tariffDetailLayout.timetoValuea = view.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            tariffDetailLayout.time_below_linea = view.findViewById<View>(R.id.time_below_line) as View

            tariffDetailLayout.roamingSectionaa = view.findViewById<View>(R.id.roamingSection) as RelativeLayout
            tariffDetailLayout.roamingDescriptionAbovea = view.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            tariffDetailLayout.roamingDescriptionBelowa = view.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            tariffDetailLayout.roamingCountryLayouta = view.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            tariffDetailLayout.roaming_below_linea = view.findViewById<View>(R.id.roaming_below_line) as View

            tariffDetailLayout.freeResourceValiditySectiona = view.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            tariffDetailLayout.freeResourceTitleLayouta = view.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            tariffDetailLayout.freeResourceOnnetLayouta = view.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout
            tariffDetailLayout.freeResourceTitlea = view.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceValuea = view.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            tariffDetailLayout.onnetTitlea = view.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            tariffDetailLayout.onnetValuea = view.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            tariffDetailLayout.freeResourceDescriptiona = view.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
            // A new object comes back on every call, and calling again for the same view repeats
            // all the lookups. Keep the returned result if the holder is bound repeatedly.
            return tariffDetailLayout

        }
    }

}
