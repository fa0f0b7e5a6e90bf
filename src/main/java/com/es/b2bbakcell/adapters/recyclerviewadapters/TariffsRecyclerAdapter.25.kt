package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared inner so it can read the adapter's tariffPlanModel and call bindDetails.
     */
    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder gets its own TariffDetailLayout, which bindDetails fills for the bound
         * position.
         */
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        lateinit var descriptionLayout: DescriptionLayout
        var detail_belew_line: View? = null
        var description_belew_line: View? = null
        var detail_title_txt: BakcellTextViewNormal? = null
        var description_title_txt: BakcellTextViewNormal? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        fun setDescription(position: Int) {
            // A null description hides the third section and its divider line and skips all
            // further binding for this position.
            if (tariffPlanModel!!.data!![position].description == null) {

                thirdLayout!!.visibility = View.GONE
                description_belew_line!!.visibility = View.GONE

                return
            }
            if (tariffPlanModel!!.data!![position].description!!.descLabel != null) {
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].description!!.descLabel!!)) {
                    description_title_txt!!.text =
                        tariffPlanModel!!.data!![position].description!!.descLabel!!
                }
            }

            // A recycled holder may have had these hidden by an item with no description, so they
            // are shown again on every non-null bind.
            description_belew_line!!.visibility = View.VISIBLE
            thirdLayout!!.visibility = View.VISIBLE

            // Holders are reused, so texts are cleared and both headers hidden before filling.
            // Without this, a previous item's advantages or classification would stay on screen
            // when the current item has none.
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""

            descriptionLayout.advantage_header_layout!!.visibility = View.GONE
            descriptionLayout.clarification_header_layout!!.visibility = View.GONE

            // The advantages header is shown whenever advantages is non-null, even if its title
            // and description are both null.
            if (tariffPlanModel!!.data!![position].description!!.advantages != null) {
                descriptionLayout.advantage_header_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].description!!.advantages!!.title != null) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].description!!.advantages!!.title!!
                        )
                    ) {
                        descriptionLayout.advantage_txt_title!!.text =
                            tariffPlanModel!!.data!![position].description!!.advantages!!.title!!
                    }
                }

                if (tariffPlanModel!!.data!![position].description!!.advantages!!.description != null) {
                    descriptionLayout.tv_advantages_description!!.text =
                        tariffPlanModel!!.data!![position].description!!.advantages!!.description!!
                }
            }

            // The classification data fills the clarification header and every_subcriber_txt.
            if (tariffPlanModel!!.data!![position].description!!.classification != null) {
                descriptionLayout.clarification_header_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].description!!.classification!!.title != null) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].description!!.classification!!.title!!
                        )
                    ) {
                        descriptionLayout.clarification_txt_title!!.text =
                            tariffPlanModel!!.data!![position].description!!.classification!!.title!!
                    }
                }

                if (tariffPlanModel!!.data!![position].description!!.classification!!.description != null) {
                    descriptionLayout.every_subcriber_txt!!.text =
                        tariffPlanModel!!.data!![position].description!!.classification!!.description!!
                }
            }
        }

        fun setDetails(position: Int) {
            // Same pattern as setDescription: null details hide the second section and its line,
            // otherwise both are made visible again.
            if (tariffPlanModel!!.data!![position].details == null) {
                secondLayout!!.visibility = View.GONE
                detail_belew_line!!.visibility = View.GONE
                return
            }
            detail_belew_line!!.visibility = View.VISIBLE
            secondLayout!!.visibility = View.VISIBLE

            if (tariffPlanModel!!.data!![position].details != null) {
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!.detailLabel!!
                    )
                ) {
                    detail_title_txt!!.text = tariffPlanModel!!.data!![position].details!!.detailLabel!!
                }
            }

            bindDetails(detailLayout, position)
        }
    }
}
