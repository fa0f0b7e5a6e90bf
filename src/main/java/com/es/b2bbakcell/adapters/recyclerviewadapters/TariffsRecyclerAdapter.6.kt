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
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice

/**
 * This adapter shows the details of each tariff in tariffPlanModel. Both tariffPlanModel and
 * context must be assigned before any holder is bound.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The binding code reads this with !!, so it must be non-null by the time rows are bound.
     */
    var tariffPlanModel: TariffPlanModel? = null

    /**
     * This is used to inflate attribute and bullet rows and to set icons. It must be non-null once
     * those rows exist.
     */
    var context: Context? = null

    /**
     * itemView must not be null; the !! here throws on construction otherwise.
     */
    inner class IndividualViewHolder internal constructor(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {

        // Binds one tariff's details (prices, rounding, texts, bullet points and
        // title rows) into the detail layout.
        fun bindTariffDetails(detailLayout: TariffDetailLayout, position: Int) {
            // position must be a valid index into data, and that entry must have non-null details.
            // Otherwise the !! chain or the list access throws.
            if (tariffPlanModel!!.data!![position].details!!.price != null) {
                if (tariffPlanModel!!.data!![position].details!!.price!!.size > 0) {
                    detailLayout.tariff_detail_parice_layouta.setVisibility(View.VISIBLE)
                    // Holders are recycled, so rows added by an earlier bind are cleared first;
                    // without this, price rows from the previous tariff would pile up under the
                    // new ones.
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()
                    val size: Int = tariffPlanModel!!.data!![position].details!!.price!!.size
                    var counter: Int = 0
                    // A do-while runs its body once before testing, so this guard keeps it from
                    // indexing an empty list.
                    if (size > 0) {
                        do {
                            // The current counter is passed and then incremented, so indices 0 to
                            // size-1 are requested in order. A null result is skipped, and the
                            // loop still moves on.
                            val view: ViewItemTariffsDetailPrice? =
                                createPriceView(counter++, position)
                            if (view != null) {
                                detailLayout.tariff_detail_parice_layouta.addView(view)
                            }
                        } while (counter < size)
                    }
                } else {
                    detailLayout.tariff_detail_parice_layouta.setVisibility(View.GONE)
                }
            } else {
                detailLayout.tariff_detail_parice_layouta.setVisibility(View.GONE)
            }
            // The whole rounding block, including title, value, description, icon and attributes,
            // is hidden when rounding is null.
            if (tariffPlanModel!!.data!![position].details!!.rounding != null) {
                detailLayout.roundingSectiona.setVisibility(View.VISIBLE)
                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .title != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.title!!
                        )
                    ) {
                        detailLayout.roundingTitleTexta.setText(
                            tariffPlanModel!!.data!![position].details!!.rounding!!
                                .title!!
                        )
                        // A TextView only scrolls as a marquee while selected, so a long title can
                        // still be read in full.
                        detailLayout.roundingTitleTexta.setSelected(true)
                    } else {
                        // Each text is reset to empty rather than left alone. A recycled holder
                        // would otherwise keep the previous tariff's text.
                        detailLayout.roundingTitleTexta.setText("")
                    }
                } else {
                    detailLayout.roundingTitleTexta.setText("")
                }


                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .value != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.value!!
                        )
                    ) {
                        detailLayout.roundingTitleValuea.setText(
                            tariffPlanModel!!.data!![position].details!!.rounding!!
                                .value!!
                        )
                    } else {
                        detailLayout.roundingTitleValuea.setText("")
                    }
                } else {
                    detailLayout.roundingTitleValuea.setText("")
                }


                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .description != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.description!!
                        )
                    ) {
                        // Descriptions are parsed as HTML so markup in the string shows as styled
                        // text rather than raw tags.
                        detailLayout.detailRoundingDescriptiona.setText(
                            Html.fromHtml(
                                tariffPlanModel!!.data!![position].details!!
                                    .rounding!!.description!!
                            )
                        )
                    } else {
                        detailLayout.detailRoundingDescriptiona.setText("")
                    }
                } else {
                    detailLayout.detailRoundingDescriptiona.setText("")
                }


                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .iconName != null
                ) {
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!
                                .rounding!!.iconName!!
                        )
                    ) {
                        // Surrounding whitespace is trimmed from the icon name before it is looked
                        // up.
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].details!!.rounding!!
                                .iconName!!.trim(),
                            detailLayout.roundingTitleIcona,
                            context
                        )
                    }
                }
                if (tariffPlanModel!!.data!![position].details!!.rounding!!
                        .attributeList != null
                ) {
                    // An empty attribute list hides the attribute layout while the rest of the
                    // rounding section stays visible.
                    if (tariffPlanModel!!.data!![position].details!!.rounding!!
                            .attributeList!!.size > 0
                    ) {
                        detailLayout.offerDetailroundingAttributeLayouta.setVisibility(View.VISIBLE)
                        // As with the price list, old attribute rows are removed so a recycled
                        // holder shows only this tariff's rows.
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                        val size: Int = tariffPlanModel!!.data!![position].details!!
                            .rounding!!.attributeList!!.size
                        var counter: Int = 0
                        if (size > 0) {
                            do {
                                val item: ViewItemOfferDetailRoundingAttribute =
                                    ViewItemOfferDetailRoundingAttribute(context!!)
                                item.hideAZN()
                                if (tariffPlanModel!!.data!![position].details!!
                                        .rounding!!.attributeList!![counter]
                                        .title != null
                                ) {
                                    if (TextCheckerTool.hasValue(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter]
                                                .title!!
                                        )
                                    ) {
                                        item.priceSubTitlea.setText(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter]
                                                .title
                                        )
                                    } else {
                                        item.priceSubTitlea.setText("")
                                    }
                                } else {
                                    item.priceSubTitlea.setText("")
                                }

                                if (tariffPlanModel!!.data!![position].details!!
                                        .rounding!!.attributeList!![counter].value != null
                                ) {
                                    if (TextCheckerTool.hasValue(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter].value!!
                                        )
                                    ) {
                                        item.prceValuea.setText(
                                            tariffPlanModel!!.data!![position].details!!
                                                .rounding!!.attributeList!![counter].value
                                        )
                                    } else {
                                        item.prceValuea.setText("")
                                    }
                                } else {
                                    item.prceValuea.setText("")
                                }
                                detailLayout.offerDetailroundingAttributeLayouta.addView(item)
                            } while (++counter < size)
                        }
                    } else {
                        detailLayout.offerDetailroundingAttributeLayouta.setVisibility(View.GONE)
                    }
                } else {
                    detailLayout.offerDetailroundingAttributeLayouta.setVisibility(View.GONE)
                }
            } else {
                detailLayout.roundingSectiona.setVisibility(View.GONE)
            }
            if (tariffPlanModel!!.data!![position].details!!.textWithTitle != null
            ) {
                detailLayout.textWithTitleSectiona.setVisibility(View.VISIBLE)
                // The same textWithTitle string fills both the title (as plain text) and the
                // description below it (parsed as HTML).
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                    )
                ) {
                    detailLayout.text_titlea.setVisibility(View.VISIBLE)
                    detailLayout.text_titlea.setText(
                        tariffPlanModel!!.data!![position].details!!
                            .textWithTitle!!
                    )
                } else detailLayout.text_titlea.setVisibility(View.GONE)
                // This is the same test as above, so the title and description are always shown or
                // hidden together.
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!.textWithTitle!!
                    )
                ) {
                    detailLayout.decription_texta.setVisibility(View.VISIBLE)
                    detailLayout.decription_texta.setText(
                        Html.fromHtml(
                            tariffPlanModel!!.data!![position].details!!
                                .textWithTitle!!
                        )
                    )
                } else detailLayout.decription_texta.setVisibility(View.GONE)
            } else {
                detailLayout.textWithTitleSectiona.setVisibility(View.GONE)
            }
            if (tariffPlanModel!!.data!![position].details!!.textWithOutTitle != null
            ) {
                // The section stays visible even when the text has no value; only the text is
                // cleared.
                detailLayout.textWithOutTitleSectiona.setVisibility(View.VISIBLE)
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!
                            .textWithOutTitle!!
                    )
                ) {
                    detailLayout.textWithOutTitle_texta.setText(
                        Html.fromHtml(
                            tariffPlanModel!!.data!![position].details!!
                                .textWithOutTitle!!
                        )
                    )
                } else {
                    detailLayout.textWithOutTitle_texta.setText("")
                }
            } else {
                detailLayout.textWithOutTitleSectiona.setVisibility(View.GONE)
            }
            if (tariffPlanModel!!.data!![position].details!!.textWithPoints != null
            ) {
                if (tariffPlanModel!!.data!![position].details!!.textWithPoints!!
                        .pointsList != null
                ) {
                    // A present but empty list hides the section the same way a null list does.
                    if (!tariffPlanModel!!.data!![position].details!!.textWithPoints!!
                            .pointsList!!.isEmpty()
                    ) {
                        detailLayout.textWithPointsSectionsa.setVisibility(View.VISIBLE)
                        // Old bullet rows are removed before the new list is built.
                        detailLayout.textWithPointsLayouta.removeAllViews()
                        val size: Int = tariffPlanModel!!.data!![position].details!!
                            .textWithPoints!!.pointsList!!.size
                        var counter: Int = 0
                        if (size > 0) {
                            do {
                                val item: ViewItemOfferDetailBulletsItem =
                                    ViewItemOfferDetailBulletsItem(context!!)
                                if (tariffPlanModel!!.data!![position].details!!
                                        .textWithPoints!!.pointsList!![counter] != null
                                ) {
                                    if (TextCheckerTool.hasValue(
                                            tariffPlanModel!!.data!![position].details!!
                                                .textWithPoints!!.pointsList!![counter]
                                        )
                                    ) {
                                        item.bulletTexta.setText(
                                            Html.fromHtml(
                                                tariffPlanModel!!.data!![position].details!!
                                                    .textWithPoints!!.pointsList!![counter]
                                            )
                                        )
                                        // Only points with a value get a row. Null or blank points
                                        // build an item that is never added, so no empty bullet
                                        // appears. If every point is blank, the section stays
                                        // visible but holds no rows.
                                        detailLayout.textWithPointsLayouta.addView(item)
                                    } else {
                                        item.bulletTexta.setText("")
                                    }
                                } else {
                                    item.bulletTexta.setText("")
                                }
                            } while (++counter < size)
                        }
                    } else {
                        detailLayout.textWithPointsSectionsa.setVisibility(View.GONE)
                    }
                } else {
                    detailLayout.textWithPointsSectionsa.setVisibility(View.GONE)
                }
            } else {
                detailLayout.textWithPointsSectionsa.setVisibility(View.GONE)
            }
            if (tariffPlanModel!!.data!![position].details!!
                    .titleSubTitleValueAndDesc != null
            ) {
                // When the value is blank, the section stays visible with its title hidden.
                detailLayout.titleSubTitleValueDescSectiona.setVisibility(View.VISIBLE)
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.data!![position].details!!
                            .titleSubTitleValueAndDesc!!
                    )
                ) {
                    detailLayout.titleSubTitleValueDescTitlea.setVisibility(View.VISIBLE)
                    detailLayout.titleSubTitleValueDescTitlea.setText(
                        tariffPlanModel!!.data!![position].details!!
                            .titleSubTitleValueAndDesc
                    )
                    // This is set selected for the same reason as the rounding title.
                    detailLayout.titleSubTitleValueDescTitlea.setSelected(true)
                } else detailLayout.titleSubTitleValueDescTitlea.setVisibility(View.GONE)
            } else {
                detailLayout.titleSubTitleValueDescSectiona.setVisibility(View.GONE)
            }
        }
    }
}
