package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    var tariffPlanModel : TariffPlanModel?=null

  inner  class IndividualViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        var descriptionLayout: DescriptionLayout = DescriptionLayout()

        /**
         * These view fields start null and must be assigned before setDescription or setDetails
         * runs, because every access uses !!.
         */
        var expandable_detail_layout: ExpandableLayout? =null
        var expandable_title_layout: ExpandableLayout? =null
        var expandable_description_layout:ExpandableLayout? =null

        var detail_title_txt: BakcellTextViewNormal? =null
        var description_title_txt: BakcellTextViewNormal? =null

        var detail_belew_line: View? =null
        var description_belew_line: View? =null

        var secondLayout: LinearLayout? =null
        var thirdLayout: LinearLayout? =null


        /**
         * Requires tariffPlanModel and its data to be non-null, and position to be a valid index
         * into data. Otherwise the !! or get throws.
         */
        fun setDescription(position: Int)
        {

            // A null description hides both the section and its divider line. Nothing else in the
            // description is touched in that case.
            if (tariffPlanModel!!.data!!.get(position).description== null)
            {
                thirdLayout!!.visibility = View.GONE
                description_belew_line!!.visibility = View.GONE

            }
            else
            {

                if((tariffPlanModel!!.data!!.get(position).description!!.title != null))
                {
                if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.title!!))
                {
                       description_title_txt!!.text = tariffPlanModel!!.data!!.get(position).description!!.title
               }
                }
                // Re-shown for the same reason: a recycled holder may have hidden this section for
                // an earlier item with no description.
                thirdLayout!!.visibility = View.VISIBLE
                description_belew_line!!.visibility = View.VISIBLE
                // A recycled holder keeps the previous tariff's text, so these four fields are
                // emptied first. Any field whose source below is null or has no value then stays
                // blank.
                descriptionLayout.every_subcriber_txt!!.text = ""
                descriptionLayout.tv_advantages_description!!.text = ""
                descriptionLayout.advantage_txt_title!!.text = ""
                descriptionLayout.clarification_txt_title!!.text = ""

                if (tariffPlanModel!!.data!!.get(position).description!!.classification!=null)
                {
                    if (tariffPlanModel!!.data!!.get(position).description!!.classification!!.title!= null)
                    {
                        // Text is copied only when it is non-null and TextCheckerTool.hasValue
                        // accepts it.
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.classification!!.title!!))
                        descriptionLayout.clarification_txt_title!!.text = tariffPlanModel!!.data!!.get(position).description!!.classification!!.title
                    }

                    if (tariffPlanModel!!.data!!.get(position).description!!.classification!!.description !=null)
                    {
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.classification!!.description!!))
                            descriptionLayout.every_subcriber_txt!!.text = tariffPlanModel!!.data!!.get(position).description!!.classification!!.description
                    }

                }


                if (tariffPlanModel!!.data!!.get(position).description!!.advantages!=null)
                {
                    if (tariffPlanModel!!.data!!.get(position).description!!.advantages!!.title != null)
                    {
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.advantages!!.title!!))
                        {
                            descriptionLayout.advantage_txt_title!!.text = tariffPlanModel!!.data!!.get(position).description!!.advantages!!.title
                        }
                    }

                    if (tariffPlanModel!!.data!!.get(position).description!!.advantages!!.description != null)
                        if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).description!!.advantages!!.description!!))
                        {
                            descriptionLayout.tv_advantages_description!!.text = tariffPlanModel!!.data!!.get(position).description!!.advantages!!.description
                        }

                }

            }

        }

        fun setDetails(position: Int)
        {

            // Null details hide the details section and its divider, and
            // setTariffPlansDetailLayout is not called.
            if (tariffPlanModel!!.data!!.get(position).details== null)
            {
                secondLayout!!.visibility = View.GONE
                detail_belew_line!!.visibility = View.GONE
            }
            else
            {
                // Set back to VISIBLE because this holder may have hidden these views for an
                // earlier item with no details.
                detail_belew_line!!.visibility = View.VISIBLE
                secondLayout!!.visibility = View.VISIBLE


                if (tariffPlanModel!!.data!!.get(position).details!!.detailLabel != null)
                {
                    if(TextCheckerTool.hasValue(tariffPlanModel!!.data!!.get(position).details!!.detailLabel!!))
                        detail_title_txt!!.text = tariffPlanModel!!.data!!.get(position).details!!.detailLabel
                }


                setTariffPlansDetailLayout(detailLayout, position)

            }
        }

    }
}
