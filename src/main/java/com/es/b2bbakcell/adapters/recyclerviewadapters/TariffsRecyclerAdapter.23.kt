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
 * The adapter reads tariffPlanModel and context at bind time, so both must be assigned before
 * binding. Setting tariffPlanModel does not notify the adapter.
 */
class TariffsRecyclerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null

    /**
     * This is an inner class so it can read the adapter's tariffPlanModel and context directly.
     */
    inner class CinViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        // Fills the detail sections of a tariff card: price, rounding, text and points.
        fun bindDetails(detailLayout: TariffDetailLayout, position: Int) {

            // Preconditions for this whole method: tariffPlanModel and its data are non-null,
            // position is a valid index into data, and that entry's details is non-null. Any of
            // these failing throws a NullPointerException or an IndexOutOfBoundsException. A null
            // or empty price list hides the section.
            if (tariffPlanModel!!.data!![position].details!!.price != null) {
                if (tariffPlanModel!!.data!![position].details!!.price!!.size > 0) {
                    detailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                    // The holder's views are reused for other positions, so rows from an earlier
                    // bind are removed before adding new ones. Otherwise they would pile up.
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()
                    for (priceIndex in 0 until tariffPlanModel!!.data!![position].details!!.price!!.size) {
                        // A null result is skipped. For example, three prices with one null give a
                        // visible section holding two rows.
                        val priceItem = bindPriceView(priceIndex, position)
                        if (priceItem != null) {
                            detailLayout.tariff_detail_parice_layouta.addView(priceItem)
                        }
                    }
                } else {
                    detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
                }
            } else {
                detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
            }

            // Every text field below is reset to "" when its value is null or blank. This keeps a
            // reused view from showing text left over from another tariff.
            if (tariffPlanModel!!.data!![position].details!!.rounding != null) {

                detailLayout.roundingSectiona.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.title != null) {

                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.title!!)) {
                        detailLayout.roundingTitleTexta.text = tariffPlanModel!!.data!![position].details!!.rounding!!.title!!
                        // If the TextView is set to marquee ellipsizing, being selected is what
                        // lets the long title scroll.
                        detailLayout.roundingTitleTexta.isSelected = true
                    } else {
                        detailLayout.roundingTitleTexta.text = ""
                    }

                } else {
                    detailLayout.roundingTitleTexta.text = ""
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.value != null) {

                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.value!!)) {
                        detailLayout.roundingTitleValuea.text = tariffPlanModel!!.data!![position].details!!.rounding!!.value!!
                    } else {
                        detailLayout.roundingTitleValuea.text = ""
                    }

                } else {
                    detailLayout.roundingTitleValuea.text = ""
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.description != null) {

                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)) {
                        // The description is parsed as HTML. The title and value are shown as
                        // plain text.
                        detailLayout.detailRoundingDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.rounding!!.description!!)
                    } else {
                        detailLayout.detailRoundingDescriptiona.text = ""
                    }

                } else {
                    detailLayout.detailRoundingDescriptiona.text = ""
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.iconName != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!)) {
                        // The icon name is trimmed before lookup, so surrounding whitespace does
                        // not change which icon is chosen. When iconName is null or blank,
                        // roundingTitleIcona is left as it is.
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].details!!.rounding!!.iconName!!.trim().toString(),
                            detailLayout.roundingTitleIcona,
                            context
                        )
                    }
                }

                if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList != null) {
                    if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size > 0) {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                        // The attribute rows are rebuilt from scratch on each bind, using one new
                        // view per attribute.
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                        for (i in 0 until tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!!.size) {
                            val roundingAttributeItem = ViewItemOfferDetailRoundingAttribute(context!!)
                            // Every rounding attribute row is shown without the AZN label.
                            roundingAttributeItem.hideAZN()

                            if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].title != null) {
                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].title!!)) {
                                    roundingAttributeItem.priceSubTitlea.text = tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].title
                                } else {
                                    roundingAttributeItem.priceSubTitlea.text = ""
                                }
                            } else {
                                roundingAttributeItem.priceSubTitlea.text = ""
                            }

                            if (tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].value != null) {
                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].value!!)) {
                                    roundingAttributeItem.prceValuea.text = tariffPlanModel!!.data!![position].details!!.rounding!!.attributeList!![i].value
                                } else {
                                    roundingAttributeItem.prceValuea.text = ""
                                }
                            } else {
                                roundingAttributeItem.prceValuea.text = ""
                            }

                            detailLayout.offerDetailroundingAttributeLayouta.addView(roundingAttributeItem)
                        }
                    } else {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                }

            } else {
                detailLayout.roundingSectiona.visibility = View.GONE
            }

            // Both checks below test the same textWithTitle string. This means the title and the
            // HTML description are always shown or hidden together, and both show that one string.
            if (tariffPlanModel!!.data!![position].details!!.textWithTitle != null) {
                detailLayout.textWithTitleSectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    detailLayout.text_titlea.visibility = View.VISIBLE
                    detailLayout.text_titlea.text = tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                } else {
                    detailLayout.text_titlea.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)) {
                    detailLayout.decription_texta.visibility = View.VISIBLE
                    detailLayout.decription_texta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithTitle!!)
                } else {
                    detailLayout.decription_texta.visibility = View.GONE
                }

            } else {
                detailLayout.textWithTitleSectiona.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].details!!.textWithOutTitle != null) {
                detailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)) {
                    detailLayout.textWithOutTitle_texta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithOutTitle!!)
                } else {
                    detailLayout.textWithOutTitle_texta.text = ""
                }

            } else {
                detailLayout.textWithOutTitleSectiona.visibility = View.GONE
            }

            // The points section stays visible only when textWithPoints and its pointsList are
            // non-null and the list is non-empty.
            if (tariffPlanModel!!.data!![position].details!!.textWithPoints != null) {
                if(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList != null) {
                    if(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!!.isNotEmpty()) {
                        detailLayout.textWithPointsSectionsa.visibility = View.VISIBLE
                        detailLayout.textWithPointsLayouta.removeAllViews()
                        for (i in 0 until tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!!.size) {
                            val pointsItemView = ViewItemOfferDetailBulletsItem(context!!)

                            // Null or blank points get a view that is never added. If every point
                            // is blank, the section is visible but empty.
                            if (tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!![i] != null) {

                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!![i])) {
                                    pointsItemView.bulletTexta.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.textWithPoints!!.pointsList!![i])
                                    detailLayout.textWithPointsLayouta.addView(pointsItemView)
                                } else {
                                    pointsItemView.bulletTexta.text = ""
                                }

                            } else {
                                pointsItemView.bulletTexta.text = ""
                            }

                        }
                    } else {
                        detailLayout.textWithPointsSectionsa.visibility = View.GONE
                    }
                } else {
                    detailLayout.textWithPointsSectionsa.visibility = View.GONE
                }
            } else {
                detailLayout.textWithPointsSectionsa.visibility = View.GONE
            }

            // A non-null but blank titleSubTitleValueAndDesc keeps the section visible and hides
            // only its title.
            if (tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc != null) {

                detailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc!!)) {
                    detailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                    detailLayout.titleSubTitleValueDescTitlea.text =
                        tariffPlanModel!!.data!![position].details!!.titleSubTitleValueAndDesc
                    detailLayout.titleSubTitleValueDescTitlea.isSelected = true
                } else {
                    detailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                }
            } else {
                detailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
            }

        }

    }

}
