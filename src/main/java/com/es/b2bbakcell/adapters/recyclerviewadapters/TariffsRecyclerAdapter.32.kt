package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailRoundingAttribute

/**
 * Adapter over the plans in tariffPlanModel.data; each position maps to data[position] and its
 * details sections.
 */
class TariffsRecyclerAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Must be assigned before any bind, because bindDetails dereferences it with !! and throws
         * if it is still null.
         */
        var tariffPlanModel: TariffPlanModel? = null
        /**
         * Needed non-null whenever attribute or bullet rows are built, since those views are
         * created with context!!.
         */
        var context: Context? = context

        inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Fills each details section of detailLayout from data[position]. A section is shown
             * only when its source is non-null and hidden otherwise. Requires data and details to
             * be non-null and position to be in range, or it throws.
             */
            fun bindDetails(detailLayout: TariffDetailLayout, position: Int) {


                /* <----------------------------   Details Price   ----------------------------> */
                if (tariffPlanModel!!.data !![position].details !!.price !=  null && tariffPlanModel!!.data !![position].details!!.price!!.size > 0  ){
                    detailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                    // Views are recycled, so old price rows are removed first; without this a
                    // rebind would stack the previous plan's rows under the new ones.
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()

                    if (tariffPlanModel!!.data !![position].details !!.price !!.size > 0) {
                        for (futureTariffIndex in 0 until tariffPlanModel!!.data !![position].details!!.price!!.size) {
                            // A null result from buildPriceView is skipped, so the layout can hold
                            // fewer rows than the price list has entries.
                            val priceView = buildPriceView(futureTariffIndex,position)
                            if (priceView != null) {
                                detailLayout.tariff_detail_parice_layouta.addView(priceView)
                            }

                        }
                    }

                } else {
                    // Covers both a null and an empty price list.
                    detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
                }
                /* <----------------------------   Details Rounding    ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.rounding !=  null ){
                    // The section stays visible even when every field below is blank, since only a
                    // null rounding hides it.
                    detailLayout.roundingSectiona.visibility = View.VISIBLE

                    //Rounding Title Text
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.title !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.title!!))
                    {
                        detailLayout.roundingTitleTexta.text = tariffPlanModel!!.data !![position].details!!.rounding!!.title!!
                        // Selected state lets a marquee-ellipsized title scroll.
                        detailLayout.roundingTitleTexta.isSelected = true
                    }
                    else {
                        // Blank values are written as empty text so a recycled view never keeps
                        // the previous plan's text.
                        detailLayout.roundingTitleTexta.text = ""
                    }


                    //Rounding Title Value
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.value !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.value!!))
                        detailLayout.roundingTitleValuea.text = tariffPlanModel!!.data !![position].details!!.rounding!!.value!!
                    else {
                        detailLayout.roundingTitleValuea.text = ""
                    }

                    //Rounding Description
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.description !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.description!!)
                    )
                        // The description carries HTML markup and is rendered as styled text
                        // rather than shown raw.
                        detailLayout.detailRoundingDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data !![position].details!!.rounding!!.description!!)
                    else {
                        detailLayout.detailRoundingDescriptiona.text = ""
                    }


                    //ImageRoundingTitle
                    if (tariffPlanModel!!.data !![position].details!!.rounding!!.iconName !=  null && TextCheckerTool.hasValue(tariffPlanModel!!.data !![position].details!!.rounding!!.iconName!!) )
                        // The icon name is trimmed so surrounding whitespace does not change which
                        // icon is looked up.
                        TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data !![position].details!!.rounding!!.iconName!!.trim(), detailLayout.roundingTitleIcona, context)


                    if ( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !=  null &&  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList!!.size > 0   ) {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                        // Cleared for the same recycling reason as the price rows.
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()

                        if (tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !!.size > 0) {
                            for (i in 0 until  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !!.size) {
                                // One attribute row per entry; blank titles and values still
                                // produce a row with empty text.
                                val offsetDetailRoundingAttribute = ViewItemOfferDetailRoundingAttribute(
                                    context!!
                                )
                                offsetDetailRoundingAttribute.hideAZN()
                                if ( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].title !=  null && TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].title!!) )
                                    offsetDetailRoundingAttribute.priceSubTitlea.text =  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].title
                                else {
                                    offsetDetailRoundingAttribute.priceSubTitlea.text = ""
                                }

                                if ( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].value !=  null && TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].value !!) )
                                    offsetDetailRoundingAttribute.prceValuea.text =  tariffPlanModel!!.data !![position].details !!.rounding !!.attributeList !![i].value
                                else {
                                    offsetDetailRoundingAttribute.prceValuea.text = ""
                                }

                                detailLayout.offerDetailroundingAttributeLayouta.addView(offsetDetailRoundingAttribute)
                            }
                        }

                    }else{
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    detailLayout.roundingSectiona.visibility = View.GONE
                }


                /* <----------------------------  Details TextWithTitle   ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.textWithTitle !=  null ){
                    detailLayout.textWithTitleSectiona.visibility = View.VISIBLE



                    // Both the title and the description views take the same textWithTitle string:
                    // the title shows it as plain text, the description renders it as HTML.
                    if ( tariffPlanModel!!.data !![position].details !!.textWithTitle !! !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithTitle !!)) {
                        detailLayout.text_titlea.visibility = View.VISIBLE
                        detailLayout.text_titlea.text = tariffPlanModel!!.data !![position].details !!.textWithTitle !!
                    }else {
                        detailLayout.text_titlea.visibility = View.GONE
                    }

                    if ( tariffPlanModel!!.data !![position].details !!.textWithTitle !!  !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithTitle !!)) {
                        detailLayout.decription_texta.visibility = View.VISIBLE
                        detailLayout.decription_texta.text = Html.fromHtml( tariffPlanModel!!.data !![position].details !!.textWithTitle !!)
                    }else {
                        detailLayout.decription_texta.visibility = View.GONE
                    }
                } else {
                    detailLayout.textWithTitleSectiona.visibility = View.GONE
                }


                /* <----------------------------  Details TextWithOutTitle  ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.textWithOutTitle !=  null ){
                    detailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE
                    // textWithOutTitle is rendered as HTML.
                    if ( tariffPlanModel!!.data !![position].details !!.textWithOutTitle !!  !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithOutTitle !!))
                        detailLayout.textWithOutTitle_texta.text = Html.fromHtml( tariffPlanModel!!.data !![position].details !!.textWithOutTitle !!)
                    else {
                        detailLayout.textWithOutTitle_texta.text = ""
                    }
                } else {
                    detailLayout.textWithOutTitleSectiona.visibility = View.GONE
                }



                /* <----------------------------  Details Points  ----------------------------> */
                //Text With List of Points


                if (tariffPlanModel!!.data !![position].details !!.textWithPoints !=  null   && tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !=  null &&   tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !!.isNotEmpty() ) {
                    detailLayout.textWithPointsSectionsa.visibility = View.VISIBLE
                    // Cleared before refilling so recycled bullets from another plan do not
                    // remain.
                    detailLayout.textWithPointsLayouta.removeAllViews()

                    if (tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !!.size > 0) {
                        for (pointsIndex in 0 until tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !!.size) {
                            val offsetPoints = ViewItemOfferDetailBulletsItem(context!!)

                            // Only non-blank points are added to the layout, so the visible bullet
                            // count can be lower than the list size. A blank point's view is
                            // created and then dropped.
                            if ( tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !![pointsIndex] !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !![pointsIndex])     ) {
                                // Each point may contain HTML markup.
                                offsetPoints.bulletTexta.text = Html.fromHtml( tariffPlanModel!!.data !![position].details !!.textWithPoints !!.pointsList !![pointsIndex])
                                detailLayout.textWithPointsLayouta.addView(offsetPoints)
                            }else
                                offsetPoints.bulletTexta.text = ""
                        }
                    }

                } else {
                    detailLayout.textWithPointsSectionsa.visibility = View.GONE
                }


                /* <----------------------------  Details TitleSubtitleWithDesc   ----------------------------> */

                if (tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc !=  null) {
                    // Only the title view is filled here. A non-null but blank value keeps the
                    // section visible with its title hidden.
                    detailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                    if ( tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc !! !=  null &&  TextCheckerTool.hasValue( tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc !!)) {
                        detailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                        detailLayout.titleSubTitleValueDescTitlea.text = tariffPlanModel!!.data !![position].details !!.titleSubTitleValueAndDesc
                        // As with the rounding title, selection lets a marquee title scroll.
                        detailLayout.titleSubTitleValueDescTitlea.isSelected = true
                    }else {
                        detailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                    }



                } else {
                    detailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
                }

            }

}
}
