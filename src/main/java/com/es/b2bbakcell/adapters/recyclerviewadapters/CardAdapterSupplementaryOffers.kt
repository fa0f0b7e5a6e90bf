/*
 * Turns a list of SupplementaryOffer models into expandable offer cards. onBindViewHolder fills
 * the name, price, validity, group, type and attribute rows through bindHeader, then builds the
 * detail block from details and description through bindDetails. Its helpers addTitleValue,
 * addText and valueWithUnit turn each present value into one HTML-rendered text view. The adapter
 * shares state between two lists: offers is what the RecyclerView shows and counts, and
 * searchedOffers is the full list every search runs over. publishResults swaps only offers, while
 * updateAdapter resets both. Every container is cleared before it is refilled, because holders are
 * recycled between offers.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.globals.BakcellConstants
import com.es.b2bbakcell.interfaces.SearchResultListener
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.DetailsAttributes
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.HeaderAttributes
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementaryOffer
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementryOffersDetailsAndDescription
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.SupplementryOffersHeaders
import com.es.b2bbakcell.tools.GetImageFromAssetsTool
import com.es.b2bbakcell.tools.PackageIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferAttribute
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailRoamingCountries
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailTitleWithSubTitleDescAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Cards of one packages tab, or of the roaming offers of one country. The name search runs through
 * getFilter and reports to searchResultListener; updateAdapter replaces the list the search runs on.
 * As on the subscription cards, the offer group row shows on the internet tab and for roaming, and
 * the offer type row for roaming only. Subscribe opens UsersSelectionActivity for the package order.
 */
