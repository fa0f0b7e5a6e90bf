/*
 * Fills a tariff's detail layout from a Details object, inside a RecyclerView adapter backed by a
 * list of TariffData. fillDetailLayout goes through optional sections in a fixed order: prices,
 * rounding, text with title, text without title, bullet points, title/subtitle/value/description
 * attributes, date range, time range, roaming countries and free resource validity. A section
 * whose object is present is made VISIBLE, and a null one is set to GONE. A list-backed section
 * empties its container and then adds one child view per usable entry. Most text fields that fail
 * TextCheckerTool.hasValue are set to an empty string or hidden, so a reused layout does not keep
 * another tariff's text in them, and the adapter's context must be assigned before binding.
 */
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
import net.cachapa.expandablelayout.ExpandableLayout
import java.text.ParseException

/**
 * The adapter holds its rows in DATASET, a var, so the whole list reference can be replaced and
 * not only its contents.
 */
class TariffsRecyclerAdapterNew (private var DATASET: ArrayList<TariffData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable context used to build row views, icons and flags. It starts null, and
     * fillDetailLayout dereferences it with !! as soon as a rounding, points, attribute or roaming
     * list has entries, so it must be assigned before any such binding.
     */
    var context: Context? = null


    /**
     * Inner class, so its methods read the adapter's context directly rather than taking it as a
     * parameter.
     */
    inner class CorporateViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * These expandable layouts start as null, so any code reading them needs a null check or
         * must assign them first.
         */
        var itemLayout: ExpandableLayout? = null
        var expandablePaygPriceLayout: ExpandableLayout? = null
        var detailLayout2: ExpandableLayout? = null
        /**
         * Writes every section of detailLayout from details, in order. Each section reads only its
         * own sub-object of details, so a null or empty section never hides or changes another
         * section. Rows are rebuilt from scratch on each call, so calling it again with the same
         * layout gives the same result rather than doubling the rows.
         */
        fun fillDetailLayout(details: Details, detailLayout: TariffDetailLayout) {
            //PRICES SECTION
            if (details.price != null && details.price!!.isNotEmpty()) {
                detailLayout.tariff_detail_parice_layouta.visibility = View.VISIBLE
                // The container is emptied before rows are added; without this, binding a recycled
                // holder a second time would append a second copy of the price rows.
                detailLayout.tariff_detail_parice_layouta.removeAllViews()
                val pricesListSize = details.price!!.size
                if (pricesListSize > 0) {
                    for (j in 0 until pricesListSize) {
                        // buildPriceView may return null for entry j, and a null result is
                        // skipped. With three prices and one null result, the container ends up
                        // with two rows.
                        val viewItem = buildPriceView(details, j)
                        if (null != viewItem)
                            detailLayout.tariff_detail_parice_layouta.addView(viewItem)
                    }
                }
            } else {
                // A null or empty price list hides the whole price container.
                detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
            }
            //ROUNDING SECTION
            if (details.rounding != null) {
                detailLayout.roundingSectiona.visibility = View.VISIBLE
                if (details.rounding!!.title != null && TextCheckerTool.hasValue(details.rounding!!.title!!)) {
                    detailLayout.roundingTitleTexta.text = details.rounding!!.title!!
                    // Selecting the TextView is what lets a marquee ellipsize, if its layout sets
                    // one, start scrolling a long title.
                    detailLayout.roundingTitleTexta.isSelected = true
                } else
                    detailLayout.roundingTitleTexta.text = ""
                if (details.rounding!!.value != null && TextCheckerTool.hasValue(details.rounding!!.value!!))
                    detailLayout.roundingTitleValuea.text = details.rounding!!.value!!
                else
                    detailLayout.roundingTitleValuea.text = ""
                if (details.rounding!!.description != null && TextCheckerTool.hasValue(details.rounding!!.description!!))
                    // Rounding descriptions may carry HTML markup, which Html.fromHtml turns into
                    // styled text.
                    detailLayout.detailRoundingDescriptiona.text = Html.fromHtml(details.rounding!!.description!!)
                else
                    detailLayout.detailRoundingDescriptiona.text = ""
                if (details.rounding!!.iconName != null && TextCheckerTool.hasValue(details.rounding!!.iconName!!)) {
                    // The icon name is trimmed so stray spaces around it are not passed to
                    // TariffsIconsSetterTool. When no icon name is present, the icon view is left
                    // as it is.
                    TariffsIconsSetterTool.setTariffsIcons(details.rounding!!.iconName!!.trim(), detailLayout.roundingTitleIcona, context)
                }

                // A rounding object with a null or empty attribute list still shows its title,
                // value and description, and only the attribute container is hidden.
                if (details.rounding!!.attributeList != null && details.rounding!!.attributeList!!.isNotEmpty()) {
                    detailLayout.offerDetailroundingAttributeLayouta.visibility = View.VISIBLE
                    detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                    val attributeListsize = details.rounding!!.attributeList!!.size
                    if (attributeListsize > 0) {
                        for (j in 0 until attributeListsize) {

                            // A new row view is created for each attribute, and hideAZN is called
                            // on it before its texts are set.
                            val view = ViewItemOfferDetailRoundingAttribute(context!!)

                            view.hideAZN()

                            // A blank title or value shows as an empty string, so the row still
                            // appears with whatever half is present.
                            if (details.rounding!!.attributeList!![j].title != null && TextCheckerTool.hasValue(details.rounding!!.attributeList!![j].title!!))
                                view.priceSubTitlea.text = details.rounding!!.attributeList!![j].title
                            else
                                view.priceSubTitlea.text = ""
                            if (details.rounding!!.attributeList!![j].value != null && TextCheckerTool.hasValue(details.rounding!!.attributeList!![j].value!!))
                                view.prceValuea.text = details.rounding!!.attributeList!![j].value
                            else
                                view.prceValuea.text = ""
                            detailLayout.offerDetailroundingAttributeLayouta.addView(view)
                        }
                    }
                } else {
                    detailLayout.offerDetailroundingAttributeLayouta.visibility = View.GONE
                }
            } else {
                detailLayout.roundingSectiona.visibility = View.GONE
            }
            //TEXT WITH TITLE SECTION
            if (details.textWithTitle != null) {
                // textWithTitle only needs to be non-null to show its section, and the title and
                // description views inside it are each hidden separately.
                detailLayout.textWithTitleSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.textWithTitle!!.title)) {
                    detailLayout.text_titlea.visibility = View.VISIBLE
                    detailLayout.text_titlea.text = details.textWithTitle!!.title!!
                } else {
                    detailLayout.text_titlea.visibility = View.GONE
                }
                if (TextCheckerTool.hasValue(details.textWithTitle!!.title)) {
                    detailLayout.decription_texta.visibility = View.VISIBLE
                    detailLayout.decription_texta.text = Html.fromHtml(details.textWithTitle!!.title!!)
                } else {
                    detailLayout.decription_texta.visibility = View.GONE
                }
            } else {
                detailLayout.textWithTitleSectiona.visibility = View.GONE
            }

            //TEXT WITHOUT TITLE SECTION
            if (details.textWithOutTitle != null) {
                // The section stays visible even when the description is blank, in which case it
                // shows empty text.
                detailLayout.textWithOutTitleSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.textWithOutTitle!!.description))
                    detailLayout.textWithOutTitle_texta.text = Html.fromHtml(details.textWithOutTitle!!.description)
                else
                    detailLayout.textWithOutTitle_texta.text = ""
            } else {
                detailLayout.textWithOutTitleSectiona.visibility = View.GONE
            }

            //TEXT WITH POINTS SECTION
            if (details.textWithPoints != null) {
                // A textWithPoints object whose list is null or empty still hides the section, the
                // same as a null object.
                if (details.textWithPoints!!.pointsList != null && details.textWithPoints!!.pointsList!!.isNotEmpty()) {
                    detailLayout.textWithPointsSectionsa.visibility = View.VISIBLE
                    detailLayout.textWithPointsLayouta.removeAllViews()
                    val listSize = details.textWithPoints!!.pointsList!!.size
                    if (listSize > 0) {
                        for (j in 0 until listSize) {
                            val view = ViewItemOfferDetailBulletsItem(context!!)
                            // Only entries that pass the null and hasValue checks are added, so
                            // ["a", "", "b"] produces two bullets. A blank entry gets a view that
                            // is never attached.
                            if (details.textWithPoints!!.pointsList!![j] != null && TextCheckerTool.hasValue(details.textWithPoints!!.pointsList!![j])) {
                                view.bulletTexta.text = Html.fromHtml(details.textWithPoints!!.pointsList!![j])
                                detailLayout.textWithPointsLayouta.addView(view)
                            } else
                                view.bulletTexta.text = ""

                        }
                    }
                } else {
                    detailLayout.textWithPointsSectionsa.visibility = View.GONE
                }
            } else {
                detailLayout.textWithPointsSectionsa.visibility = View.GONE
            }

            //TITLE SUBTITLE VALUE AND DESC SECTION
            if (details.titleSubTitleValueAndDesc != null) {
                detailLayout.titleSubTitleValueDescSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.title)) {
                    detailLayout.titleSubTitleValueDescTitlea.visibility = View.VISIBLE
                    detailLayout.titleSubTitleValueDescTitlea.text = details.titleSubTitleValueAndDesc!!.title
                    // Same selection as the rounding title, for the marquee case.
                    detailLayout.titleSubTitleValueDescTitlea.isSelected = true
                } else {
                    detailLayout.titleSubTitleValueDescTitlea.visibility = View.GONE
                }
                // The attribute container is cleared and rebuilt here. When the list is null or
                // empty, only the container is hidden, and the section title can still show.
                if (details.titleSubTitleValueAndDesc!!.attributesList != null && details.titleSubTitleValueAndDesc!!.attributesList!!.size > 0) {
                    detailLayout.titleSubTitleValueDescAttributeLayouta.visibility = View.VISIBLE
                    detailLayout.titleSubTitleValueDescAttributeLayouta.removeAllViews()
                    for (j in details.titleSubTitleValueAndDesc!!.attributesList!!.indices) {
                        val viewItem = ViewItemOfferDetailTitleWithSubTitleDescAttribute(context!!)
                        if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].title))
                            viewItem.subTitle.text = details.titleSubTitleValueAndDesc!!.attributesList!![j].title
                        else
                            viewItem.subTitle.text = ""
                        // value starts empty so that a missing value still yields a string. A
                        // missing value with unit "MB" gives " MB".
                        var value = ""
                        if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].value))
                            value = details.titleSubTitleValueAndDesc!!.attributesList!![j].value!!
                        if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].unit)) {
                            // The unit is compared ignoring case. "AZN" or "azn" shows the price
                            // icon and leaves value unchanged, so value 5 shows as "5". Any other
                            // unit hides the icon and is appended after a space, so 5 with "MB"
                            // shows as "5 MB". A blank unit hides the icon and shows the bare
                            // value.
                            if (details.titleSubTitleValueAndDesc!!.attributesList!![j].unit.equals("azn", ignoreCase = true)) {
                                viewItem.priceIcon.visibility = View.VISIBLE
                            } else {
                                viewItem.priceIcon.visibility = View.GONE
                                value = value + " " + details.titleSubTitleValueAndDesc!!.attributesList!![j].unit
                            }
                        } else {
                            viewItem.priceIcon.visibility = View.GONE
                        }
                        viewItem.value.text = value
                        // A blank description hides its view entirely rather than leaving an empty
                        // line under the attribute.
                        if (TextCheckerTool.hasValue(details.titleSubTitleValueAndDesc!!.attributesList!![j].description)) {
                            viewItem.desc_txt.visibility = View.VISIBLE
                            viewItem.desc_txt.text = Html.fromHtml(details.titleSubTitleValueAndDesc!!.attributesList!![j].description)
                        } else {
                            viewItem.desc_txt.visibility = View.GONE
                        }
                        detailLayout.titleSubTitleValueDescAttributeLayouta.addView(viewItem)
                    }
                } else {
                    detailLayout.titleSubTitleValueDescAttributeLayouta.visibility = View.GONE
                }
            } else {
                detailLayout.titleSubTitleValueDescSectiona.visibility = View.GONE
            }

            //DATE SECTION
            if (details.date != null) {
                // Each of the four date labels and the description is set on every call, either
                // from data or to an empty string.
                detailLayout.dateSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.date!!.description))
                    detailLayout.dateDescriptiona.text = Html.fromHtml(details.date!!.description)
                else
                    detailLayout.dateDescriptiona.text = ""
                if (TextCheckerTool.hasValue(details.date!!.fromTitle))
                    detailLayout.dateFromLabela.text = details.date!!.fromTitle
                else
                    detailLayout.dateFromLabela.text = ""
                if (TextCheckerTool.hasValue(details.date!!.fromValue))
                    // If the date can't be parsed, the error is logged and the label is blanked,
                    // so a reused layout never shows another tariff's date.
                    try {
                        // DateFromClientSideTool reformats the raw from-value. Only ParseException
                        // is caught, so any other exception it throws leaves fillDetailLayout, and
                        // the sections after this one are not filled.
                        detailLayout.dateFromValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(details.date!!.fromValue!!)
                    } catch (e: ParseException) {
                        // The from and to failures log different message codes, so the log shows
                        // which of the two dates failed to parse.
                        BakcellLogger.logE("tariffs", "error 32210:::" + e.message, "tariffs adapter new", "details12344")
                        detailLayout.dateFromValuea.text = ""
                    }
                else
                    detailLayout.dateFromValuea.text = ""
                if (TextCheckerTool.hasValue(details.date!!.toTitle))
                    detailLayout.dateToLabela.text = details.date!!.toTitle
                else
                    detailLayout.dateToLabela.text = ""
                if (TextCheckerTool.hasValue(details.date!!.toValue))
                    // Same handling as the from-date: a ParseException blanks the label.
                    try {
                        detailLayout.dateToValuea.text = DateFromClientSideTool.getDateAccordingToClientSaid(details.date!!.toValue!!)
                    } catch (e: ParseException) {
                        BakcellLogger.logE("tariffs", "error 345211:::" + e.message, "tariffs adapter new", "details")
                        detailLayout.dateToValuea.text = ""
                    }
                else
                    detailLayout.dateToValuea.text = ""
            } else {
                detailLayout.dateSectiona.visibility = View.GONE
            }

            //TIME SECTION
            if (details.time != null) {
                // Unlike the date section, time values are shown exactly as received, with no
                // parsing or reformatting and so no exception path.
                detailLayout.timeSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.time!!.description))
                    detailLayout.timeDescriptiona.text = Html.fromHtml(details.time!!.description)
                else
                    detailLayout.timeDescriptiona.text = ""
                if (TextCheckerTool.hasValue(details.time!!.fromTitle))
                    detailLayout.timefromLabela.text = details.time!!.fromTitle
                else
                    detailLayout.timefromLabela.text = ""
                if (TextCheckerTool.hasValue(details.time!!.fromValue))
                    detailLayout.timefromValuea.text = details.time!!.fromValue
                else
                    detailLayout.timefromValuea.text = ""
                if (TextCheckerTool.hasValue(details.time!!.toTitle))
                    detailLayout.timetoLabela.text = details.time!!.toTitle
                else
                    detailLayout.timetoLabela.text = ""
                if (TextCheckerTool.hasValue(details.time!!.toValue))
                    detailLayout.timetoValuea.text = details.time!!.toValue
                else
                    detailLayout.timetoValuea.text = ""
            } else {
                detailLayout.timeSectiona.visibility = View.GONE
            }

            //ROAMING SECTION
            if (details.roamingDetails != null) {
                // The above and below descriptions are hidden independently, so a roaming section
                // can show only its country list.
                detailLayout.roamingSectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.roamingDetails!!.descriptionAbove)) {
                    detailLayout.roamingDescriptionAbovea.visibility = View.VISIBLE
                    detailLayout.roamingDescriptionAbovea.text = Html.fromHtml(details.roamingDetails!!.descriptionAbove)
                } else {
                    detailLayout.roamingDescriptionAbovea.visibility = View.GONE
                }
                if (TextCheckerTool.hasValue(details.roamingDetails!!.descriptionBelow)) {
                    detailLayout.roamingDescriptionBelowa.visibility = View.VISIBLE
                    detailLayout.roamingDescriptionBelowa.text = Html.fromHtml(details.roamingDetails!!.descriptionBelow)
                } else {
                    detailLayout.roamingDescriptionBelowa.visibility = View.GONE
                }

                // The country container is rebuilt only when the list has entries. Otherwise it is
                // hidden, while the roaming section and its descriptions stay visible.
                if (details.roamingDetails!!.roamingDetailsCountriesList != null && details.roamingDetails!!.roamingDetailsCountriesList!!.size > 0) {
                    detailLayout.roamingCountryLayouta.visibility = View.VISIBLE
                    detailLayout.roamingCountryLayouta.removeAllViews()
                    for (j in details.roamingDetails!!.roamingDetailsCountriesList!!.indices) {
                        // A new country view is created per entry, so its operator layout starts
                        // empty before the removeAllViews below.
                        val view = ViewItemOfferDetailRoamingCountries(context!!)
                        if (TextCheckerTool.hasValue(details.roamingDetails!!.roamingDetailsCountriesList!![j].countryName))
                            view.countryName.text = details.roamingDetails!!.roamingDetailsCountriesList!![j].countryName
                        else
                            view.countryName.text = ""
                        if (TextCheckerTool.hasValue(details.roamingDetails!!.roamingDetailsCountriesList!![j].flag))
                            // The flag is loaded from assets by the name in the data. A blank name
                            // falls back to the bundled dummy_flag drawable, so every country row
                            // has an image.
                            view.countryFlag.setImageDrawable(GetImageFromAssetsTool.getImageFromAssests(context!!, details.roamingDetails!!.roamingDetailsCountriesList!![j].flag!!))
                        else
                            view.countryFlag.setImageResource(R.drawable.dummy_flag)
                        // Countries with no operators hide the operator column, and their row
                        // still shows the name and flag.
                        if (details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList != null && details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!!.size > 0) {
                            view.operatorLayout.visibility = View.VISIBLE
                            view.operatorLayout.removeAllViews()
                            for (k in details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!!.indices) {
                                // Blank operator names are skipped, so ["A", "", "B"] yields two
                                // right-aligned text views.
                                if (TextCheckerTool.hasValue(details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!![k])) {
                                    val textview = BakcellTextViewNormal(context)
                                    textview.text = details.roamingDetails!!.roamingDetailsCountriesList!![j].operatorList!![k]
                                    // Right gravity aligns each operator name to the trailing edge
                                    // of its own text view.
                                    textview.gravity = Gravity.RIGHT
                                    view.operatorLayout.addView(textview)
                                }
                            }
                        } else {
                            view.operatorLayout.visibility = View.GONE
                        }
                        detailLayout.roamingCountryLayouta.addView(view)
                    }
                } else {
                    detailLayout.roamingCountryLayouta.visibility = View.GONE
                }
            } else {
                detailLayout.roamingSectiona.visibility = View.GONE
            }

            //FREE RESOURCE VALIDITY
            if (details.freeResourceValidity != null) {
                // Title, title value, subtitle and subtitle value are always overwritten, either
                // with data or with an empty string.
                detailLayout.freeResourceValiditySectiona.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(details.freeResourceValidity!!.title))
                    detailLayout.freeResourceTitlea.text = details.freeResourceValidity!!.title
                else
                    detailLayout.freeResourceTitlea.text = ""

                if (TextCheckerTool.hasValue(details.freeResourceValidity!!.titleValue))
                    detailLayout.freeResourceValuea.text = details.freeResourceValidity!!.titleValue
                else
                    detailLayout.freeResourceValuea.text = ""

                if (TextCheckerTool.hasValue(details.freeResourceValidity!!.subTitle))
                    // The subtitle pair is written into the onnet title and value views.
                    detailLayout.onnetTitlea.text = details.freeResourceValidity!!.subTitle
                else
                    detailLayout.onnetTitlea.text = ""

                if (TextCheckerTool.hasValue(details.freeResourceValidity!!.subTitleValue))
                    detailLayout.onnetValuea.text = details.freeResourceValidity!!.subTitleValue
                else
                    detailLayout.onnetValuea.text = ""


                // Only the description is hidden when blank; the four labels above stay visible
                // even if they were set to empty strings.
                if (TextCheckerTool.hasValue(details.freeResourceValidity!!.description)) {
                    detailLayout.freeResourceDescriptiona.visibility = View.VISIBLE
                    detailLayout.freeResourceDescriptiona.text = Html.fromHtml(details.freeResourceValidity!!.description)
                } else {
                    detailLayout.freeResourceDescriptiona.visibility = View.GONE
                }
            } else {
                // A null freeResourceValidity hides the whole block, which is the last section
                // filled.
                detailLayout.freeResourceValiditySectiona.visibility = View.GONE
            }
        }
    }
}
