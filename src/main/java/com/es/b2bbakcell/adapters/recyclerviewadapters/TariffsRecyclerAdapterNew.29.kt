package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Must be set before bindTariffDetails runs. The rounding, points, attribute, roaming and flag
     * widgets are all built with context!!, so a null here throws as soon as any of those lists
     * has entries.
     */
    var context: Context? = null

    /**
     * Fills a TariffDetailLayout from a Details model. Every section is set to visible or gone on
     * each bind so that reused views match the current model.
     */
    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Binds one tariff's details (prices, rounding, texts, dates, time, roaming and free
        // resources) into the detail layout; empty sections are hidden.
        fun bindTariffDetails(
            tariffmodelz: Details,
            detailLayout: TariffDetailLayout
        ) {


            /*
                    View Setup for Tariff Prices: one price view is added for each price.
                 */

            if (tariffmodelz.price != null) {
                // A null list and an empty list both hide the price layout. Only a list with at
                // least one entry shows it.
                if (tariffmodelz.price!!.isNotEmpty()) {
                    detailLayout.tariff_detail_parice_layouta.visibility = VISIBLE
                    // Views are cleared before the prices are added, so binding a reused holder
                    // again does not stack a second set of price views under the old one.
                    detailLayout.tariff_detail_parice_layouta.removeAllViews()
                    for (i in tariffmodelz.price!!.indices) {
                        val view = createPriceView(tariffmodelz, i)
                        // A position for which createPriceView returns null is skipped. The
                        // section still shows if other prices produce views.
                        if (view != null)
                            detailLayout.tariff_detail_parice_layouta.addView(view)
                    }


                } else {
                    detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
                }
            } else {
                detailLayout.tariff_detail_parice_layouta.visibility = View.GONE
            }
            if (tariffmodelz.rounding != null) {
               // The whole rounding section is shown whenever the rounding object exists, even if
               // every field in it is blank. Blank fields become empty text.
               detailLayout.roundingSectiona.visibility = VISIBLE
                if (tariffmodelz.rounding!!.title != null && TextCheckerTool.hasValue(
                        tariffmodelz.rounding!!.title!!
                    )
                ) {
                    detailLayout.roundingTitleTexta.text = tariffmodelz.rounding!!.title!!
                    // Selecting the view lets a marquee-ellipsized TextView scroll its text;
                    // without selection it stays still.
                    detailLayout.roundingTitleTexta.isSelected = true
                } else detailLayout.roundingTitleTexta.text = ""

                if (tariffmodelz.rounding!!.value != null && TextCheckerTool.hasValue(
                        tariffmodelz.rounding!!.value!!

                    )
                ) {
                    detailLayout.roundingTitleValuea.text = (tariffmodelz.rounding!!.value!!)
                } else detailLayout.roundingTitleValuea.text = ""
                if (tariffmodelz.rounding!!.description != null && TextCheckerTool.hasValue(tariffmodelz.rounding!!.description!!)) {
                    // The description is rendered as HTML markup, not shown as raw tags.
                    detailLayout.detailRoundingDescriptiona.text = Html.fromHtml((tariffmodelz.rounding!!.description!!))
                } else detailLayout.detailRoundingDescriptiona.text = ""
                if (tariffmodelz.rounding!!.iconName != null && TextCheckerTool.hasValue(
                        tariffmodelz.rounding!!.iconName!!
                    )) {
                    // The icon name is trimmed before the lookup. When there is no icon name the
                    // icon view is not touched.
                    TariffsIconsSetterTool.setTariffsIcons(tariffmodelz.rounding!!.iconName!!.trim(), detailLayout.roundingTitleIcona, context)
                }

                // to check weather the list is not null;

                if (tariffmodelz.rounding!!.attributeList != null) {
                    // if list is an empty list then hide the section
                    if (tariffmodelz.rounding!!.attributeList!!.isNotEmpty()) {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility = VISIBLE
                        // Cleared before refilling. Each attribute row gets a fresh widget, with
                        // blank title or value shown as empty text rather than hidden.
                        detailLayout.offerDetailroundingAttributeLayouta.removeAllViews()
                        for (i in tariffmodelz.rounding!!.attributeList!!.indices) {
                            val bulletWithIconTextwidgetView = ViewItemOfferDetailRoundingAttribute(
                                context!!
                            )
                            bulletWithIconTextwidgetView.hideAZN()
                            if (tariffmodelz.rounding!!.attributeList!![i].title != null &&
                                TextCheckerTool.hasValue(tariffmodelz.rounding!!.attributeList!![i].title!!)
                            ) {
                                bulletWithIconTextwidgetView.priceSubTitlea.text =
                                    tariffmodelz.rounding!!.attributeList!![i].title
                            } else bulletWithIconTextwidgetView.priceSubTitlea.text = ""

                            if (tariffmodelz.rounding!!.attributeList!![i].value != null &&
                                TextCheckerTool.hasValue(tariffmodelz.rounding!!.attributeList!![i].value!!)
                            ) {
                                bulletWithIconTextwidgetView.prceValuea.text =
                                    tariffmodelz.rounding!!.attributeList!![i].value
                            } else bulletWithIconTextwidgetView.prceValuea.text = ""

                            detailLayout.offerDetailroundingAttributeLayouta.addView(
                                bulletWithIconTextwidgetView
                            )
                        }
                    } else {
                        detailLayout.offerDetailroundingAttributeLayouta.visibility =GONE
                        // hide it
                    }
                } else {
                    detailLayout.offerDetailroundingAttributeLayouta.visibility =GONE
                    // hide it
                }
            }
            else {
            detailLayout.roundingSectiona.visibility = GONE
        }

            //textWithTitle
            if (tariffmodelz.textWithTitle != null) {
               // The section is shown whenever the object exists. The title and body views are
               // then hidden one by one when blank.
               detailLayout. textWithTitleSectiona.visibility= VISIBLE
                if (TextCheckerTool.hasValue(
                        tariffmodelz.textWithTitle!!.title
                    )
                ) {

                    detailLayout.text_titlea.visibility= VISIBLE
                    detailLayout.text_titlea.text = tariffmodelz.textWithTitle!!.title!!

                } else detailLayout.text_titlea.visibility=GONE
                if (TextCheckerTool.hasValue(tariffmodelz.textWithTitle!!.title)) {
                    detailLayout.decription_texta.visibility=VISIBLE
                    detailLayout.decription_texta.text = Html.fromHtml(tariffmodelz.textWithTitle!!.title!!)
                }else detailLayout.decription_texta.visibility=GONE
            } else detailLayout.textWithTitleSectiona.visibility=GONE


            //textWithOutTitle
            if (tariffmodelz.textWithOutTitle != null) {
                // The section stays visible when the object exists. A blank description is shown
                // as empty text rather than hiding the section.
                detailLayout. textWithOutTitleSectiona.visibility=VISIBLE
                if (TextCheckerTool.hasValue(
                        tariffmodelz.textWithOutTitle!!.description
                    )
                ) {

                    detailLayout.textWithOutTitle_texta.text =
                        Html.fromHtml(tariffmodelz.textWithOutTitle!!.description)

                }else detailLayout.textWithOutTitle_texta.text = ""
            }else detailLayout.textWithOutTitleSectiona.visibility=GONE

            //textWithPoints
            if (tariffmodelz.textWithPoints != null) {


                // to check weather the list is not null;

                if (tariffmodelz.textWithPoints!!.pointsList != null) {
                    // if list is an empty list then hide the section
                    if (tariffmodelz.textWithPoints!!.pointsList!!.isNotEmpty()) {
                        // The points section is shown only when the list exists and has at least
                        // one entry. Null and empty both hide it.
                        detailLayout.textWithPointsSectionsa.visibility=VISIBLE
                        // Cleared before refilling so a reused holder shows only the current
                        // points.
                        detailLayout.textWithPointsLayouta.removeAllViews()
                        for (i in tariffmodelz.textWithPoints!!.pointsList!!.indices) {
                            val bulletWithIconTextwidgetView = ViewItemOfferDetailBulletsItem(
                                context!!
                            )
                            // A point with no text gets a widget but it is never added, so blank
                            // entries leave no gap in the list.
                            if (tariffmodelz.textWithPoints!!.pointsList!![i] != null&&
                                TextCheckerTool.hasValue(tariffmodelz.textWithPoints!!.pointsList!![i])
                            ) {
                                bulletWithIconTextwidgetView.bulletTexta.text = Html.fromHtml(
                                    (tariffmodelz.textWithPoints!!.pointsList!![i]))
                                detailLayout.textWithPointsLayouta.addView(bulletWithIconTextwidgetView)
                            } else bulletWithIconTextwidgetView.bulletTexta.text = ""

                        }
                    } else {
                        detailLayout.textWithPointsSectionsa.visibility=GONE
                    }
                } else {
                    detailLayout.textWithPointsSectionsa.visibility=GONE
                    // hide it
                }
            } else {
               detailLayout.textWithPointsSectionsa.visibility=GONE
                // hide it
            }



            //titleSubTitleValueAndDesc

            if (tariffmodelz.titleSubTitleValueAndDesc != null) {
                // The title view is hidden when blank, but the section itself stays visible as
                // long as the object exists.
                detailLayout.titleSubTitleValueDescSectiona.visibility=VISIBLE
                if (TextCheckerTool.hasValue(
                        tariffmodelz.titleSubTitleValueAndDesc!!.title
                    )
                ) {
                    detailLayout.titleSubTitleValueDescTitlea.visibility=VISIBLE
                    detailLayout.titleSubTitleValueDescTitlea.text =
                        tariffmodelz.titleSubTitleValueAndDesc!!.title
                    // Selected so a long title can scroll when the view uses marquee ellipsizing.
                    detailLayout.titleSubTitleValueDescTitlea.isSelected=true
                }else  detailLayout.titleSubTitleValueDescTitlea.visibility=GONE


                //for the attributes of titleSubTitleValueAndDesc
                // to check weather the list is not null;

                if (tariffmodelz.titleSubTitleValueAndDesc!!.attributesList != null) {
                    // if list is an empty list then hide the section of group layout
                    if (tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!!.size > 0) {
                        detailLayout.titleSubTitleValueDescAttributeLayouta.visibility=VISIBLE
                        // Cleared before refilling so each bind shows exactly one row per
                        // attribute.
                        detailLayout.titleSubTitleValueDescAttributeLayouta.removeAllViews()
                        for (i in 0 until tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!!.size) {
                            val bulletWithIconTextwidgetView = ViewItemOfferDetailTitleWithSubTitleDescAttribute(
                                context!!
                            )
                            // Builds the value text from value and unit. With value "5" and unit
                            // "azn" (any letter case) the text is "5" and the price icon is shown.
                            // With unit "MB" the text is "5 MB" and the icon is hidden. With no
                            // unit the text is "5". With a unit but no value, the text is the unit
                            // after a leading space.
                            var prize: String = ""
                            if (TextCheckerTool.hasValue(
                                    tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].title
                                )
                            ) {
                                bulletWithIconTextwidgetView.subTitle.text=tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].title
                            }else {
                                bulletWithIconTextwidgetView.subTitle.text=""
                            }

                            if (TextCheckerTool.hasValue(
                                    tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].value
                                )
                            ) {  prize = tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].value!!}
                            if (TextCheckerTool.hasValue(
                                    tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].unit
                                )
                            ) {
                                // The unit match ignores case, so "AZN", "Azn" and "azn" all show
                                // the icon instead of the unit text.
                                if (tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].unit.equals("azn",true)) {bulletWithIconTextwidgetView.priceIcon.visibility=VISIBLE}
                                else {bulletWithIconTextwidgetView.priceIcon.visibility=GONE
                                    prize = "$prize ${tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].unit}"
                                }
                            }else {bulletWithIconTextwidgetView.priceIcon.visibility=GONE}
                            bulletWithIconTextwidgetView.value.text=prize
                            // A blank description hides its view rather than leaving an empty line
                            // in the attribute row.
                            if (TextCheckerTool.hasValue(
                                    tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].description
                                )
                            ) {
                                bulletWithIconTextwidgetView.desc_txt.visibility=VISIBLE
                                bulletWithIconTextwidgetView.desc_txt.text = Html.fromHtml(tariffmodelz.titleSubTitleValueAndDesc!!.attributesList!![i].description)
                            }
                            else bulletWithIconTextwidgetView.desc_txt.visibility=GONE
                            detailLayout.titleSubTitleValueDescAttributeLayouta.addView(
                                bulletWithIconTextwidgetView
                            )
                        }
                    } else {
                        detailLayout.titleSubTitleValueDescAttributeLayouta.visibility=GONE
                        // hide it
                    }
                } else {
                    detailLayout.titleSubTitleValueDescAttributeLayouta.visibility=GONE
                    // hide it
                }

            }else {
                 detailLayout.titleSubTitleValueDescSectiona.visibility=GONE
            }
            // for the date format handling

            if (tariffmodelz.date != null) {
                // The date section is shown whenever the object exists. Blank labels and values
                // are written as empty text so reused rows do not show stale dates.
                detailLayout.dateSectiona.visibility= VISIBLE
               if (TextCheckerTool.hasValue(tariffmodelz.date!!.description))
                detailLayout.dateDescriptiona.text=Html.fromHtml(tariffmodelz.date!!.description)
             else detailLayout.dateDescriptiona.text=""
               if (TextCheckerTool.hasValue(tariffmodelz.date!!.fromTitle))
                detailLayout.dateFromLabela.text=(tariffmodelz.date!!.fromTitle)
             else detailLayout.dateFromLabela.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.date!!.fromValue)) {
                    // A date that fails to parse is only logged. The label is not cleared in that
                    // case, so it keeps whatever text it held before this bind.
                    try {
                        detailLayout.dateFromValuea.text=DateFromClientSideTool.getDateAccordingToClientSaid(tariffmodelz.date!!.fromValue!!)
                    }catch (e:ParseException){
                        BakcellLogger.logE("tariffs","error 32210:::"+e.message,"tariffs adapter new","details12344")
                    }
                }else detailLayout.dateFromValuea.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.date!!.toTitle))
                detailLayout.dateToLabela.text=(tariffmodelz.date!!.toTitle)
                else detailLayout.dateToLabela.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.date!!.toValue)){
                    // Same handling as the start date: on ParseException the end-date text is left
                    // as it was.
                    try {
                        detailLayout.dateToValuea.text=DateFromClientSideTool.getDateAccordingToClientSaid(tariffmodelz.date!!.toValue!!)
                    }catch (e:ParseException){
                        BakcellLogger.logE("tariffs","error 345211:::"+e.message,"tariffs adapter new","details")
                    }
                }else detailLayout.dateToValuea.text=""
            }else {
                detailLayout.dateSectiona.visibility= GONE
            }
            if (tariffmodelz.time != null) {
                // Same rule as the date section: blank fields become empty text, and the section
                // hides only when the time object is null.
                detailLayout.timeSectiona.visibility= VISIBLE
               if (TextCheckerTool.hasValue(tariffmodelz.time!!.description))
                detailLayout.timeDescriptiona.text=Html.fromHtml(tariffmodelz.time!!.description)
                else detailLayout.timeDescriptiona.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.time!!.fromTitle))
                detailLayout.timefromLabela.text=(tariffmodelz.time!!.fromTitle)
                else detailLayout.timefromLabela.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.time!!.fromValue))
                // Unlike the date values, the time values are shown exactly as received, with no
                // parsing or reformatting.
                detailLayout.timefromValuea.text=(tariffmodelz.time!!.fromValue)
                else  detailLayout.timefromValuea.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.time!!.toTitle))
                detailLayout.timetoLabela.text=(tariffmodelz.time!!.toTitle)
                else  detailLayout.timetoLabela.text=""
                if (TextCheckerTool.hasValue(tariffmodelz.time!!.toValue))
                detailLayout.timetoValuea.text=(tariffmodelz.time!!.toValue)
                else detailLayout.timetoValuea.text=""
            }else {
                detailLayout.timeSectiona.visibility=GONE
            }
            //roamingDetails
            if (tariffmodelz.roamingDetails != null) {
                // The roaming section shows whenever the object exists. The text above and below
                // the country list is hidden individually when blank.
                detailLayout.roamingSectiona.visibility= VISIBLE


                // for the handling of title descrption values


                if (TextCheckerTool.hasValue(
                        tariffmodelz.roamingDetails!!.descriptionAbove
                    )
                ) {
                    detailLayout.roamingDescriptionAbovea.visibility= VISIBLE
                detailLayout.roamingDescriptionAbovea.text = Html.fromHtml(
                    (tariffmodelz.roamingDetails!!.descriptionAbove))
                } else detailLayout.roamingDescriptionAbovea.visibility=GONE

                if (TextCheckerTool.hasValue(
                        tariffmodelz.roamingDetails!!.descriptionBelow
                    )
                ) {
                    detailLayout.roamingDescriptionBelowa.visibility= VISIBLE
                detailLayout.roamingDescriptionBelowa.text = Html.fromHtml((tariffmodelz.roamingDetails!!.descriptionBelow))
                } else detailLayout.roamingDescriptionBelowa.visibility=GONE


                if (tariffmodelz.roamingDetails!!.roamingDetailsCountriesList != null) {
                    // if list is an empty list then hide the section of roaming complete
                    if (tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!!.size > 0) {
                        // Shown only for a non-empty country list. Rows are cleared first so
                        // rebinding does not duplicate countries.
                        detailLayout.roamingCountryLayouta.visibility= VISIBLE
                        detailLayout.roamingCountryLayouta.removeAllViews()
                        for (i in 0 until tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!!.size) {
                            val bulletWithIconTextwidgetView = ViewItemOfferDetailRoamingCountries(
                                context!!
                            )
                            if (TextCheckerTool.hasValue(
                                    tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].countryName
                                )) {
                                bulletWithIconTextwidgetView.countryName.text = tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].countryName
                            }else {
                                bulletWithIconTextwidgetView.countryName.text=""
                            }




                            // A named flag is loaded from assets. Otherwise the placeholder
                            // resource is set, so a reused row never keeps the flag of an earlier
                            // country.
                            if (TextCheckerTool.hasValue(tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].flag)

                            )
                                bulletWithIconTextwidgetView.countryFlag.setImageDrawable(
                                    GetImageFromAssetsTool.getImageFromAssests(context!!,tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].flag!!)
                                )
                            else bulletWithIconTextwidgetView.countryFlag.setImageResource(R.drawable.dummy_flag)


                           if (tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList != null) {

                               if (tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!!.size>0) {
                                   bulletWithIconTextwidgetView.operatorLayout.visibility=VISIBLE

                                   // The operator list is cleared per country row before
                                   // refilling, so rebinding does not repeat operator names.
                                   bulletWithIconTextwidgetView.operatorLayout.removeAllViews()
                                   for (j in tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!!.indices) {
                                       // Blank operator names get no text view. A country whose
                                       // operators are all blank still shows an empty, visible
                                       // operator layout.
                                       if (TextCheckerTool.hasValue(tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!![j])) {
                                           val view = BakcellTextViewNormal(context)
                                           view.text =
                                               tariffmodelz.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!![j]
                                           // Operator names are right-aligned inside the country
                                           // row.
                                           view.gravity = Gravity.RIGHT

                                           bulletWithIconTextwidgetView.operatorLayout.addView(view)
                                       }
                                   }

                               }else bulletWithIconTextwidgetView.operatorLayout.visibility=GONE

                           }
                           else bulletWithIconTextwidgetView.operatorLayout.visibility=GONE
                            // Each country row is added even when its name is blank; only
                            // operators are filtered.
                            detailLayout.roamingCountryLayouta.addView(bulletWithIconTextwidgetView)

                        }
                    } else {
                        detailLayout.roamingCountryLayouta.visibility=GONE
                        // hide it
                    }
                } else {
                    detailLayout.roamingCountryLayouta.visibility=GONE
                    // hide it
                }

            }else {
                detailLayout.roamingSectiona.visibility=GONE
            }
            if(tariffmodelz.freeResourceValidity!=null){
                // The section is shown whenever the object exists. Titles and values fall back to
                // empty text, while a blank description is hidden entirely.
                detailLayout.freeResourceValiditySectiona.visibility= VISIBLE
                if (TextCheckerTool.hasValue(
                        tariffmodelz.freeResourceValidity!!.title
                    )
                ) {
                    detailLayout.freeResourceTitlea.text = (tariffmodelz.freeResourceValidity!!.title)
                } else detailLayout.freeResourceTitlea.text = ""
                if (TextCheckerTool.hasValue(
                        tariffmodelz.freeResourceValidity!!.titleValue
                    )) {
                    detailLayout.freeResourceValuea.text = (tariffmodelz.freeResourceValidity!!.titleValue)
                } else detailLayout.freeResourceValuea.text = ""

                if (TextCheckerTool.hasValue(
                        tariffmodelz.freeResourceValidity!!.subTitle
                    )
                ) {
                    detailLayout.onnetTitlea.text = (tariffmodelz.freeResourceValidity!!.subTitle)
                } else detailLayout.onnetTitlea.text = ""

                if (TextCheckerTool.hasValue(
                        tariffmodelz.freeResourceValidity!!.subTitleValue
                    )
                ) {
                    detailLayout.onnetValuea.text = (tariffmodelz.freeResourceValidity!!.subTitleValue)
                } else detailLayout.onnetValuea.text = ""
                if (TextCheckerTool.hasValue(
                        tariffmodelz.freeResourceValidity!!.description
                    )
                ) {
                    detailLayout.freeResourceDescriptiona.visibility=VISIBLE
                    detailLayout.freeResourceDescriptiona.text =
                        Html.fromHtml((tariffmodelz.freeResourceValidity!!.description))
                } else detailLayout.freeResourceDescriptiona.visibility=GONE

            }else {
                detailLayout.freeResourceValiditySectiona.visibility=GONE
            }
        }
    }



}
