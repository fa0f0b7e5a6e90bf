package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel

/**
 * Adapter over a single TariffPlanModel. The constructor values are kept in the nullable
 * properties below so they can be reassigned after construction.
 */
class TariffsRecyclerAdapter(tarrifPlanModel: TariffPlanModel, activity: Activity, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null
    var activity: Activity? = null

    var isCallsExpanded: Boolean = false
    var isDataExpanded: Boolean = false
    var detailExpanded: Boolean = false


    /**
     * The parameter is spelled tarrifPlanModel, so this assignment copies it into the property;
     * plain name matching would not.
     */
    init {
        this.tariffPlanModel = tarrifPlanModel
        this.context = context
        this.activity = activity
    }


    // Click handlers that expand one section of a tariff card and collapse the others.
    companion object {

        /**
         * JvmStatic lets Java callers use these as static methods of TariffsRecyclerAdapter. Every
         * layout touched must be non-null on the holder, because each !! throws
         * NullPointerException before anything else changes.
         */
        @JvmStatic
        fun onKlassPackagePriceClick(klassViewHolder: TariffsRecyclerAdapter.KlassViewHolder, view: View?) {
            if (klassViewHolder?.expandable_title_layout!!.isExpanded) {
                klassViewHolder?.expandable_title_layout!!.collapse()
            }

            if (klassViewHolder?.expandable_detail_layout!!.isExpanded) {
                klassViewHolder?.expandable_detail_layout!!.collapse()
            }

            if (klassViewHolder?.expandable_payg_price_layout!!.isExpanded) {
                klassViewHolder?.expandable_payg_price_layout!!.collapse()
            }

            // This is a toggle. A first click opens only the package price section. A second click
            // returns the card to its title-only state, so the title shows exactly when no other
            // section is open.
            if (!klassViewHolder?.expandable_package_price_layout!!.isExpanded) {
                klassViewHolder?.expandable_package_price_layout!!.expand()
            } else {
                klassViewHolder?.expandable_title_layout!!.expand()
                klassViewHolder?.expandable_package_price_layout!!.collapse()
                klassViewHolder?.expandable_payg_price_layout!!.collapse()
                klassViewHolder?.expandable_detail_layout!!.collapse()
            }
        }

        /**
         * Same toggle as the package price handler, but the package price section is closed after
         * the toggle instead of before it.
         */
        @JvmStatic
        fun onKlassPaygPriceClick(klassViewHolder: KlassViewHolder, view: View?) {
            if (klassViewHolder?.expandable_title_layout!!.isExpanded) {
                klassViewHolder?.expandable_title_layout!!.collapse()
            }

            if (klassViewHolder?.expandable_detail_layout!!.isExpanded) {
                klassViewHolder?.expandable_detail_layout!!.collapse()
            }


            if (!klassViewHolder?.expandable_payg_price_layout!!.isExpanded) {
                klassViewHolder?.expandable_payg_price_layout!!.expand()
            } else {
                klassViewHolder?.expandable_title_layout!!.expand()
                klassViewHolder?.expandable_package_price_layout!!.collapse()
                klassViewHolder?.expandable_payg_price_layout!!.collapse()
                klassViewHolder?.expandable_detail_layout!!.collapse()
            }


            // When the payg section has just been opened, this closes a package price section that
            // was open before the click. On the collapse path it is already closed, so this does
            // nothing.
            if (klassViewHolder?.expandable_package_price_layout!!.isExpanded) {
                klassViewHolder?.expandable_package_price_layout!!.collapse()
            }


        }

        /**
         * Only the title is checked before the toggle. Both price sections are closed afterwards,
         * so opening the detail never leaves a price section visible.
         */
        @JvmStatic
        fun onKlassDetailClick(klassViewHolder: KlassViewHolder, view: View?) {
            if (klassViewHolder?.expandable_title_layout!!.isExpanded) {
                klassViewHolder?.expandable_title_layout!!.collapse()
            }


            if (!klassViewHolder?.expandable_detail_layout!!.isExpanded) {
                klassViewHolder?.expandable_detail_layout!!.expand()
            } else {
                klassViewHolder?.expandable_title_layout!!.expand()
                klassViewHolder?.expandable_package_price_layout!!.collapse()
                klassViewHolder?.expandable_payg_price_layout!!.collapse()
                klassViewHolder?.expandable_detail_layout!!.collapse()
            }


            // These two checks run after both branches, and repeat the collapses the else branch
            // has already done.
            if (klassViewHolder?.expandable_package_price_layout!!.isExpanded) {
                klassViewHolder?.expandable_package_price_layout!!.collapse()
            }

            if (klassViewHolder?.expandable_payg_price_layout!!.isExpanded) {
                klassViewHolder?.expandable_payg_price_layout!!.collapse()
            }
        }

        /**
         * The title is collapsed first, and the expanded branch reopens it. The net effect is that
         * clicking an open detail shows the title again, while clicking a closed one shows only
         * the detail.
         */
        @JvmStatic
        fun onCinDetailClick(cinViewHolder: CinViewHolder, view: View?) {
            if (cinViewHolder?.expandable_title_layout!!.isExpanded) {
                cinViewHolder?.expandable_title_layout!!.collapse()
            }


            if (cinViewHolder?.expandable_detail_layout!!.isExpanded) {
                cinViewHolder?.expandable_detail_layout!!.collapse()
                cinViewHolder?.expandable_title_layout!!.expand()
                cinViewHolder?.expandable_description_layout!!.collapse()
            } else {
                cinViewHolder?.expandable_title_layout!!.collapse()
                cinViewHolder?.expandable_detail_layout!!.expand()
                cinViewHolder?.expandable_description_layout!!.collapse()
            }
        }

        @JvmStatic
        fun onCinDescriptionClick(cinViewHolder: CinViewHolder, view: View?) {
            if (cinViewHolder?.expandable_title_layout!!.isExpanded) {
                cinViewHolder?.expandable_title_layout!!.collapse()
            }


            // The check is on the description, not the detail. Clicking an open description
            // restores the title, and any other state switches to the description alone.
            if (cinViewHolder?.expandable_description_layout!!.isExpanded) {
                cinViewHolder?.expandable_detail_layout!!.collapse()
                cinViewHolder?.expandable_title_layout!!.expand()
                cinViewHolder?.expandable_description_layout!!.collapse()
            } else {
                cinViewHolder?.expandable_detail_layout!!.collapse()
                cinViewHolder?.expandable_title_layout!!.collapse()
                cinViewHolder?.expandable_description_layout!!.expand()
            }
        }

        /**
         * The corporate handlers check nothing beforehand. Each branch sets all four sections
         * explicitly, so the result depends only on whether the clicked section was open.
         */
        @JvmStatic
        fun onCorporatePackagePriceClick(corporateViewHolder: CorporateViewHolder, view: View?) {
            if (corporateViewHolder?.expandable_package_price_layout!!.isExpanded) {
                corporateViewHolder?.expandable_detail_layout!!.collapse()
                corporateViewHolder?.expandable_title_layout!!.expand()
                corporateViewHolder?.expandable_package_price_layout!!.collapse()
                corporateViewHolder?.expandable_payg_price_layout!!.collapse()
            } else {
                corporateViewHolder?.expandable_detail_layout!!.collapse()
                corporateViewHolder?.expandable_title_layout!!.collapse()
                corporateViewHolder?.expandable_package_price_layout!!.expand()
                corporateViewHolder?.expandable_payg_price_layout!!.collapse()
            }
        }

        @JvmStatic
        fun onCorporatePaygPriceClick(corporateViewHolder: CorporateViewHolder, view: View?) {
            if (corporateViewHolder?.expandable_payg_price_layout!!.isExpanded) {
                corporateViewHolder?.expandable_detail_layout!!.collapse()
                corporateViewHolder?.expandable_title_layout!!.expand()
                corporateViewHolder?.expandable_package_price_layout!!.collapse()
                corporateViewHolder?.expandable_payg_price_layout!!.collapse()
            } else {
                corporateViewHolder?.expandable_detail_layout!!.collapse()
                corporateViewHolder?.expandable_title_layout!!.collapse()
                corporateViewHolder?.expandable_package_price_layout!!.collapse()
                corporateViewHolder?.expandable_payg_price_layout!!.expand()
            }
        }

        @JvmStatic
        fun onCorporateDetailClick(corporateViewHolder: CorporateViewHolder, view: View?) {
            if (corporateViewHolder?.expandable_detail_layout!!.isExpanded) {
                corporateViewHolder?.expandable_detail_layout!!.collapse()
                corporateViewHolder?.expandable_title_layout!!.expand()
                corporateViewHolder?.expandable_package_price_layout!!.collapse()
                corporateViewHolder?.expandable_payg_price_layout!!.collapse()
            } else {
                corporateViewHolder?.expandable_detail_layout!!.expand()
                corporateViewHolder?.expandable_title_layout!!.collapse()
                corporateViewHolder?.expandable_package_price_layout!!.collapse()
                corporateViewHolder?.expandable_payg_price_layout!!.collapse()
            }
        }

        @JvmStatic
        fun onIndividualDetailClick(individualViewHolder: IndividualViewHolder, view: View?) {
            if (individualViewHolder?.expandable_title_layout!!.isExpanded) {
                individualViewHolder?.expandable_title_layout!!.collapse()
            }


            // Same toggle as the cin detail handler. The description is always collapsed,
            // whichever branch runs.
            if (individualViewHolder?.expandable_detail_layout!!.isExpanded) {
                individualViewHolder?.expandable_detail_layout!!.collapse()
                individualViewHolder?.expandable_description_layout!!.collapse()
                individualViewHolder?.expandable_title_layout!!.expand()
            } else {
                individualViewHolder?.expandable_description_layout!!.collapse()
                individualViewHolder?.expandable_title_layout!!.collapse()
                individualViewHolder?.expandable_detail_layout!!.expand()
            }
        }
    }

}
