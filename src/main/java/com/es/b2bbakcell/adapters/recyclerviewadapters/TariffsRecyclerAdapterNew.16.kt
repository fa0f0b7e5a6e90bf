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

/**
 * Adapter whose view holder turns one Details object into the sections of a TariffDetailLayout.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // context used to build the detail item views
    var context: Context? = null

    /**
     * Binds each section of Details independently. A null section object hides its view with GONE,
     * and a non-null one shows it, so sections never depend on each other.
     */
    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Fills a tariff detail layout with its price, rounding, text, date, time,
         * roaming and free resource sections.
         */
        fun bindDetails(details: Details, tariffDetailLayout: TariffDetailLayout) {
            tariffDetailLayout.run {
                if (details.price != null && details.price!!.isNotEmpty()) {
                    tariff_detail_parice_layouta.visibility = View.VISIBLE
                    // Bound layouts are reused by the RecyclerView, so the previous item's price
                    // rows are removed first. Without this, rows would pile up on every rebind.
                    tariff_detail_parice_layouta.removeAllViews()

                    for (j in details.price!!.indices) {
                        val tariffsDetailPrice = createPriceView(details, j)
                        // createPriceView may return null for an entry. Such entries are skipped
                        // and the remaining prices are still added.
                        tariffsDetailPrice?.let { tariff_detail_parice_layouta.addView(it) }

                    }
                } else {
                    // An absent or empty price list hides the price area entirely instead of
                    // leaving stale rows from a reused layout.
                    tariff_detail_parice_layouta.visibility = View.GONE
                }

                // attribute with icon section
                if (details.rounding != null) {
                    roundingSectiona.visibility = View.VISIBLE
                    if (details.rounding!!.title != null && TextCheckerTool.hasValue(details.rounding!!.title!!)) {
                        roundingTitleTexta.text = details.rounding!!.title!!
                        // Selecting the title lets a marquee-ellipsized TextView scroll. The call
                        // has no visible effect otherwise.
                        roundingTitleTexta.isSelected = true
                    } else {
                        // Each field is written on both branches so that text from a recycled item
                        // never shows through when this item lacks the value.
                        roundingTitleTexta.text = ""
                    }

                    if (details.rounding!!.value != null && TextCheckerTool.hasValue(details.rounding!!.value!!)) {
                        roundingTitleValuea.text = details.rounding!!.value!!
                    } else {
                        roundingTitleValuea.text = ""
                    }
                    if (details.rounding!!.description != null && TextCheckerTool.hasValue(details.rounding!!.description!!)) {
                        // Description fields are parsed as HTML markup, while titles and values
                        // are set as plain text.
                        detailRoundingDescriptiona.text = Html.fromHtml(details.rounding!!.description!!)
                    } else {
                        detailRoundingDescriptiona.text = ""
                    }
                    //set icon
                    if (details.rounding!!.iconName != null && TextCheckerTool.hasValue(details.rounding!!.iconName!!)) {
                        // Leading and trailing spaces are trimmed from the icon name before it is
                        // passed to the icon lookup.
                        TariffsIconsSetterTool.setTariffsIcons(details.rounding!!.iconName!!.trim(), roundingTitleIcona, this@TariffsRecyclerAdapterNew.context)
                    }

                    // adding attributes without icon
                    if (details.rounding!!.attributeList != null && details.rounding!!.attributeList!!.isNotEmpty()) {
                        offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                        // Old rounding attribute rows are cleared before the current list is
                        // added, for the same reuse reason as the price rows.
                        offerDetailroundingAttributeLayouta.removeAllViews()
                        for (j in details.rounding!!.attributeList!!.indices) {
                            // Each attribute gets a fresh row with its currency marker hidden.
                            // Missing titles and values become empty strings rather than dropping
                            // the row.
                            val roundingAttribute = ViewItemOfferDetailRoundingAttribute(this@TariffsRecyclerAdapterNew.context!!)
                            roundingAttribute.hideAZN()

                            if (details.rounding!!.attributeList!![j].title != null && TextCheckerTool.hasValue(details.rounding!!.attributeList!![j].title!!)) {
                                roundingAttribute.priceSubTitlea.text = details.rounding!!.attributeList!![j].title
                            } else {
                                roundingAttribute.priceSubTitlea.text = ""
                            }

                            if (details.rounding!!.attributeList!![j].value != null && TextCheckerTool.hasValue(details.rounding!!.attributeList!![j].value!!)) {
                                roundingAttribute.prceValuea.text = details.rounding!!.attributeList!![j].value
                            } else {
                                roundingAttribute.prceValuea.text = ""
                            }

                            offerDetailroundingAttributeLayouta.addView(roundingAttribute)


                        }
                    } else {
                        // The attribute area is hidden only when the list is null or empty. The
                        // rounding title, value and description above still show.
                        offerDetailroundingAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    roundingSectiona.visibility = View.GONE
                }
                // attribute with icon section ends

                // Text with Title section
                if (details.textWithTitle != null) {
                    // A section is shown whenever its object exists in Details, even if every
                    // field inside it is blank. A null object hides the whole section.
                    textWithTitleSectiona.visibility = View.VISIBLE
                    if (TextCheckerTool.hasValue(details.textWithTitle!!.title)) {
                        text_titlea.visibility = View.VISIBLE
                        text_titlea.text = details.textWithTitle!!.title!!
                    } else {
                        text_titlea.visibility = View.GONE
                    }

                    if (TextCheckerTool.hasValue(details.textWithTitle!!.title)) {
                        decription_texta.visibility = View.VISIBLE
                        decription_texta.text = Html.fromHtml(details.textWithTitle!!.title!!)
                    } else {
                        decription_texta.visibility = View.GONE
                    }
                } else {
                    textWithTitleSectiona.visibility = View.GONE
                }

                // Text with Title section ends


                // text with out title section
                if (details.textWithOutTitle != null) {
                    textWithOutTitleSectiona.visibility = View.VISIBLE

                    if (TextCheckerTool.hasValue(details.textWithOutTitle!!.description)) {
                        textWithOutTitle_texta.text = Html.fromHtml(details.textWithOutTitle!!.description)
                    } else {
                        textWithOutTitle_texta.text = ""
                    }

                } else {
                    textWithOutTitleSectiona.visibility = View.GONE
                }
                // text with out title section ends

                // text with points
                if (details.textWithPoints != null) {
                    if (details.textWithPoints!!.pointsList != null && details.textWithPoints!!.pointsList!!.isNotEmpty()) {
                        textWithPointsSectionsa.visibility = View.VISIBLE
                        // Previous bullet rows are cleared before the new points are added.
                        textWithPointsLayouta.removeAllViews()
                        var j = 0
                        val n = details.textWithPoints!!.pointsList!!.size
                        while (j < n) {
                            val textPoint = ViewItemOfferDetailBulletsItem(this@TariffsRecyclerAdapterNew.context!!)
                            // Null or blank points are not added as rows. The section stays
                            // visible even when every point is skipped.
                            if (details.textWithPoints!!.pointsList!![j] != null && TextCheckerTool.hasValue(details.textWithPoints!!.pointsList!![j])) {
                                textPoint.bulletTexta.text = Html.fromHtml(details.textWithPoints!!.pointsList!![j])
                                textWithPointsLayouta.addView(textPoint)
                            } else {
                                textPoint.bulletTexta.text = ""
                            }
                            j++
                        }
                    } else {
                        // A null or empty list hides the section, the same as a null
                        // textWithPoints object.
                        textWithPointsSectionsa.visibility = View.GONE
                    }

                } else {
                    textWithPointsSectionsa.visibility = View.GONE
                }
                //end text with points

                // Title Subtitle Value And Desc
                if (details.titleSubTitleValueAndDesc != null) {
                    titleSubTitleValueDescSectiona.visibility = View.VISIBLE

                    if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.title)) {
                        titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                        titleSubTitleValueDescTitlea.text = details.titleSubTitleValueAndDesc!!.title
                        titleSubTitleValueDescTitlea.isSelected = true
                    } else {
                        titleSubTitleValueDescTitlea.visibility = View.GONE
                    }

                    // add attribute title sub title and chargess
                    if (details.titleSubTitleValueAndDesc!!.attributesList != null && details.titleSubTitleValueAndDesc!!.attributesList!!.isNotEmpty()) {
                        titleSubTitleValueDescAttributeLayouta.visibility = View.VISIBLE
                        // Previous attribute rows are cleared before this item's attributes are
                        // added.
                        titleSubTitleValueDescAttributeLayouta.removeAllViews()

                        val jj =
                                details.titleSubTitleValueAndDesc!!.attributesList!!.size - 1
                        var j = 0
                        // jj is the last index, so j runs over every attribute. For example, three
                        // attributes give jj = 2 and j = 0, 1, 2. The list was already checked to
                        // be non-empty.
                        while (j <= jj) {
                            val titleSubTitleAttribute = ViewItemOfferDetailTitleWithSubTitleDescAttribute(this@TariffsRecyclerAdapterNew.context!!)
                            if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].title)) {
                                titleSubTitleAttribute.subTitle.text = details.titleSubTitleValueAndDesc!!.attributesList!![j].title
                            } else {
                                titleSubTitleAttribute.subTitle.text = ""
                            }

                            // A blank value becomes an empty string, so a unit on its own still
                            // gets its leading space, e.g. " min".
                            var charges = if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].value)) details.titleSubTitleValueAndDesc!!.attributesList!![j].value!! else ""
                            if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].unit)) {
                                // The comparison is exact and case sensitive. Only "azn" replaces
                                // the unit text with the price icon; any other unit is appended
                                // after a space. For example, value "5" with unit "min" shows "5
                                // min", while "5" with "azn" shows "5" and the icon.
                                if (details.titleSubTitleValueAndDesc!!.attributesList!![j].unit.equals("azn")) {
                                    titleSubTitleAttribute.priceIcon.visibility = View.VISIBLE
                                } else {
                                    titleSubTitleAttribute.priceIcon.visibility = View.GONE
                                    charges += " " + details.titleSubTitleValueAndDesc!!.attributesList!![j].unit
                                }
                            } else {
                                titleSubTitleAttribute.priceIcon.visibility = View.GONE
                            }
                            titleSubTitleAttribute.value.text = charges


                            // A blank description collapses the row's description view, so the row
                            // takes only the height of its title and value.
                            if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].description)) {
                                titleSubTitleAttribute.desc_txt.visibility = View.VISIBLE
                                titleSubTitleAttribute.desc_txt.text = Html.fromHtml(details.titleSubTitleValueAndDesc!!.attributesList!![j].description)
                            } else {
                                titleSubTitleAttribute.desc_txt.visibility = View.GONE
                            }

                            titleSubTitleValueDescAttributeLayouta.addView(titleSubTitleAttribute)
                            j++
                        }
                    } else {
                        // With no attributes, only the title of this section can remain visible.
                        titleSubTitleValueDescAttributeLayouta.visibility = View.GONE
                    }
                } else {
                    titleSubTitleValueDescSectiona.visibility = View.GONE
                }
                //  titleSubTitleValueDescSection ends

                // date section
                if (details.date != null) {
                    dateSectiona.visibility = View.VISIBLE

                    // A blank description clears the text but keeps the date section and its
                    // labels in place.
                    if (TextCheckerTool.hasValue(details.date!!.description)) {
                        dateDescriptiona.text = Html.fromHtml(details.date!!.description)
                    } else {
                        dateDescriptiona.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.date!!.fromTitle)) {
                        dateFromLabela.text = details.date!!.fromTitle
                    } else {
                        dateFromLabela.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.date!!.fromValue)) {
                        // On a parse failure the error is only logged. The label text is not
                        // replaced, so it keeps whatever it held before this bind.
                        try {
                            dateFromValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(details.date!!.fromValue!!)
                        } catch (e: ParseException) {
                            BakcellLogger.logE("tariffs", "parse error 5672:::" + e.message, "TariffsAdapter New",
                                    "cin details")
                        }

                    } else {
                        dateFromValuea.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.date!!.toTitle)) {
                        dateToLabela.text = details.date!!.toTitle
                    } else {
                        dateToLabela.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.date!!.toValue)) {
                        try {
                            dateToValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(details.date!!.toValue!!)
                        } catch (e: ParseException) {
                            BakcellLogger.logE("tariffs", "parse error 2307:::" + e.message, "TariffsAdapter New",
                                    "cin details")
                        }

                    } else {
                        dateToValuea.text = ""
                    }


                } else {
                    dateSectiona.visibility = View.GONE
                }
                // date section ends

                // time section
                if (details.time != null) {
                    timeSectiona.visibility = View.VISIBLE

                    if (TextCheckerTool.hasValue(details.time!!.description)) {
                        timeDescriptiona.text = Html.fromHtml(details.time!!.description)
                    } else {
                        timeDescriptiona.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.time!!.fromTitle)) {
                        timefromLabela.text = details.time!!.fromTitle
                    } else {
                        timefromLabela.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.time!!.fromValue)) {
                        // Unlike the date section, time values are shown exactly as received, with
                        // no parsing.
                        timefromValuea.text = details.time!!.fromValue
                    } else {
                        timefromValuea.text = ""
                    }
                    if (TextCheckerTool.hasValue(details.time!!.toTitle)) {
                        timetoLabela.text = details.time!!.toTitle
                    } else {
                        timetoLabela.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.time!!.toValue)) {
                        timetoValuea.text = details.time!!.toValue
                    } else {
                        timetoValuea.text = ""
                    }

                } else {
                    timeSectiona.visibility = View.GONE
                }
                // time section ends

                // roaming section new
                if (details.roamingDetails != null) {

                    roamingSectiona.visibility = View.VISIBLE

                    if (TextCheckerTool.hasValue(details.roamingDetails!!.descriptionAbove)) {
                        roamingDescriptionAbovea.visibility = View.VISIBLE
                        roamingDescriptionAbovea.text = Html.fromHtml(details.roamingDetails!!.descriptionAbove)
                    } else {
                        roamingDescriptionAbovea.visibility = View.GONE
                    }

                    if (TextCheckerTool.hasValue(details.roamingDetails!!.descriptionBelow)) {
                        roamingDescriptionBelowa.visibility = View.VISIBLE
                        roamingDescriptionBelowa.text = Html.fromHtml(details.roamingDetails!!.descriptionBelow)
                    } else {
                        roamingDescriptionBelowa.visibility = View.GONE
                    }

                    // adding roaming countries
                    if (details.roamingDetails!!.roamingDetailsCountriesList != null) {
                        // An empty country list hides only the country area. The roaming
                        // descriptions above and below stay as set.
                        if (details.roamingDetails!!.roamingDetailsCountriesList!!.size > 0) {
                            roamingCountryLayouta.visibility = View.VISIBLE
                            // Country rows from the previous bind are removed before the new ones
                            // are added.
                            roamingCountryLayouta.removeAllViews()

                            val jj = details.roamingDetails!!.roamingDetailsCountriesList!!.size - 1
                            var j = 0
                            // Same bounds as the attribute loop: jj is size - 1, and the size > 0
                            // check above guarantees at least one pass.
                            while (j <= jj) {

                                val viewItemOfferDetailRoamingCountries = ViewItemOfferDetailRoamingCountries(this@TariffsRecyclerAdapterNew.context!!)

                                if (TextCheckerTool.hasValue(details.roamingDetails!!.roamingDetailsCountriesList!![j].countryName)) {
                                    viewItemOfferDetailRoamingCountries.countryName.text = details.roamingDetails!!.roamingDetailsCountriesList!![j].countryName
                                } else {
                                    viewItemOfferDetailRoamingCountries.countryName.text = ""
                                }

                                if (TextCheckerTool.hasValue(details.roamingDetails!!.roamingDetailsCountriesList!![j].flag)) {
                                    viewItemOfferDetailRoamingCountries.countryFlag.setImageDrawable(GetImageFromAssetsTool.getImageFromAssests(this@TariffsRecyclerAdapterNew.context!!, details.roamingDetails!!.roamingDetailsCountriesList!![j].flag!!))
                                } else {
                                    // When no flag name is given, a placeholder flag is set so
                                    // that a reused row never keeps another country's flag.
                                    viewItemOfferDetailRoamingCountries.countryFlag.setImageResource(R.drawable.dummy_flag)
                                }

                                // adding operators
                                if (details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList != null) {
                                    if (details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!!.size > 0) {
                                        viewItemOfferDetailRoamingCountries.operatorLayout.visibility = View.VISIBLE
                                        // The operator area is cleared per country row. This
                                        // matters only if the row view is reused; freshly created
                                        // rows start empty.
                                        viewItemOfferDetailRoamingCountries.operatorLayout.removeAllViews()

                                        val ll = details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!!.size - 1
                                        var k = 0
                                        while (k <= ll) {
                                            // Blank operator names are skipped. Each kept name
                                            // becomes its own right-aligned text view in the
                                            // country's operator area.
                                            if (TextCheckerTool.hasValue(details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!![k])) {
                                                val operatorText = BakcellTextViewNormal(this@TariffsRecyclerAdapterNew.context)
                                                operatorText.text = details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!![k]
                                                operatorText.gravity = Gravity.RIGHT
                                                viewItemOfferDetailRoamingCountries.operatorLayout.addView(operatorText)
                                            }
                                            k++
                                        }
                                    } else {
                                        viewItemOfferDetailRoamingCountries.operatorLayout.visibility = View.GONE
                                    }
                                } else {
                                    // A null operator list is treated the same as an empty one:
                                    // the operator area is hidden for that country.
                                    viewItemOfferDetailRoamingCountries.operatorLayout.visibility = View.GONE
                                }
                                // end adding operators

                                roamingCountryLayouta.addView(viewItemOfferDetailRoamingCountries)
                                j++
                            }
                        } else {
                            roamingCountryLayouta.visibility = View.GONE
                        }
                    } else {
                        roamingCountryLayouta.visibility = View.GONE
                    }
                    // adding roaming countries  ends

                } else {
                    roamingSectiona.visibility = View.GONE
                }
                // roaming section new  ends

                // free Resource validity
                if (details.freeResourceValidity != null) {
                    freeResourceValiditySectiona.visibility = View.VISIBLE

                    if (TextCheckerTool.hasValue(details.freeResourceValidity!!.title)) {
                        freeResourceTitlea.text = details.freeResourceValidity!!.title
                    } else {
                        freeResourceTitlea.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.freeResourceValidity!!.titleValue)) {
                        freeResourceValuea.text = details.freeResourceValidity!!.titleValue
                    } else {
                        freeResourceValuea.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.freeResourceValidity!!.subTitle)) {
                        onnetTitlea.text = details.freeResourceValidity!!.subTitle
                    } else {
                        onnetTitlea.text = ""
                    }

                    if (TextCheckerTool.hasValue(details.freeResourceValidity!!.subTitleValue)) {
                        onnetValuea.text = details.freeResourceValidity!!.subTitleValue
                    } else {
                        onnetValuea.text = ""
                    }

                    // The description collapses with GONE when blank. The other fields above only
                    // clear their text and keep their space.
                    if (TextCheckerTool.hasValue(details.freeResourceValidity!!.description)) {
                        freeResourceDescriptiona.visibility = View.VISIBLE
                        freeResourceDescriptiona.text = Html.fromHtml(details.freeResourceValidity!!.description)
                    } else {
                        freeResourceDescriptiona.visibility = View.GONE
                    }

                } else {
                    freeResourceValiditySectiona.visibility = View.GONE
                }
                // free Resource validity  ends


            }
        }

    }
}
