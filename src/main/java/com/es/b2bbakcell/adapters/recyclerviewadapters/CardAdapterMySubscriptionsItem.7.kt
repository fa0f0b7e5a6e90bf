package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubscriptionsDetailsMain
import com.es.b2bbakcell.tools.DateFromClientSideTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import java.text.ParseException

/**
 * Adapter for subscription cards. The holder shown here fills one offer-detail block from a
 * SubscriptionsDetailsMain, with one section per model field.
 */
class CardAdapterMySubscriptionsItem : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class DetailTagsHas {
        var hasDetailContent: Boolean = false
    }

    private var showNoOffers: String = ""

    private var logTag: String = "CardAdapterMySubscriptionsItem"

    private val NO_INTERNET = 0
    private val ITEM_TYPE = 1
    private val ITEM_TYPE_BAKCELL = 2

    private var isInternetConectionOk = true

    private var isDataBundle: Boolean = false

    private var filterText: String = Camera500Constants.EMPTY


    /**
     * Holds the views of one card. Every view reference is dereferenced with !! while binding, so
     * all of them must be assigned before prepareOfferDetail runs.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder owns its own OfferDetailContents, so view references are never shared
         * between holders.
         */
        internal var offerDetailContents = OfferDetailContents()
        internal var offerTypeName: BakcellTextViewNormal? = null
        internal var offerGroupName: BakcellTextViewNormal? = null

        internal var icCallType: ImageView? = null
        internal var icDataType: ImageView? = null
        internal var icCampaignType: ImageView? = null

        internal var detailLayout: LinearLayout? = null

        /**
         * Binds offerDetail into the detail views. A null field hides its section, and an empty
         * string usually clears its text view. Every section is rewritten on each non-null call,
         * because the holder is reused for other items.
         */
        fun prepareOfferDetail(context: Context, offerDetail: SubscriptionsDetailsMain?) {

            // A null detail hides the whole block and returns without touching the individual
            // sections. They keep what an earlier bind set until the next non-null bind.
            if(offerDetail==null) {
                detailLayout!!.visibility = View.GONE
                return
            }

            // Set visible on every non-null bind, because a null bind on this recycled holder may
            // have hidden it.
            detailLayout!!.visibility = View.VISIBLE

            //region price
            offerDetailContents.priceIcon!!.setText("")

            // Set only when a non-empty price value was written. Otherwise the block below clears
            // both the value and the icon, so a recycled holder never shows an earlier row's
            // price.
            var isPriceLoaded = false
            if (offerDetail.price != null) {
                if(TextCheckerTool.hasValue(offerDetail.price!!.value)) {

                    // The value must be written before the currency check, because the
                    // non-matching currency branch appends to this text. Written after it, the
                    // suffix would be overwritten.
                    offerDetailContents.detailPriceValue!!.text = (offerDetail.price!!.value)
                    isPriceLoaded = true

                    if(TextCheckerTool.hasValue(offerDetail.price!!.offersCurrency)) {

                        // The currency code is compared without regard to case. A match shows a
                        // non-breaking space and the currency glyph in the icon view, so the
                        // symbol never wraps away from the amount.
                        if (offerDetail.price!!.offersCurrency.equals(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_CURRENCY, true)) {
                            offerDetailContents.priceIcon!!.text = Html.fromHtml("&nbsp;&#x20bc;")
                        } else {
                            offerDetailContents.priceIcon!!.text = ""
                            // An unrecognised currency is shown as text after the amount, and the
                            // icon stays empty. For example, value "5" with currency "X" displays
                            // "5 X".
                            offerDetailContents.detailPriceValue!!.append(" " + offerDetail.price!!.offersCurrency)
                        }
                    } else {
                        offerDetailContents.priceIcon!!.text = ""
                    }
                }
            }

            if(!isPriceLoaded) {
                offerDetailContents.detailPriceValue!!.text = ""
                offerDetailContents.priceIcon!!.text = ""
            }


            // A non-null price shows its section even when the price value was empty. In that case
            // the value and icon stay cleared.
            if (offerDetail.price != null ) {

                // Each section is made visible again explicitly, since a recycled holder may carry
                // GONE from a previous item whose section was null.
                offerDetailContents.priceSection!!.visibility=View.VISIBLE

                if(TextCheckerTool.hasValue(offerDetail.price!!.title)) {
                    offerDetailContents.detailPriceTitle!!.text = (offerDetail.price!!.title)
                    // If this view is set to marquee ellipsizing, it scrolls only while selected.
                    offerDetailContents.detailPriceTitle!!.isSelected=true
                } else {
                    offerDetailContents.detailPriceTitle!!.text = ""
                }

                if (TextCheckerTool.hasValue(offerDetail.price!!.description)) {
                    offerDetailContents.detailPriceDescription!!.text = (Html.fromHtml(offerDetail.price!!.description))
                } else {
                    offerDetailContents.detailPriceDescription!!.visibility = View.GONE
                }

                if(offerDetail.price!!.attributeList!=null && offerDetail.price!!.attributeList!!.size>0) {

                    // The attribute rows are built 10 ms later on the current thread's looper,
                    // after this method has returned. The lambda keeps the holder and offerDetail
                    // given to this call. The same deferral is used for rounding, points,
                    // sub-title attributes and roaming countries below.
                    Handler().postDelayed({
                        bindPriceAttributes(this@MyViewHolder,offerDetail,context)
                    }, 10)


                } else {
                    offerDetailContents.offerDetailAttributeLayout!!.visibility=View.GONE
                }

            } else {
                offerDetailContents.priceSection!!.visibility=View.GONE
            }
            //endregion

            //region rounding
            if (offerDetail.rounding != null ) {

                offerDetailContents.roundingSection!!.visibility=View.VISIBLE

                if(TextCheckerTool.hasValue(offerDetail.rounding!!.title)) {
                    offerDetailContents.roundingTitleText!!.text = (offerDetail.rounding!!.title)
                    offerDetailContents.roundingTitleText!!.isSelected=true
                } else {
                    offerDetailContents.roundingTitleText!!.text = ""
                }

                if (TextCheckerTool.hasValue(offerDetail.rounding!!.value)) {
                    offerDetailContents.roundingTitleValue!!.text = (offerDetail.rounding!!.value)
                } else {
                    offerDetailContents.roundingTitleValue!!.text = ("")
                }

                if (TextCheckerTool.hasValue(offerDetail.rounding!!.description)) {
                    offerDetailContents.detailRoundingDescription!!.text = (Html.fromHtml(offerDetail.rounding!!.description))
                } else {
                    offerDetailContents.detailRoundingDescription!!.text = ("")
                }

                // A null or empty attribute list hides the rounding attribute layout instead of
                // scheduling a bind.
                if(offerDetail.rounding!!.attributeList!=null && offerDetail.rounding!!.attributeList!!.size>0) {

                    Handler().postDelayed({
                        bindRoundingAttributes(this@MyViewHolder,offerDetail,context)
                    }, 10)


                } else {
                    offerDetailContents.offerDetailroundingAttributeLayout!!.visibility=View.GONE
                }

            } else {
                offerDetailContents.roundingSection!!.visibility=View.GONE
            }
            //endregion



            //region text with title

            if (offerDetail.textWithTitle != null ) {

                offerDetailContents.textWithTitleSection!!.visibility=View.VISIBLE

                //region title
                if(TextCheckerTool.hasValue(offerDetail.textWithTitle!!.title)) {
                    // Title and text here are shown or hidden rather than cleared, so an empty
                    // part takes no space in the section.
                    offerDetailContents.text_title!!.visibility = View.VISIBLE
                    offerDetailContents.text_title!!.text = (offerDetail.textWithTitle!!.title)
                } else {
                    offerDetailContents.text_title!!.visibility = View.GONE
                }
                //endregion

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.textWithTitle!!.text)) {
                    offerDetailContents.decription_text!!.visibility = View.VISIBLE
                    offerDetailContents.decription_text!!.text = (Html.fromHtml(offerDetail.textWithTitle!!.text))
                } else {
                    offerDetailContents.decription_text!!.visibility = View.GONE
                }
                //endregion

            } else {
                offerDetailContents.textWithTitleSection!!.visibility=View.GONE
            }
            //endregion

            //region text_with_out_title

            if (offerDetail.textWithOutTitle != null ) {

                offerDetailContents.textWithOutTitleSection!!.visibility=View.VISIBLE

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.textWithOutTitle!!.description)) {
                    // An empty description clears the text but leaves the section visible.
                    offerDetailContents.textWithOutTitle_text!!.text = (Html.fromHtml(offerDetail.textWithOutTitle!!.description))
                } else {
                    offerDetailContents.textWithOutTitle_text!!.text = ("")
                }
                //endregion

            } else {
                offerDetailContents.textWithOutTitleSection!!.visibility=View.GONE
            }
            //endregion

            //region text with points

            if (offerDetail.textWithPoints != null && offerDetail.textWithPoints!!.pointsList!=null && offerDetail.textWithPoints!!.pointsList!!.size > 0) {

                Handler().postDelayed({
                    bindTextWithPoints(this@MyViewHolder,offerDetail,context)
                }, 10)

            } else {
                offerDetailContents.textWithPointsSections!!.visibility=View.GONE
            }
            //endregion


            //region titleSubTitleValueDescSection

            if (offerDetail.titleSubTitleValueAndDesc != null ) {

                offerDetailContents.titleSubTitleValueDescSection!!.visibility=View.VISIBLE

                //region titleSubTitleValueDescTitle
                if(TextCheckerTool.hasValue(offerDetail.titleSubTitleValueAndDesc!!.title)) {
                    offerDetailContents.titleSubTitleValueDescTitle!!.visibility = View.VISIBLE
                    offerDetailContents.titleSubTitleValueDescTitle!!.text = (offerDetail.titleSubTitleValueAndDesc!!.title)
                } else {
                    offerDetailContents.titleSubTitleValueDescTitle!!.visibility = View.GONE
                }
                //endregion

                //region titleSubTitleValueDescAttributeLayout
                if(offerDetail.titleSubTitleValueAndDesc!!.attributeList!=null && offerDetail.titleSubTitleValueAndDesc!!.attributeList!!.size>0) {

                    Handler().postDelayed({
                        bindTitleSubTitleAttributes(this@MyViewHolder,offerDetail,context)
                    }, 10)


                } else {
                    offerDetailContents.titleSubTitleValueDescAttributeLayout!!.visibility=View.GONE
                }
                //endregion

            } else {
                offerDetailContents.titleSubTitleValueDescSection!!.visibility=View.GONE
            }
            //endregion


            //region dateSection
            if (offerDetail.date != null ) {

                offerDetailContents.dateSection!!.visibility=View.VISIBLE

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.date!!.description)) {
                    offerDetailContents.dateDescription!!.text = (Html.fromHtml(offerDetail.date!!.description))
                } else {
                    offerDetailContents.dateDescription!!.text = ("")
                }
                //endregion

                //region dateFromLabel
                if (TextCheckerTool.hasValue(offerDetail.date!!.fromTitle)) {
                    offerDetailContents.dateFromLabel!!.text = (offerDetail.date!!.fromTitle)
                } else {
                    offerDetailContents.dateFromLabel!!.text = ("")
                }
                //endregion

                //region dateFromValue
                if(TextCheckerTool.hasValue(offerDetail.date!!.fromValue)) {
                    // On a ParseException the error is only logged, and the view keeps whatever
                    // text it already had. The same applies to the other date conversions below.
                    try {
                        offerDetailContents.dateFromValue!!.text = (DateFromClientSideTool.getDateAccordingToClientSaid(offerDetail.date!!.fromValue!!))
                    } catch (e: ParseException) {
                        BakcellLogger.logE("subscriptions", "error34:::" + e,logTag,"prepareOfferDetail")
                    }
                } else {
                    offerDetailContents.dateFromValue!!.text = ("")
                }
                //endregion

                //region dateToLabel
                if(TextCheckerTool.hasValue(offerDetail.date!!.toTitle)) {
                    try {
                        offerDetailContents.dateToLabel!!.text= (DateFromClientSideTool.getDateAccordingToClientSaid(offerDetail.date!!.toTitle!!))
                    } catch (e: ParseException) {
                        BakcellLogger.logE("subscriptions", "error44:::" + e,logTag,"prepareOfferDetail")
                    }
                } else {
                    offerDetailContents.dateToLabel!!.text = ("")
                }
                //endregion

                //region dateToValue
                if(TextCheckerTool.hasValue(offerDetail.date!!.toValue)) {
                    try {
                        offerDetailContents.dateToValue!!.text= (DateFromClientSideTool.getDateAccordingToClientSaid(offerDetail.date!!.toValue!!))
                    } catch (e: ParseException) {
                        BakcellLogger.logE("subscriptions", "error54:::" + e,logTag,"prepareOfferDetail")
                    }
                } else {
                    offerDetailContents.dateToValue!!.text = ("")
                }
                //endregion

            } else {
                offerDetailContents.dateSection!!.visibility=View.GONE
            }
            //endregion


            //region timeSection
            if (offerDetail.time != null ) {

                offerDetailContents.timeSection!!.visibility=View.VISIBLE

                //region Description
                if (TextCheckerTool.hasValue(offerDetail.time!!.description)) {
                    offerDetailContents.timeDescription!!.text = (Html.fromHtml(offerDetail.time!!.description))
                } else {
                    offerDetailContents.timeDescription!!.text = ("")
                }
                //endregion

                //region timefromLabel
                if (TextCheckerTool.hasValue(offerDetail.time!!.fromTitle)) {
                    offerDetailContents.timefromLabel!!.text = (offerDetail.time!!.fromTitle)
                } else {
                    offerDetailContents.timefromLabel!!.text = ("")
                }
                //endregion

                //region timefromValue
                if(TextCheckerTool.hasValue(offerDetail.time!!.fromValue)) {
                    // Time values are shown exactly as received, with no date-style conversion.
                    offerDetailContents.timefromValue!!.text = (offerDetail.time!!.fromValue)
                } else {
                    offerDetailContents.timefromValue!!.text = ("")
                }
                //endregion

                //region timetoLabel
                if(TextCheckerTool.hasValue(offerDetail.time!!.toTitle)) {
                    offerDetailContents.timetoLabel!!.text= (offerDetail.time!!.toTitle)
                } else {
                    offerDetailContents.timetoLabel!!.text = ("")
                }
                //endregion

                //region timetoValue
                if(TextCheckerTool.hasValue(offerDetail.time!!.toValue)) {
                    offerDetailContents.timetoValue!!.text = (offerDetail.time!!.toValue)
                } else {
                    offerDetailContents.timetoValue!!.text = ("")
                }
                //endregion

            } else {
                offerDetailContents.timeSection!!.visibility=View.GONE
            }
            //endregion


            //region roamingSection
            if (offerDetail.roamingDetails != null ) {

                offerDetailContents.roamingSection!!.visibility=View.VISIBLE

                //region roamingDescriptionAbove
                if(TextCheckerTool.hasValue(offerDetail.roamingDetails!!.descriptionAbove)) {
                    // Each roaming description is hidden when empty, and the two are independent
                    // of the country list below.
                    offerDetailContents.roamingDescriptionAbove!!.visibility = View.VISIBLE

                    offerDetailContents.roamingDescriptionAbove!!.text = (Html.fromHtml(offerDetail.roamingDetails!!.descriptionAbove))

                } else {
                    offerDetailContents.roamingDescriptionAbove!!.visibility = View.GONE
                }
                //endregion

                //region roamingDescriptionBelow
                if(TextCheckerTool.hasValue(offerDetail.roamingDetails!!.descriptionBelow)) {
                    offerDetailContents.roamingDescriptionBelow!!.visibility = View.VISIBLE

                    offerDetailContents.roamingDescriptionBelow!!.text = (Html.fromHtml(offerDetail.roamingDetails!!.descriptionBelow))

                } else {
                    offerDetailContents.roamingDescriptionBelow!!.visibility = View.GONE
                }
                //endregion



                //region roamingCountryLayout
                if(offerDetail.roamingDetails!!.roamingDetailsCountriesList!=null && offerDetail.roamingDetails!!.roamingDetailsCountriesList!!.size>0) {


                    Handler().postDelayed({
                        bindRoamingCountries(this@MyViewHolder,offerDetail,context)
                    }, 10)

                } else {
                    offerDetailContents.roamingCountryLayout!!.visibility=View.GONE
                }
                //endregion

            } else {
                offerDetailContents.roamingSection!!.visibility=View.GONE
            }
            //endregion

            //region free_resource_validity
            if (offerDetail.freeResourceValidity != null ) {

                offerDetailContents.freeResourceValiditySection!!.visibility=View.VISIBLE

                //region Title
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.title)) {
                    offerDetailContents.freeResourceTitle!!.text = (offerDetail.freeResourceValidity!!.title)
                } else {
                    offerDetailContents.freeResourceTitle!!.text = ("")
                }
                //endregion

                //region titleValue
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.titleValue)) {
                    offerDetailContents.freeResourceValue!!.text = (offerDetail.freeResourceValidity!!.titleValue)
                } else {
                    offerDetailContents.freeResourceValue!!.text = ("")
                }
                //endregion

                //region subTitle
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.subTitle)) {
                    offerDetailContents.onnetTitle!!.text = (offerDetail.freeResourceValidity!!.subTitle)
                } else {
                    offerDetailContents.onnetTitle!!.text = ("")
                }
                //endregion

                //region subTitleValue
                if (TextCheckerTool.hasValue(offerDetail.freeResourceValidity!!.subTitleValue)) {
                    offerDetailContents.onnetValue!!.text = (offerDetail.freeResourceValidity!!.subTitleValue)
                } else {
                    offerDetailContents.onnetValue!!.text = ("")
                }
                //endregion

                //region Description
                if (TextCheckerTool!!.hasValue(offerDetail.freeResourceValidity!!.description)) {

                    offerDetailContents.freeResourceDescription!!.visibility=View.VISIBLE
                    offerDetailContents.freeResourceDescription!!.text = (Html.fromHtml(offerDetail.freeResourceValidity!!.description))
                } else {
                    offerDetailContents.freeResourceDescription!!.visibility=View.GONE
                }
                //endregion

            } else {
                offerDetailContents.freeResourceValiditySection!!.visibility=View.GONE
            }
            //endregion

        }
    }


}
