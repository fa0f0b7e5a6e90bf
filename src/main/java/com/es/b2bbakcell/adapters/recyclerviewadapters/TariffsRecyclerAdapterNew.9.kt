package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Details
import com.es.b2bbakcell.tools.DateFromClientSideTool
import com.es.b2bbakcell.tools.GetImageFromAssetsTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailRoamingCountries
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailRoundingAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailTitleWithSubTitleDescAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import java.text.ParseException

// Part of the adapter's KlassPostPaidViewHolder: it binds one Details record to a
// TariffDetailLayout, filling each section (price, rounding, texts, points, dates,
// time, roaming and free resources) or hiding it when it has no data.
class TariffsRecyclerAdapterNew :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null

    /**
     * Declared inner so it can read the adapter's context when building row views.
     */
    inner class KlassPostPaidViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Every section follows the same pattern. A null section object hides the whole section. A
         * present one is made visible, and each field is either set or reset to "", so a reused
         * holder never shows text from an earlier record. Descriptions go through Html.fromHtml;
         * titles and values are shown as plain text.
         */
        fun bindDetails(getDetails: Details, detal: TariffDetailLayout) {

            // A null price list and an empty one are treated the same: the price layout is hidden.
            if (getDetails.price != null && getDetails.price!!.isNotEmpty()) {
                detal.tariff_detail_parice_layouta.visibility = View.VISIBLE
                // A recycled holder keeps the price rows from its last bind. Clearing first means
                // each bind shows only this record's prices.
                detal.tariff_detail_parice_layouta.removeAllViews()
                // The size is read again after the null check. length > 0 repeats the outer
                // isNotEmpty test, so the do-while body always runs at least once.
                val length = getDetails.price?.size ?: 0
                if (length > 0) {
                    var i = 0

                    do {
                        val priceView = createPriceView(getDetails, i)
                        // createPriceView can return null for an entry. Such entries are skipped,
                        // so fewer rows than price.size may appear.
                        if (priceView != null) {
                            detal.tariff_detail_parice_layouta.addView(priceView)
                        }
                        ++i
                    } while (i < length)

                }

            } else {
                detal.tariff_detail_parice_layouta.visibility = View.GONE
            }


            // A rounding object with all fields blank still shows the section, with empty texts.
            if (getDetails.rounding != null) {
                detal.roundingSectiona.visibility = View.VISIBLE
                if (getDetails.rounding?.title != null && TextCheckerTool.hasValue(getDetails.rounding?.title)) {
                    detal.roundingTitleTexta.text = getDetails.rounding?.title
                    // Selecting the TextView is what lets a marquee scroll if one is set. It is
                    // done only when a title is present.
                    detal.roundingTitleTexta.isSelected = true
                } else {
                    detal.roundingTitleTexta.text = ""
                }
                if (getDetails.rounding?.value != null && TextCheckerTool.hasValue(getDetails.rounding?.value)) {
                    detal.roundingTitleValuea.text = getDetails.rounding?.value
                } else {
                    detal.roundingTitleValuea.text = ""
                }
                if (getDetails.rounding?.description != null && TextCheckerTool.hasValue(getDetails.rounding?.description)) {
                    detal.detailRoundingDescriptiona.text = Html.fromHtml(getDetails.rounding?.description)
                } else {
                    detal.detailRoundingDescriptiona.text = ""
                }
                if (getDetails.rounding?.iconName != null && TextCheckerTool.hasValue(getDetails.rounding?.iconName)) {
                    // The name is trimmed before the icon lookup. A blank iconName leaves the icon
                    // view as it was.
                    TariffsIconsSetterTool.setTariffsIcons(getDetails.rounding!!.iconName!!.trim(), detal.roundingTitleIcona, context)
                }


                if (getDetails.rounding?.attributeList != null && getDetails.rounding?.attributeList!!.isNotEmpty()) {
                    detal.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                    // Cleared before refilling so rows from a reused holder do not pile up.
                    detal.offerDetailroundingAttributeLayouta.removeAllViews()
                    val length = getDetails.rounding?.attributeList?.size
                        ?: 0
                    if (length > 0) {
                        var i = 0

                        do {
                            // context must be set on the adapter before binding any section with
                            // list rows. Otherwise the !! throws.
                            val view = ViewItemOfferDetailRoundingAttribute(context!!)
                            // Every rounding row calls hideAZN, whatever its content. The
                            // title/subtitle section instead decides the price icon per row from
                            // its unit.
                            view.hideAZN()
                            if (getDetails.rounding?.attributeList?.get(i)?.title != null
                                && TextCheckerTool.hasValue(getDetails.rounding?.attributeList?.get(i)?.title)
                            )
                                view.priceSubTitlea.text =
                                    getDetails.rounding?.attributeList?.get(i)?.title
                            else
                                view.priceSubTitlea.text = ""


                            if (getDetails.rounding?.attributeList?.get(i)?.value != null && TextCheckerTool.hasValue(
                                    getDetails.rounding?.attributeList?.get(i)?.value
                                )
                            )
                                view.prceValuea.text = getDetails.rounding?.attributeList?.get(i)?.value
                            else
                                view.prceValuea.text = ""


                            detal.offerDetailroundingAttributeLayouta.addView(view)
                            // The break comes before the increment, so get(i) is never called with
                            // i == length. With 2 attributes, rows 0 and 1 are added, then 1 + 1
                            // >= 2 stops.
                            if (i + 1 >= length) {
                                break
                            }

                            ++i
                        } while (true)
                    }
                } else {
                    detal.offerDetailroundingAttributeLayouta.visibility = View.GONE
                }


            } else {
                detal.roundingSectiona.visibility = View.GONE
            }
            if (getDetails.textWithTitle != null) {
                detal.textWithTitleSectiona.visibility = View.VISIBLE
                // The title row is hidden rather than blanked when there is no title, so no empty
                // line is left.
                if (TextCheckerTool.hasValue(getDetails.textWithTitle?.title)) {
                    detal.text_titlea.visibility = View.VISIBLE
                    detal.text_titlea.text = getDetails.textWithTitle?.title
                } else {
                    detal.text_titlea.visibility = View.GONE
                }


                if (TextCheckerTool.hasValue(getDetails.textWithTitle?.title)) {
                    detal.decription_texta.visibility = View.VISIBLE
                    detal.decription_texta.text = Html.fromHtml(getDetails.textWithTitle?.title)
                } else {
                    detal.decription_texta.visibility = View.GONE
                }


            } else {
                detal.textWithTitleSectiona.visibility = View.GONE
            }
            if (getDetails.textWithOutTitle != null) {
                detal.textWithOutTitleSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(getDetails.textWithOutTitle?.description)) {
                    detal.textWithOutTitle_texta.text =
                        Html.fromHtml(getDetails.textWithOutTitle?.description)
                } else {
                    detal.textWithOutTitle_texta.text = ""
                }

            } else {
                detal.textWithOutTitleSectiona.visibility = View.GONE
            }
            // A null textWithPoints and an empty points list both hide the points section.
            if (getDetails.textWithPoints != null) {
                if (getDetails.textWithPoints?.pointsList != null && getDetails.textWithPoints?.pointsList!!.isNotEmpty()) {
                    detal.textWithPointsSectionsa.visibility = View.VISIBLE
                    // Cleared before refilling so bullets from a reused holder do not pile up.
                    detal.textWithPointsLayouta.removeAllViews()
                    val pointCount = getDetails.textWithPoints?.pointsList?.size
                        ?: 0
                    if (pointCount > 0) {
                        var pointIndex = 0

                        do {
                            val bulletItem = ViewItemOfferDetailBulletsItem(context!!)
                            if (getDetails.textWithPoints?.pointsList?.get(pointIndex) != null && TextCheckerTool.hasValue(
                                    getDetails.textWithPoints?.pointsList?.get(pointIndex)
                                )
                            ) {
                                bulletItem.bulletTexta.text =
                                    Html.fromHtml(getDetails.textWithPoints?.pointsList?.get(pointIndex))
                                // Only points with text are added. A blank entry still creates a
                                // bullet view, but it is never attached, so no empty bullet
                                // appears.
                                detal.textWithPointsLayouta.addView(bulletItem)
                            } else {
                                bulletItem.bulletTexta.text = ""
                            }

                            // The break comes before the increment, so pointIndex never goes past
                            // pointCount - 1.
                            if (pointIndex + 1 >= pointCount) {
                                break
                            }

                            ++pointIndex
                        } while (true)
                    }
                } else {
                    detal.textWithPointsSectionsa.visibility = View.GONE
                }
            } else {
                detal.textWithPointsSectionsa.visibility = View.GONE
            }

            if (getDetails.titleSubTitleValueAndDesc != null) {
                detal.titleSubTitleValueDescSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.title)) {
                    detal.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                    detal.titleSubTitleValueDescTitlea.text =
                        getDetails.titleSubTitleValueAndDesc?.title
                    // Selected for the same reason as the rounding title: a marquee, if
                    // configured, needs the view selected.
                    detal.titleSubTitleValueDescTitlea.isSelected = true
                } else {
                    detal.titleSubTitleValueDescTitlea.visibility = View.GONE
                }


                // A null or empty attribute list hides only the attribute layout. The section and
                // its title stay visible.
                if (getDetails.titleSubTitleValueAndDesc?.attributesList != null) {
                    if (getDetails.titleSubTitleValueAndDesc?.attributesList!!.size > 0) {
                        detal.titleSubTitleValueDescAttributeLayouta.visibility = View.VISIBLE
                        detal.titleSubTitleValueDescAttributeLayouta.removeAllViews()
                        val lastAttributeIndex =
                            getDetails.titleSubTitleValueAndDesc?.attributesList!!.size - 1
                        // The list is known to be non-empty here, so lastAttributeIndex is at
                        // least 0 and the loop body runs at least once.
                        if (lastAttributeIndex >= 0) {
                            var attributeIndex = 0

                            do {
                                val view = ViewItemOfferDetailTitleWithSubTitleDescAttribute(
                                    context!!
                                )
                                if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title)) {
                                    view.subTitle.text =
                                        getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title
                                } else {
                                    view.subTitle.text = ""
                                }
                                var valueText = if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title)) {
                                    getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title!!
                                } else {
                                    ""
                                }

                                if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].title)) {
                                    // The unit match ignores case, so "AZN" and "azn" both show
                                    // the price icon and add no unit text. Any other unit is
                                    // appended after a space: text "5" with unit "GB" shows "5
                                    // GB".
                                    if (getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].unit.equals("azn", true)
                                    ) {
                                        view.priceIcon.visibility = View.VISIBLE
                                    } else {
                                        view.priceIcon.visibility = View.GONE
                                        valueText = valueText + " " + getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].unit
                                    }
                                } else {

                                    // With no text, the price icon is hidden and the value is set
                                    // to "".
                                    view.priceIcon.visibility = View.GONE
                                }
                                view.value.text = valueText

                                if (TextCheckerTool.hasValue(getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].description)) {
                                    view.desc_txt.visibility = View.VISIBLE
                                    view.desc_txt.text = Html.fromHtml(
                                        getDetails.titleSubTitleValueAndDesc?.attributesList!![attributeIndex].description
                                    )
                                } else {
                                    view.desc_txt.visibility = View.GONE
                                }

                                detal.titleSubTitleValueDescAttributeLayouta.addView(view)
                                // The post-increment compares the old index, so the row at
                                // lastAttributeIndex is still added before the break. With 3
                                // attributes, lastAttributeIndex is 2: rows 0, 1 and 2 are added,
                                // then 2 >= 2 ends the loop.
                                if (attributeIndex++ >= lastAttributeIndex) {
                                    break
                                }
                            } while (true)
                        }
                    } else {
                        detal.titleSubTitleValueDescAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    detal.titleSubTitleValueDescAttributeLayouta.visibility = View.GONE
                }
            } else {
                detal.titleSubTitleValueDescSectiona.visibility = View.GONE
            }
            if (getDetails.date != null) {
                detal.dateSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(getDetails.date?.description)) {
                    detal.dateDescriptiona.text =
                        Html.fromHtml(getDetails.date?.description)
                } else {
                    detal.dateDescriptiona.text = ""
                }
                if (TextCheckerTool.hasValue(getDetails.date?.fromTitle)) {
                    detal.dateFromLabela.text = getDetails.date?.fromTitle
                } else {
                    detal.dateFromLabela.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.date?.fromValue)) {
                    // A date that fails to parse is only logged. The value view keeps whatever
                    // text it already had, because it is not reset to "" here.
                    try {
                        // The raw fromValue is shown only after DateFromClientSideTool reformats
                        // it. The time values below are shown exactly as received.
                        detal.dateFromValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(getDetails.date!!.fromValue!!
                        )
                    } catch (error: ParseException) {
                        BakcellLogger.logE(
                            "tariffs",
                            "parse exception error 345:::" + error.message,
                            "tariffs adapter new",
                            "setdetails methods"
                        )

                    }

                } else {
                    detal.dateFromValuea.text = ""
                }


                if (TextCheckerTool.hasValue(getDetails.date?.toTitle)) {
                    detal.dateToLabela.text = getDetails.date?.toTitle
                } else {
                    detal.dateToLabela.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.date?.toValue)) {
                    try {
                        // Same handling as the from-date: on ParseException the to-value view is
                        // left as it was.
                        detal.dateToValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(getDetails.date!!.toValue!!)
                    } catch (error: ParseException) {
                        BakcellLogger.logE(
                            "tariffs",
                            "parse exception error 444:::" + error.message,
                            "tariffs adapter new",
                            "setdetails methods"
                        )
                    }

                } else {
                    detal.dateToValuea.text = ""
                }
            } else {
                detal.dateSectiona.visibility = View.GONE
            }
            if (getDetails.time != null) {
                detal.timeSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(getDetails.time?.description)) {
                    detal.timeDescriptiona.text = Html.fromHtml(getDetails.time?.description)
                } else {
                    detal.timeDescriptiona.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.time?.fromTitle)) {
                    detal.timefromLabela.text = getDetails.time?.fromTitle
                } else {
                    detal.timefromLabela.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.time?.fromValue)) {
                    // Time values are not parsed, so they cannot fail the way the date values can.
                    detal.timefromValuea.text = getDetails.time?.fromValue
                } else {
                    detal.timefromValuea.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.time?.toTitle)) {
                    detal.timetoLabela.text = getDetails.time?.toTitle
                } else {
                    detal.timetoLabela.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.time?.toValue)) {
                    detal.timetoValuea.text = getDetails.time?.toValue
                } else {
                    detal.timetoValuea.text = ""
                }
            } else {
                detal.timeSectiona.visibility = View.GONE
            }
            if (getDetails.roamingDetails != null) {
                detal.roamingSectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(getDetails.roamingDetails?.descriptionAbove)) {
                    // The descriptions above and below the countries are hidden, not blanked, when
                    // absent.
                    detal.roamingDescriptionAbovea.visibility = View.VISIBLE
                    detal.roamingDescriptionAbovea.text =
                        Html.fromHtml(getDetails.roamingDetails?.descriptionAbove)
                } else {
                    detal.roamingDescriptionAbovea.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(getDetails.roamingDetails?.descriptionBelow)) {
                    detal.roamingDescriptionBelowa.visibility = View.VISIBLE
                    detal.roamingDescriptionBelowa.text =
                        Html.fromHtml(getDetails.roamingDetails?.descriptionBelow)
                } else {
                    detal.roamingDescriptionBelowa.visibility = View.GONE
                }

                // A null or empty country list hides only the country layout. The above/below
                // descriptions can still show.
                if (getDetails.roamingDetails?.roamingDetailsCountriesList != null) {
                    if (getDetails.roamingDetails?.roamingDetailsCountriesList!!.size > 0) {
                        detal.roamingCountryLayouta.visibility = View.VISIBLE
                        detal.roamingCountryLayouta.removeAllViews()
                        val lastCountryIndex =
                            getDetails.roamingDetails!!.roamingDetailsCountriesList!!.size - 1
                        if (lastCountryIndex >= 0) {
                            var countryIndex = 0

                            do {
                                val view = ViewItemOfferDetailRoamingCountries(
                                    context!!
                                )
                                if (TextCheckerTool.hasValue(getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.countryName)) {
                                    view.countryName.text =
                                        getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.countryName
                                } else {
                                    view.countryName.text = ""
                                }
                                // The flag name is used to load an image from assets.
                                if (TextCheckerTool.hasValue(getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.flag)) {
                                    view.countryFlag.setImageDrawable(
                                        GetImageFromAssetsTool.getImageFromAssests(
                                            context!!, getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.flag!!
                                        )
                                    )
                                } else {
                                    // With no flag name, a placeholder drawable is set, so the
                                    // view never shows an empty or reused flag.
                                    view.countryFlag.setImageResource(R.drawable.dummy_flag)
                                }


                                // A null or empty operator list hides the operator area for that
                                // country only.
                                if (getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList != null) {
                                    if (getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList?.size!! > 0) {
                                        view.operatorLayout.visibility = View.VISIBLE
                                        // Each country view is new, but the operator list is still
                                        // cleared before rows are added.
                                        view.operatorLayout.removeAllViews()
                                        val lastOperatorIndex =
                                            getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList!!.size - 1
                                        if (lastOperatorIndex >= 0) {
                                            var operatorIndex = 0

                                            do {
                                                // Blank operator names are skipped, so a country can
                                                // show fewer operators than its list holds.
                                                if (TextCheckerTool.hasValue(getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList!![operatorIndex])) {
                                                    val operatorView = BakcellTextViewNormal(context)
                                                    operatorView.text =
                                                        getDetails.roamingDetails?.roamingDetailsCountriesList!![countryIndex]?.operatorList!![operatorIndex]
                                                    // Operator names are right-aligned within the
                                                    // country row.
                                                    operatorView.gravity = Gravity.RIGHT
                                                    view.operatorLayout.addView(operatorView)
                                                }
                                            } while (operatorIndex++ < lastOperatorIndex)

                                        }
                                    } else {
                                        view.operatorLayout.visibility = View.GONE
                                    }
                                } else {
                                    view.operatorLayout.visibility = View.GONE
                                }
                                detal.roamingCountryLayouta.addView(view)
                                // Same post-increment pattern as the attribute loop: the last
                                // country row is added before the loop breaks.
                                if (countryIndex++ >= lastCountryIndex) {
                                    break
                                }
                            } while (true)
                        }
                    } else {
                        detal.roamingCountryLayouta.visibility = View.GONE
                    }
                } else {
                    detal.roamingCountryLayouta.visibility = View.GONE
                }
            } else {
                detal.roamingSectiona.visibility = View.GONE
            }


            // A null freeResourceValidity hides the whole section.
            if (getDetails.freeResourceValidity != null) {
                detal.freeResourceValiditySectiona.visibility = View.VISIBLE

                if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.title)) {
                    detal.freeResourceTitlea.text = getDetails.freeResourceValidity?.title
                } else {
                    detal.freeResourceTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.titleValue)) {
                    detal.freeResourceValuea.text = getDetails.freeResourceValidity?.titleValue
                } else {
                    detal.freeResourceValuea.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.subTitle)) {
                    detal.onnetTitlea.text = getDetails.freeResourceValidity?.subTitle
                } else {
                    detal.onnetTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.subTitleValue)) {
                    detal.onnetValuea.text = getDetails.freeResourceValidity?.subTitleValue
                } else {
                    detal.onnetValuea.text = ""
                }


                // The description is hidden when absent, while the title and value fields are
                // reset to "" and stay in place.
                if (TextCheckerTool.hasValue(getDetails.freeResourceValidity?.description)) {
                    detal.freeResourceDescriptiona.visibility = View.VISIBLE
                    detal.freeResourceDescriptiona.text =
                        Html.fromHtml(getDetails.freeResourceValidity?.description)
                } else {
                    detal.freeResourceDescriptiona.visibility = View.GONE
                }

            } else {
                detal.freeResourceValiditySectiona.visibility = View.GONE
            }

        }
    }
}
