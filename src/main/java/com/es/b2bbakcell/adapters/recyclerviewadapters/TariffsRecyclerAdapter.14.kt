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

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This stays null until assigned, and binding before then throws. Each row's position indexes
     * this model's data list.
     */
    private var tariffPlanModel: TariffPlanModel? = null
    /**
     * This is nullable, but the rounding and bullet views require it. The icon tool receives it
     * as-is.
     */
    var context: Context? = null

    // Holder for corporate tariffs; fills a tariff's detail layout with its price, rounding, text and point sections.
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Precondition: tariffPlanModel, its data list, data[position] and its details must be
         * non-null, and position must index data, or the !! chains throw. Every section below
         * fully sets its own views, because a recycled holder still shows the previous tariff's
         * state.
         */
        fun bindTariffDetails(tariffDetailLayout: TariffDetailLayout, position: Int) {

            //<editor-fold desc="Tariff Detail Price Attributes">
            if (tariffPlanModel!!.data!![position].details!!.price != null && tariffPlanModel!!.data!![position].details!!.price!!.size > 0) {
                tariffDetailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                // Old rows are removed first; without this, each rebind of a recycled holder would
                // append another copy of the price rows.
                tariffDetailLayout.tariff_detail_parice_layouta.removeAllViews()
                val priceSize = tariffPlanModel!!.data!![position]!!.details!!.price!!.size
                for (i in 0 until  priceSize) {
                    val mViewItemTariffsDetailRoamingAttribute = buildPriceItem(i,position)
                    // A null result from buildPriceItem is skipped, so the layout can hold fewer
                    // rows than the price list has entries.
                    if (mViewItemTariffsDetailRoamingAttribute != null) {
                        tariffDetailLayout.tariff_detail_parice_layouta.addView(mViewItemTariffsDetailRoamingAttribute)
                    }
                }
            } else {
                // Hiding covers both a null and an empty price list. Rows added earlier stay in
                // the layout but are not visible.
                tariffDetailLayout.tariff_detail_parice_layouta.visibility = View.GONE
            }
            //</editor-fold>


            //<editor-fold desc="Tariff Detail Rounding Section">
            if (tariffPlanModel!!.data!![position].details!!.rounding != null) {
                tariffDetailLayout.roundingSectiona.visibility = View.VISIBLE

                //<editor-fold desc="Rounding Title">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.title!!)) {
                    tariffDetailLayout.roundingTitleTexta.text =
                        tariffPlanModel!!.data!![position].details!!.rounding!!.title!!
                    // Selecting the view is what lets a marquee-ellipsized TextView scroll long
                    // text.
                    tariffDetailLayout.roundingTitleTexta.isSelected = true
                } else {
                    tariffDetailLayout.roundingTitleTexta.text = ""
                }
                //</editor-fold>

                //<editor-fold desc="Rounding Value">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.value != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.value!!)) {
                    tariffDetailLayout.roundingTitleValuea.text = tariffPlanModel!!.data!![position].details!!.rounding!!.value!!
                } else {
                    tariffDetailLayout.roundingTitleValuea.text = ""
                }
                //</editor-fold>

                //<editor-fold desc="Rounding Description">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.description != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)) {
                    tariffDetailLayout.detailRoundingDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)
                } else {
                    tariffDetailLayout.detailRoundingDescriptiona.text = ""
                }
                //</editor-fold>

                //<editor-fold desc="Rounding Icon">
                    if (tariffPlanModel!!.data!![position].details!!.rounding!!.iconName != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!)) {
                            TariffsIconsSetterTool.setTariffsIcons(
                                tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!.trim(),
                                tariffDetailLayout.roundingTitleIcona, context
                            )
                        }
                    }
                //</editor-fold>

                //<editor-fold desc="Rounding Attributes">
                if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList != null && tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size > 0) {
                    tariffDetailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                    // This is cleared before re-adding for the same reason as the price layout, so
                    // rows from an earlier tariff don't accumulate.
                    tariffDetailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                    val itemsList = tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size
                    for (i in 0 until itemsList) {
                        val mViewItemOfferDetailRoundingAttribute =
                            ViewItemOfferDetailRoundingAttribute(context!!)
                        mViewItemOfferDetailRoundingAttribute.hideAZN()
                        if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).title!!)
                        ) {

                            mViewItemOfferDetailRoundingAttribute.priceSubTitlea.text =
                                tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                    i
                                ).title
                        } else {
                            mViewItemOfferDetailRoundingAttribute.priceSubTitlea.text = ""
                        }

                        if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).value != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                i
                            ).value!!)
                        ) {

                            mViewItemOfferDetailRoundingAttribute.prceValuea.text =
                                tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.get(
                                    i
                                ).value
                        } else {
                            mViewItemOfferDetailRoundingAttribute.prceValuea.text = ""
                        }

                        tariffDetailLayout.offerDetailroundingAttributeLayouta.addView(
                            mViewItemOfferDetailRoundingAttribute
                        )
                    }
                } else {
                    // An empty or null attribute list hides only the attribute rows. The rounding
                    // title, value and description above stay visible.
                    tariffDetailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                }

                //</editor-fold>

            } else {
                tariffDetailLayout.roundingSectiona.visibility = View.GONE
            }
            //</editor-fold>

            // <editor-fold desc="Tariff Detail Text with Title">
            if (tariffPlanModel!!.data!![position].details!!.textWithTitle != null) {
                tariffDetailLayout.textWithTitleSectiona.visibility = View.VISIBLE

                // The title shows textWithTitle as plain text, so any HTML tags in it appear
                // literally here but are rendered in the description below.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    tariffDetailLayout.text_titlea.visibility = View.VISIBLE
                    tariffDetailLayout.text_titlea.text = tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                } else {
                    tariffDetailLayout.text_titlea.visibility = View.GONE
                }

                // This uses the same textWithTitle string as the title above, parsed as HTML, so
                // the title and description are always shown or hidden together.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    tariffDetailLayout.decription_texta.visibility = View.VISIBLE
                    tariffDetailLayout.decription_texta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)
                } else {
                    tariffDetailLayout.decription_texta.visibility = View.GONE
                }

            } else {
                tariffDetailLayout.textWithTitleSectiona.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold desc="Tariff Detail Text w/o Title">
            if (tariffPlanModel!!.data!![position].details!!.textWithOutTitle != null) {
                tariffDetailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE
                // A blank value keeps the section visible with empty text. Only a null value hides
                // it.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)){
                    tariffDetailLayout.textWithOutTitle_texta.text =
                        Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)
                } else {
                    tariffDetailLayout.textWithOutTitle_texta.text = ""
                }
            } else {
                tariffDetailLayout.textWithOutTitleSectiona.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold desc="Tariff Detail Text With Points">


            if (tariffPlanModel!!.data!![position].details!!.textWithPoints != null) {
                // The points section is hidden when textWithPoints is null, its pointsList is
                // null, or the list is empty.
                if (tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList != null) {

                    if (!tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.isEmpty()) {
                        tariffDetailLayout.textWithPointsSectionsa.visibility =
                            View.VISIBLE
                        // Bullets from a previous bind are dropped before the new list is built.
                        tariffDetailLayout.textWithPointsLayouta.removeAllViews()
                        val itemsList =
                            tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.size
                        for (i in 0 until itemsList) {
                            val mViewItemOfferDetailBulletsItem =
                                ViewItemOfferDetailBulletsItem(
                                    context!!
                                )
                            // Only entries with text are added, so a null or blank entry produces
                            // no bullet at all and leaves no gap in the list.
                            if (tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.get(
                                    i
                                ) != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.get(
                                    i
                                ))
                            ) {
                                mViewItemOfferDetailBulletsItem.bulletTexta.text =
                                    Html.fromHtml(
                                        tariffPlanModel!!.data!![position]!!.details!!.textWithPoints!!.pointsList!!.get(
                                            i
                                        )
                                    )
                                tariffDetailLayout.textWithPointsLayouta.addView(
                                    mViewItemOfferDetailBulletsItem
                                )
                            } else {
                                mViewItemOfferDetailBulletsItem.bulletTexta.text = ""
                            }
                        }
                    } else
                        tariffDetailLayout.textWithPointsSectionsa.visibility =
                            View.GONE
                } else {
                    tariffDetailLayout.textWithPointsSectionsa.visibility =
                        View.GONE
                }
            } else {
                tariffDetailLayout.textWithPointsSectionsa.visibility =
                    View.GONE
            }
            // </editor-fold>

            // <editor-fold desc="Tariff Detail Title, Sub title, Value & Description">
            if (tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc != null ) {
                tariffDetailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                // A blank value hides only the title. The section container stays visible.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position]!!.details!!.titleSubTitleValueAndDesc!!)) {
                    tariffDetailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                    tariffDetailLayout.titleSubTitleValueDescTitlea.text = tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc
                    tariffDetailLayout.titleSubTitleValueDescTitlea.isSelected = true
                } else {
                    tariffDetailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                }
            } else {
                tariffDetailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
            }
        }
    }
}