class CardAdapterSupplementaryOffers(private val activity: Activity, offers: ArrayList<SupplementaryOffer>, private val searchResultListener: SearchResultListener,
                                     private val isHorizontal: Boolean, private val isInternetTab: Boolean, private val isRoaming: Boolean, private val tabTitle: String) :
        RecyclerView.Adapter<CardAdapterSupplementaryOffers.OfferViewHolder>(), Filterable {

    /**
     * Tag passed to BakcellLogger from onSubscribeClick.
     */
    private val logTag = "CardAdapterSupplementaryOffers"
    /**
     * The list the RecyclerView shows and counts; publishResults replaces it with each search
     * result.
     */
    private var offers: ArrayList<SupplementaryOffer> = offers
    /**
     * The full list every search runs over. It starts as the same list object as offers and only
     * updateAdapter changes it, so narrowing an earlier search still scans all offers rather than
     * the previous matches.
     */
    private var searchedOffers: ArrayList<SupplementaryOffer> = offers

    object OfferGroupConstants {
        // Device groups an offer's offerGroup.groupValue lists; the filter dialog joins the chosen ones.
        const val OFFER_GROUP_MOBILE = "mobile"
        const val OFFER_GROUP_TAB = "tab"
        const val OFFER_GROUP_DESKTOP = "desktop"
        /**
         * Units equal to this, ignoring case, are shown as the manat sign rather than as text,
         * both in bindHeader's attribute rows and in valueWithUnit.
         */
        const val OFFER_CURRENCY = BakcellConstants.UserCurrentKeywordConstants.CURRENCY_AZN
    }

    /**
     * Header type names; offerTypeInRoamingIconsMapping compares a roaming offer's type with the
     * call, internet and campaign values, ignoring case.
     */
    object IconsConstants {
        const val SUPPLEMENTARY_OFFER_HEADER_CALL_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_CALL_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_INTERNET_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_INTERNET_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_WHATSAPP_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_WHATSAPP_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_PHONE_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_PHONE_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_INTERNATIONAL_CALLS_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_INTERNATIONAL_CALLS_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_ROAMING_CALLS_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_ROAMING_CALLS_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_FACEBOOK_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_FACEBOOK_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_MMS_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_MMS_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_YOUTUBE_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_YOUTUBE_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_INSTAGRAM_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_INSTAGRAM_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_TM_REQUIRED_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_TM_REQUIRED_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_TM_PRESEENTED_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_TM_PRESEENTED_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_CALLS_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_CALLS_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_INTERNET_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_INTERNET_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_SMS_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_DISTCOUNTED_SMS_ICON
        const val SUPPLEMENTARY_OFFER_HEADER_SMS_ICON = BakcellConstants.TariffsIconsMap.SUPPLEMENTARY_OFFER_HEADER_SMS_ICON
    }

    /**
     * Looks every child view up once per holder, so binding only sets values. Each cast throws if
     * adapter_item_supplementary_offers lacks the id or holds another view type there.
     */
    inner class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerName = itemView.findViewById<View>(R.id.tv_offer_name) as BakcellTextViewBold
        val stickerLabel = itemView.findViewById<View>(R.id.tv_sticker_label) as BakcellTextViewNormal
        val priceValue = itemView.findViewById<View>(R.id.tv_price_value) as BakcellTextViewNormal
        val priceIcon = itemView.findViewById<View>(R.id.tv_price_icon) as BakcellTextViewNormal
        val offerGroupLayout = itemView.findViewById<View>(R.id.offer_group_layout) as RelativeLayout
        val offerGroupName = itemView.findViewById<View>(R.id.tv_offer_group_name) as BakcellTextViewNormal
        val icOfferGroupPhone = itemView.findViewById<View>(R.id.ic_offer_group_phone) as ImageView
        val icOfferGroupTab = itemView.findViewById<View>(R.id.ic_offer_group_tab) as ImageView
        val icOfferGroupDesktop = itemView.findViewById<View>(R.id.ic_offer_group_desktop) as ImageView
        val offerTypeLayout = itemView.findViewById<View>(R.id.offer_type_layout) as RelativeLayout
        val offerTypeName = itemView.findViewById<View>(R.id.tv_offer_type_name) as BakcellTextViewNormal
        val icCallType = itemView.findViewById<View>(R.id.ic_call_type) as ImageView
        val icInternetType = itemView.findViewById<View>(R.id.ic_internet_type) as ImageView
        val icCampaignType = itemView.findViewById<View>(R.id.ic_campaign_type) as ImageView
        val attributesLayout = itemView.findViewById<View>(R.id.attributes_layout) as LinearLayout
        val validityTitle = itemView.findViewById<View>(R.id.tv_validity_title) as BakcellTextViewNormal
        val validityValue = itemView.findViewById<View>(R.id.tv_validity_value) as BakcellTextViewNormal
        val validityInformation = itemView.findViewById<View>(R.id.tv_validity_info) as BakcellTextViewNormal
        val detailHeaderLayout = itemView.findViewById<View>(R.id.detail_header_layout) as LinearLayout
        val detailExpandIcon = itemView.findViewById<View>(R.id.detail_expand_icon) as ImageView
        val detailLayout = itemView.findViewById<View>(R.id.detail_layout) as LinearLayout
        val btnSubscribe = itemView.findViewById<View>(R.id.btn_subscribe) as BakcellButtonNormal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_supplementary_offers, parent, false)
        // In the horizontal carousel a card leaves room to see its neighbours.
        if (isHorizontal) {
            // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 *
            // 85 / 100 = 918 px, while 85 / 100 first would give 0. The layout params exist
            // because inflate was given the parent.
            view.layoutParams.width = activity.resources.displayMetrics.widthPixels * 85 / 100
        }
        return OfferViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Counts offers, the current search result, not searchedOffers.
        return offers.size
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        // position indexes offers, the filtered list, so it matches what getItemCount reported.
        val offer = offers[position]
        val header = offer.header
        // An offer without a header skips bindHeader entirely.
        if (header != null) {
            bindHeader(holder, header)
        }

        // Details and description both go into the collapsed detail block.
        holder.detailLayout.removeAllViews()
        // The removal just above matters because holders are recycled: without it the rows of an
        // earlier offer would stay under this one. Detail rows are added before description rows.
        bindDetails(holder.detailLayout, offer.details)
        bindDetails(holder.detailLayout, offer.getDescription())
        // Every bind starts collapsed with the plus icon, so an expanded card does not pass its
        // open state on to the next offer its holder shows.
        holder.detailLayout.visibility = View.GONE
        holder.detailExpandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_plus))
        // When neither section added a row, for example both are null or all their values are
        // blank, the tap header is hidden too.
        holder.detailHeaderLayout.visibility = if (holder.detailLayout.childCount > 0) View.VISIBLE else View.GONE
        holder.detailHeaderLayout.setOnClickListener {
            // The new state is read from the current visibility, so each tap toggles: closed opens
            // and shows the minus icon, and open closes and shows the plus.
            val open = holder.detailLayout.visibility != View.VISIBLE
            holder.detailLayout.visibility = if (open) View.VISIBLE else View.GONE
            holder.detailExpandIcon.setImageDrawable(ContextCompat.getDrawable(activity, if (open) R.drawable.icon_minus else R.drawable.icon_plus))
        }

        // The listener captures this bind's header; a null header sends empty strings for the id,
        // price and name.
        holder.btnSubscribe.setOnClickListener { onSubscribeClick(header) }
    }

    private fun bindHeader(holder: OfferViewHolder, header: SupplementryOffersHeaders) {
        holder.offerName.text = header.getOfferName()
        // Selection is what lets a TextView scroll when its layout sets marquee ellipsizing.
        holder.offerName.isSelected = true
        if (TextCheckerTool.hasValue(header.getStickerLabel())) {
            holder.stickerLabel.visibility = View.VISIBLE
            holder.stickerLabel.text = header.getStickerLabel()
        } else {
            holder.stickerLabel.visibility = View.GONE
        }
        holder.priceValue.text = header.getPrice()
        // The non-breaking space and manat sign appear only beside a price, so a blank price
        // leaves no stray sign.
        holder.priceIcon.text = if (TextCheckerTool.hasValue(header.getPrice())) Html.fromHtml("&nbsp;&#x20bc;") else ""
        holder.validityTitle.text = header.getValidityTitle()
        holder.validityValue.text = header.getValidityValue()
        holder.validityInformation.text = header.getValidityInformation()

        // The group row needs the internet tab or roaming, and an offerGroup on the header.
        if ((isInternetTab || isRoaming) && header.offerGroup != null) {
            holder.offerGroupLayout.visibility = View.VISIBLE
            holder.offerGroupName.text = header.offerGroup!!.getGroupName()
            // A null groupValue becomes an empty string, which contains none of the group names,
            // so all three icons are hidden.
            offerGroupInInternetAndRoamingIconsMapping(activity, header.offerGroup!!.groupValue ?: "",
                    holder.icOfferGroupPhone, holder.icOfferGroupTab, holder.icOfferGroupDesktop)
        } else {
            holder.offerGroupLayout.visibility = View.GONE
        }
        // The type row needs both roaming and a type with a value. Otherwise it is hidden, so a
        // recycled holder does not keep an earlier offer's type.
        if (isRoaming && TextCheckerTool.hasValue(header.getType())) {
            holder.offerTypeLayout.visibility = View.VISIBLE
            holder.offerTypeName.text = header.getType()
            offerTypeInRoamingIconsMapping(activity, header.getType()!!, holder.icCallType, holder.icInternetType, holder.icCampaignType, holder.offerTypeName)
        } else {
            holder.offerTypeLayout.visibility = View.GONE
        }

        // Attribute rows are rebuilt on each bind, so the old ones are cleared first.
        holder.attributesLayout.removeAllViews()
        for (attribute in header.getAttributeList() ?: ArrayList<HeaderAttributes>()) {
            val row = ViewItemOfferAttribute(activity)
            PackageIconsSetterTool.setOffersSubscriptionsIcons(activity, attribute.getIconMap() ?: "", row.getIcon_clock())
            row.getAttributeTitle().text = attribute.getTitle()
            row.getAttributeValue().text = attribute.getValue()
            // A unit equal to OFFER_CURRENCY calls showRightAZN. Any other unit is appended after
            // a space, so value 5 with unit GB reads "5 GB", and a blank unit adds nothing.
            if (attribute.getUnit().equals(OfferGroupConstants.OFFER_CURRENCY, ignoreCase = true)) {
                row.showRightAZN()
            } else {
                row.hideRightAZN()
                if (TextCheckerTool.hasValue(attribute.getUnit())) row.getAttributeValue().append(" " + attribute.getUnit())
            }
            if (TextCheckerTool.hasValue(attribute.getDescription())) {
                row.getAttribute_descriptiona().text = Html.fromHtml(attribute.getDescription())
            } else {
                row.getAttribute_descriptiona().visibility = View.GONE
            }
            // The on-net/off-net block shows when either value is present, and all four labels are
            // then set. When both values are blank the whole block is hidden.
            if (TextCheckerTool.hasValue(attribute.getOnnetValue()) || TextCheckerTool.hasValue(attribute.getOffnetValue())) {
                row.getOnnetLabel().text = attribute.getOnnetLabel()
                row.getOnnetValuea().text = attribute.getOnnetValue()
                row.getOffnetLabela().text = attribute.getOffnetLabel()
                row.getOffnetValuea().text = attribute.getOffnetValue()
            } else {
                row.getOnnetOffnetMainView().visibility = View.GONE
            }
            holder.attributesLayout.addView(row)
        }
    }

    /**
     * Appends one section's rows in a fixed order: price, rounding, titled text, untitled text,
     * bullets, title-subtitle rows, date, time, roaming countries, then free resource validity. A
     * null block is skipped and a blank string adds no row, so a null section adds nothing.
     */
    private fun bindDetails(container: LinearLayout, section: SupplementryOffersDetailsAndDescription?) {
        if (section == null) return
        val price = section.getPrice()
        if (price != null) {
            // The price value goes through valueWithUnit, so a currency unit becomes the manat
            // sign before addTitleValue joins the value to the title.
            addTitleValue(container, price.title, valueWithUnit(price.value, price.offersCurrency))
            addText(container, price.description)
            addAttributes(container, price.attributeList)
        }
        val rounding = section.getRounding()
        if (rounding != null) {
            addTitleValue(container, rounding.title, rounding.value)
            addText(container, rounding.description)
            addAttributes(container, rounding.attributeList)
        }
        addText(container, section.getTextWithTitle()?.title)
        addText(container, section.getTextWithTitle()?.text)
        addText(container, section.getTextWithOutTitle()?.description)
        // Blank points are skipped, so no empty bullet is drawn.
        for (point in section.getTextWithPoints()?.pointsList ?: ArrayList<String>()) {
            if (!TextCheckerTool.hasValue(point)) continue
            val bullet = ViewItemOfferDetailBulletsItem(activity)
            bullet.getBulletTexta().text = Html.fromHtml(point)
            container.addView(bullet)
        }
        val titleSubTitle = section.getTitleSubTitleValueAndDesc()
        if (titleSubTitle != null) {
            addText(container, titleSubTitle.title)
            for (attribute in titleSubTitle.attributeList ?: ArrayList<HeaderAttributes>()) {
                val row = ViewItemOfferDetailTitleWithSubTitleDescAttribute(activity)
                row.subTitle.text = attribute.getTitle()
                row.value.text = Html.fromHtml(valueWithUnit(attribute.getValue(), attribute.getUnit()))
                // The price icon is cleared because valueWithUnit has already put any manat sign
                // inside the value text.
                row.priceIcon.text = ""
                if (TextCheckerTool.hasValue(attribute.getDescription())) {
                    row.desc_txt.text = Html.fromHtml(attribute.getDescription())
                } else {
                    row.desc_txt.visibility = View.GONE
                }
                container.addView(row)
            }
        }
        val date = section.getDate()
        if (date != null) {
            addTitleValue(container, date.getFromTitle(), date.getFromValue())
            addTitleValue(container, date.getToTitle(), date.getToValue())
            addText(container, date.getDescription())
        }
        val time = section.getTime()
        if (time != null) {
            addTitleValue(container, time.fromTitle, time.fromValue)
            addTitleValue(container, time.toTitle, time.toValue)
            addText(container, time.description)
        }
        val roaming = section.roamingDetails
        if (roaming != null) {
            addText(container, roaming.descriptionAbove)
            // Each country becomes one row holding its name, a flag image from assets and one
            // right-aligned text line per operator. A null flag name is passed on as an empty
            // string. The rows sit between the above and below descriptions.
            for (country in roaming.roamingDetailsCountriesList ?: ArrayList()) {
                val row = ViewItemOfferDetailRoamingCountries(activity)
                row.getCountryName().text = country.countryName
                row.getCountryFlag().setImageDrawable(GetImageFromAssetsTool.getImageFromAssests(activity, country.flag ?: ""))
                row.getOperatorLayout().removeAllViews()
                for (operator in country.operatorList ?: ArrayList<String>()) {
                    val textView = BakcellTextViewNormal(activity)
                    textView.text = operator
                    textView.gravity = Gravity.RIGHT
                    row.getOperatorLayout().addView(textView)
                }
                container.addView(row)
            }
            addText(container, roaming.descriptionBelow)
        }
        val freeResource = section.getFreeResourceValidity()
        if (freeResource != null) {
            addTitleValue(container, freeResource.getTitle(), freeResource.getTitleValue())
            addTitleValue(container, freeResource.getSubTitle(), freeResource.getSubTitleValue())
            addText(container, freeResource.getDescription())
        }
    }

    /**
     * Each attribute becomes one title-and-value line; a null list adds nothing.
     */
    private fun addAttributes(container: LinearLayout, attributes: ArrayList<DetailsAttributes>?) {
        for (attribute in attributes ?: ArrayList<DetailsAttributes>()) {
            addTitleValue(container, attribute.getTitle(), valueWithUnit(attribute.getValue(), attribute.getUnit()))
        }
    }

    /**
     * The value as HTML: the manat sign for the offers' currency, any other unit as text after it.
     */
    private fun valueWithUnit(value: String?, unit: String?): String {
        // A blank value returns an empty string, which makes addTitleValue fall back to showing
        // the title alone.
        if (!TextCheckerTool.hasValue(value)) return ""
        // For example, value 10 with a unit equal to OFFER_CURRENCY gives "10&nbsp;&#x20bc;",
        // which addText renders through Html.fromHtml.
        if (unit.equals(OfferGroupConstants.OFFER_CURRENCY, ignoreCase = true)) return "$value&nbsp;&#x20bc;"
        return if (TextCheckerTool.hasValue(unit)) "$value $unit" else value!!
    }

    /**
     * Three cases. With no title, the value shows alone. With a title and a value, the two are
     * joined by the title_colon_value_format_lbl string. With a title and no value, the title
     * shows alone. If both are blank, addText adds nothing.
     */
    private fun addTitleValue(container: LinearLayout, title: String?, value: String?) {
        if (!TextCheckerTool.hasValue(title)) {
            addText(container, value)
        } else if (TextCheckerTool.hasValue(value)) {
            addText(container, activity.getString(R.string.title_colon_value_format_lbl, title, value))
        } else {
            addText(container, title)
        }
    }

    private fun addText(container: LinearLayout, text: String?) {
        // Blank text adds no view. The text is parsed as HTML, so entities such as &nbsp; and any
        // markup render instead of showing as source.
        if (!TextCheckerTool.hasValue(text)) return
        val textView = BakcellTextViewNormal(activity)
        textView.text = Html.fromHtml(text)
        container.addView(textView)
    }

    /**
     * Opens the users' choice for the package order (C003), with the extras the fromPackages
     * branch of UsersSelectionActivity reads; "1" subscribes.
     */
    private fun onSubscribeClick(header: SupplementryOffersHeaders?) {
        // A null header still opens the screen, with empty offeringId, price and offerName.
        val offeringId = header?.offeringId ?: ""
        val price = header?.getPrice() ?: ""
        BakcellLogger.logE("packageSubscribeData", "tab:::$tabTitle offerId:::$offeringId price:::$price", logTag, "onSubscribeClick")
        val intent = Intent(activity, UsersSelectionActivity::class.java)
        intent.putExtra(BakcellConstants.IntentKeyConstants.INTENT_USER_SELECTION_TYPE, "fromPackages")
        intent.putExtra("offeringId", offeringId)
        intent.putExtra("price", price)
        intent.putExtra("actionType", "1")
        intent.putExtra("offerName", header?.getOfferName() ?: "")
        activity.startActivity(intent)
    }

    fun updateAdapter(offers: ArrayList<SupplementaryOffer>?) {
        // A null list is ignored and the current cards stay.
        if (offers == null) return
        this.offers = offers
        // Both lists are reset to the new one, so any active search result is dropped and the full
        // new list shows until the next filter call.
        this.searchedOffers = offers
        notifyDataSetChanged()
    }

    /**
     * Keeps the offers whose name contains the text, ignoring case; blank text keeps them all.
     */
    override fun getFilter(): Filter {
        // Each call returns a new Filter. Android runs performFiltering on a worker thread and
        // publishResults on the main thread, so searchedOffers is read off the main thread.
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val found = ArrayList<SupplementaryOffer>()
                for (offer in searchedOffers) {
                    val name = offer.header?.getOfferName()
                    // Null or blank text keeps every offer. Otherwise the trimmed text must occur
                    // in the name, ignoring case, so " net " matches "Internet 5 GB". Offers with
                    // no header or no name are dropped from any non-blank search.
                    if (constraint == null || constraint.isBlank() || (name != null && name.contains(constraint.trim(), ignoreCase = true))) {
                        found.add(offer)
                    }
                }
                val results = FilterResults()
                results.values = found
                results.count = found.size
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Only offers is replaced, so searchedOffers stays the full list for the next
                // search.
                offers = results.values as ArrayList<SupplementaryOffer>
                notifyDataSetChanged()
                // Tells the listener whether anything matched; an empty result reports false.
                searchResultListener.onSearchResult(offers.size > 0)
            }
        }
    }

    companion object {

        /**
         * Shows the phone, tab and desktop icons of the device groups that groupValue lists.
         */
        fun offerGroupInInternetAndRoamingIconsMapping(context: Context?, groupValue: String, icPhone: ImageView?, icTab: ImageView?, icDesktop: ImageView?) {
            // Null arguments throw here. Each icon shows when groupValue contains its group name,
            // ignoring case, so "mobile,desktop" shows the phone and desktop icons and hides the
            // tab icon.
            showIcon(context!!, groupValue.contains(OfferGroupConstants.OFFER_GROUP_MOBILE, ignoreCase = true), icPhone!!, R.drawable.ic_filter_phone)
            showIcon(context, groupValue.contains(OfferGroupConstants.OFFER_GROUP_TAB, ignoreCase = true), icTab!!, R.drawable.ic_filter_tablet)
            showIcon(context, groupValue.contains(OfferGroupConstants.OFFER_GROUP_DESKTOP, ignoreCase = true), icDesktop!!, R.drawable.ic_filter_tv)
        }

        /**
         * Shows the call, internet or campaign icon that matches the offer type, compared like the
         * icon names in IconSetterTool.
         */
        fun offerTypeInRoamingIconsMapping(context: Context?, type: String, icCall: ImageView?, icInternet: ImageView?, icCampaign: ImageView?, typeName: BakcellTextViewNormal?) {
            // Unlike the group check, the type must equal a constant rather than merely contain
            // it, so any other type hides all three icons.
            showIcon(context!!, type.equals(IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CALL_ICON, ignoreCase = true), icCall!!, R.drawable.ic_call)
            showIcon(context, type.equals(IconsConstants.SUPPLEMENTARY_OFFER_HEADER_INTERNET_ICON, ignoreCase = true), icInternet!!, R.drawable.ic_internet)
            showIcon(context, type.equals(IconsConstants.SUPPLEMENTARY_OFFER_HEADER_CAMPAIGN_ICON, ignoreCase = true), icCampaign!!, R.drawable.ic_campaing)
            // Selecting the type name lets it scroll when its view is set to marquee.
            typeName!!.isSelected = true
        }

        private fun showIcon(context: Context, show: Boolean, icon: ImageView, drawable: Int) {
            // The drawable is set whether or not the icon shows; visibility alone decides what is
            // seen.
            icon.setImageDrawable(ContextCompat.getDrawable(context, drawable))
            icon.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
