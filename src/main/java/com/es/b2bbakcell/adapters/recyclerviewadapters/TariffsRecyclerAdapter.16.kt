package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter over the tariffs in a TariffPlanModel; itemClick defaults to a no-op, so rows can be
 * bound without a click handler.
 */
class TariffsRecyclerAdapter(tariffsResult: TariffPlanModel?,
                            private var itemClick: (Int) -> Unit ={
                            })
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {




    private var tariffPlanModel:TariffPlanModel?=null

    init {
        tariffPlanModel = tariffsResult
    }


    // Inner so the binders can read the adapter's tariffPlanModel directly.
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var descriptionLayout: DescriptionLayout = DescriptionLayout()
        var expandable_package_price_layout: ExpandableLayout?=null
        var expandable_title_layout: ExpandableLayout?=null
        var expandable_detail_layout: ExpandableLayout?=null
        var expandable_payg_price_layout: ExpandableLayout?=null
        var description_title_txt: BakcellTextViewNormal?=null
        var thirdLayout: LinearLayout?=null
        var details_title_txt: BakcellTextViewNormal?=null
        var fourthLayout: LinearLayout?=null
        var detail_belew_line: View? =null
        var descBelewLine: View? =null
        /**
         * Requires tariffPlanModel and its data to be non-null, position to be inside data, and
         * the layout and text view fields to be assigned first; otherwise the !! or the index
         * access throws.
         */
        fun setDescription(position: Int) {

            if (tariffPlanModel!!.data!![position].description == null) {
                fourthLayout!!.visibility = View.GONE
                descBelewLine!!.visibility = View.GONE
            } else {
                if (tariffPlanModel!!.data!![position].description!!.descLabel != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.descLabel!!)) {
                        description_title_txt!!.text =
                                tariffPlanModel!!.data!![position].description!!.descLabel!!
                    }

                }
                // Visibility is set back explicitly because a recycled holder may have been hidden
                // for a row without a description.
                descBelewLine!!.visibility = View.VISIBLE
                fourthLayout!!.visibility = View.VISIBLE
                // The four texts are blanked first so a recycled row never keeps the previous
                // tariff's text when this tariff's field is null or fails
                // TextCheckerTool.hasValue.
                descriptionLayout.tv_advantages_description!!.text = ""
                descriptionLayout.every_subcriber_txt!!.text = ""
                descriptionLayout.advantage_txt_title!!.text = ""
                descriptionLayout.clarification_txt_title!!.text = ""


                if (tariffPlanModel!!.data!![position].description!!.classification != null) {
                    if (tariffPlanModel!!.data!![position].description!!.classification!!.title != null) {
                        if (TextCheckerTool.hasValue(
                                tariffPlanModel!!.data!![position].description!!
                                    .classification!!.title!!)) {
                            descriptionLayout.clarification_txt_title!!.text =
                                    tariffPlanModel!!.data!![position].description!!
                                        .classification!!.title!!
                        }
                    }
                    if (tariffPlanModel!!.data!![position].description!!
                                    .classification!!.description != null) {
                        if (TextCheckerTool.hasValue(
                                tariffPlanModel!!.data!![position].description!!.classification!!.description!!)) {
                            descriptionLayout.every_subcriber_txt!!.text =
                                    tariffPlanModel!!.data!![position].description!!
                                        .classification!!.description!!
                        }


                    }
                }
                if (tariffPlanModel!!.data!![position].description!!.advantages != null) {
                    if (tariffPlanModel!!.data!![position].description!!.advantages!!.title != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.advantages!!.title!!)) {
                            descriptionLayout.advantage_txt_title!!.text =
                                    tariffPlanModel!!.data!![position].description!!.advantages!!.title!!
                        }
                    }
                    if (tariffPlanModel!!.data!![position].description!!.advantages!!.description != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.advantages!!.description!!)) {
                            descriptionLayout.tv_advantages_description!!.text =
                                    tariffPlanModel!!.data!![position].description!!.advantages!!.description!!
                        }
                    }
                }
            }
        }


        /**
         * Same preconditions as setDescription; a null details block hides the details section and
         * its divider line.
         */
        fun setDetails(position: Int) {
            if (tariffPlanModel!!.data!![position].details == null) {
                detail_belew_line!!.visibility = View.GONE
                thirdLayout!!.visibility = View.GONE
            } else {
                // Restored for recycled holders that were hidden by an earlier row without
                // details.
                detail_belew_line!!.visibility = View.VISIBLE
                thirdLayout!!.visibility = View.VISIBLE
                if (tariffPlanModel!!.data!![position].details!!.detailLabel != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.detailLabel!!)) {
                        details_title_txt!!.text = tariffPlanModel!!.data!![position].details!!.detailLabel!!
                    }
                }
                // Reached only when details is non-null.
                bindTariffDetails(detailLayout, position)
            }
        }


    }

}
