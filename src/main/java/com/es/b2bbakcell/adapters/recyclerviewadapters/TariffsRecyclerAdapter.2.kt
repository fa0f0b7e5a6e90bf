package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for the tariff list. tariffPlanModel and its data list must be set before the
 * RecyclerView asks for items, because every method here dereferences them with !!.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tariffPlanModel: TariffPlanModel? = null

    override fun getItemCount(): Int {
        // An empty data list shows no rows. A null model or a null list throws here.
        return tariffPlanModel!!.data!!.size
    }

    /**
     * The numbers 1 to 4 must match the cases in onCreateViewHolder and the branches in
     * onBindViewHolder. A null type throws. Any other string gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tariffPlanModel!!.data!![position].type!! == "klass") {
            1
        } else if (tariffPlanModel!!.data!![position].type!! == "cin") {
            2
        } else if (tariffPlanModel!!.data!![position].type!! == "corporate") {
            3
        } else if (tariffPlanModel!!.data!![position].type!! == "individual") {
            4
        } else {
            -1
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder built for that view type.
     * A row with type -1 gets a klass holder, but no branch here matches, so nothing is bound to
     * it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The inner type check compares the row's own string again, so a holder is only filled
        // from data of its own kind.
        if (holder.itemViewType == 1) {
            val klassViewHolder = holder as KlassViewHolder
            //  handle single item
            if (tariffPlanModel!!.data!![position].type == "klass") {
                // Each section is filled only when its part of the row is non-null, so rows with
                // missing parts leave those sections unset.
                if (tariffPlanModel!!.data!![position].header != null) {
                    val type = tariffPlanModel!!.data!![position].header!!.name
                    klassViewHolder.setKlassType(type!!)
                    klassViewHolder.setKlassAttributes(position)
                }
                if (tariffPlanModel!!.data!![position].header!!.subscribable != null) {
                    val status = tariffPlanModel!!.data!![position].header!!.subscribable
                    klassViewHolder.setSubscribeButtonStatus(status!!)
                }
                if (tariffPlanModel!!.data!![position].packagePrice != null) {
                    klassViewHolder.setPackagePrice(position)
                }
                if (tariffPlanModel!!.data!![position].paygPrice != null) {
                    klassViewHolder.setPayGPrice(position)
                }
                if (tariffPlanModel!!.data!![position].details != null) {
                    klassViewHolder.setDetails(position)
                }
            }


            //Handling event of expandable layouts for Tariff Detail, Klasses etc.
            klassViewHolder.secondLayout!!.setOnClickListener { view -> onKlassPackagePriceClick(klassViewHolder, view) }
            // Listeners are set again on every bind, so a recycled holder always gets listeners
            // for its current holder. Each handler gets the holder, not the position.
            klassViewHolder.thirdLayout!!.setOnClickListener { view -> onKlassPaygPriceClick(klassViewHolder, view) }
            klassViewHolder.detail_header_layout!!.setOnClickListener { view -> onKlassDetailClick(klassViewHolder, view) }

        }

        if (holder.itemViewType == 2) {
            val cinViewHolder = holder as CinViewHolder
            //  handle single item
            if (tariffPlanModel!!.data!![position].type == "cin") {

                if (tariffPlanModel!!.data!![position].header != null) {


                    cinViewHolder.setHeader(position)


                }


                if (tariffPlanModel!!.data!![position].details != null) {

                    cinViewHolder.setDetails(position)

                }

                if (tariffPlanModel!!.data!![position].description != null) {

                    cinViewHolder.setDescription(position)

                }


            }

            cinViewHolder.secondLayout!!.setOnClickListener { view -> onCinDetailClick(cinViewHolder, view) }
            cinViewHolder.thirdLayout!!.setOnClickListener { view -> onCinDescriptionClick(cinViewHolder, view) }

        }


        if (holder.itemViewType == 3) {
            val corporateViewHolder = holder as CorporateViewHolder
            //  handle single item
            if (tariffPlanModel!!.data!![position].type == "corporate") {
                if (tariffPlanModel!!.data!![position].header != null) {

                    corporateViewHolder.setHeader(position)

                }
                if (tariffPlanModel!!.data!![position].packagePrice != null) {

                    corporateViewHolder.setPricing(position)

                }

                if (tariffPlanModel!!.data!![position].details != null) {


                    corporateViewHolder.setDetails(position)

                }

                if (tariffPlanModel!!.data!![position].description != null) {

                    corporateViewHolder.setDescription(position)

                }

            }


            //Handling event of expandable layouts for Tariff Detail, Klasses etc.
            corporateViewHolder.secondLayout!!.setOnClickListener { view -> onCorporatePackagePriceClick(corporateViewHolder, view) }
            corporateViewHolder.thirdLayout!!.setOnClickListener { view -> onCorporatePaygPriceClick(corporateViewHolder, view) }
            corporateViewHolder.fourthLayout!!.setOnClickListener { view -> onCorporateDetailClick(corporateViewHolder, view) }

        }
        if (holder.itemViewType == 4) {
            val individualViewHolder = holder as IndividualViewHolder
            if (tariffPlanModel!!.data!![position].type == "individual") {

                if (tariffPlanModel!!.data!![position].header != null) {
                    individualViewHolder.setHeader(position)
                }

                if (tariffPlanModel!!.data!![position].details != null) {
                    individualViewHolder.setDetails(position)
                }
                // Description Layout for Individual Tariff Type.
                if (tariffPlanModel!!.data!![position].description != null) {
                    individualViewHolder.setDescription(position)
                }


            }

            individualViewHolder.secondLayout!!.setOnClickListener { view -> onIndividualDetailClick(individualViewHolder, view) }

            individualViewHolder.thirdLayout!!.setOnClickListener { view -> toggleIndividualLayouts(individualViewHolder, view) }
        }

    }

    /**
     * Known types return early. Anything else is logged and then falls through to the klass layout
     * below, so this never returns null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false)
                return KlassViewHolder(view)
            }
            2 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_cin, parent, false)
                return CinViewHolder(view)
            }
            3 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_corporate, parent, false)
                return CorporateViewHolder(view)
            }
            4 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_individual, parent, false)
                return IndividualViewHolder(view)
            }
            else -> {
                BakcellLogger.logE("TariffsPlanAdapter", "Layout Error from OnCreateViewHolder", "TariffsRecyclerAdapter", "onCreateViewHolder")
            }
        }
        // Unknown view types fall back to the klass layout
        view = LayoutInflater.from(parent.context).inflate(R.layout.tariff_plan_klass, parent, false)
        return KlassViewHolder(view)
    }

    /**
     * The id is the row's position, so it follows the position and not the tariff shown there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class IndividualViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var headerLayout = HeaderLayout()
        var detailLayout = TariffDetailLayout()
        var descriptionLayout = DescriptionLayout()
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        var subscribeButton: BakcellButtonNormal? = null

        var expandable_title_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? = null

        var lineBelowExpandableTitle : View?  =null
        var detailTitleTxt : BakcellTextViewNormal? =  null
        var descriptionTitleTxt : BakcellTextViewNormal? = null
        var detailBelowLine : View?  = null
        var descriptionBelowLine : View? = null

    }

    companion object {

        /**
         * After this call the detail layout is always collapsed and exactly one of title or
         * description is expanded. If the description was open, the title opens instead. Otherwise
         * the description opens and the title closes.
         */
        fun toggleIndividualLayouts(holder: IndividualViewHolder, view: View) {
            // A title that is collapsed here is expanded again below when the description was
            // open.
            if (holder.expandable_title_layout!!.isExpanded) {
                holder.expandable_title_layout!!.collapse()
            }
            if (holder.expandable_description_layout!!.isExpanded) {
                holder.expandable_detail_layout!!.collapse()
                holder.expandable_title_layout!!.expand()
                holder.expandable_description_layout!!.collapse()
            } else {
                holder.expandable_detail_layout!!.collapse()
                holder.expandable_title_layout!!.collapse()
                holder.expandable_description_layout!!.expand()
            }

        }

    }

}
