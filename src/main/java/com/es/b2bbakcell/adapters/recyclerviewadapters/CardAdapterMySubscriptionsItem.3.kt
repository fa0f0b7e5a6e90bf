package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class CardAdapterMySubscriptionsItem : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Inner, so each holder keeps a reference to its adapter instance. All lookups run once when
     * the holder is created, and a recycled row can reuse these fields without searching the view
     * tree again.
     */
    inner class MyViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        /**
         * A new instance is created for each holder and filled by the init block, so every row
         * keeps its own section views. Sharing one instance across holders would leave all rows
         * pointing at the views of the last holder created.
         */
        var offerDetailContents: OfferDetailContents = OfferDetailContents()
        var expandableTitleLayout: ExpandableLayout? = null
        var expandableDetailLayout: ExpandableLayout? = null
        var detailHeaderLayout: LinearLayout? = null
        var detailExpandIcon: ImageView? = null
        var icImgCall: ImageView? = null
        var btnRenew: BakcellButtonNormal? = null
        var btnDeactivate: BakcellButtonNormal? = null
        var subsTitleText: BakcellTextViewBold? = null
        var priceText: BakcellTextViewNormal? = null
        var creditValueTxt: BakcellTextViewNormal? = null
        var freePriceTxt: BakcellTextViewNormal? = null
        var minutesText: BakcellTextViewNormal? = null
        var actionDescText: BakcellTextViewNormal? = null
        var attributeName: BakcellTextViewNormal? = null
        var attributeValue: BakcellTextViewNormal? = null
        var priceIcon: BakcellTextViewNormal? = null
        var dummyView: View? = null
        var offerTypeLayout: RelativeLayout? = null
        var offerTypeName: BakcellTextViewNormal? = null
        var lineBelowType: View? = null
        var actionLayout: RelativeLayout? = null
        var offerGroupLayout: RelativeLayout? = null
        var offerGroupName: BakcellTextViewNormal? = null
        var icCallType: ImageView? = null
        var icInternetType: ImageView? = null
        var icCampaignType: ImageView? = null
        var lineBelowGroup: View? = null
        var usageContentLayout: LinearLayout? = null
        var icOfferGroupPhone: ImageView? = null
        var icOfferGroupTab: ImageView? = null
        var icOfferGroupDesktop: ImageView? = null
        var detailLayout: LinearLayout? = null

        init {
            // Each `as` cast here is non-null. If the inflated row lacks the id, findViewById
            // returns null and the cast throws NullPointerException, and a view of another class
            // throws ClassCastException. Every cast id below must therefore exist in the row
            // layout with a matching type, or creating the holder fails.
            expandableTitleLayout = row.findViewById<View>(R.id.expandable_title_layout) as ExpandableLayout
            expandableDetailLayout = row.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            detailHeaderLayout = row.findViewById<View>(R.id.detail_layout) as LinearLayout
            detailExpandIcon = row.findViewById<View>(R.id.detail_expand_icon) as ImageView
            icImgCall = row.findViewById<View>(R.id.ic_img_call) as ImageView
            btnRenew = row.findViewById<View>(R.id.button_renew) as BakcellButtonNormal
            btnDeactivate = row.findViewById<View>(R.id.button_deactivate) as BakcellButtonNormal
            subsTitleText = row.findViewById<View>(R.id.subs_title_txt) as BakcellTextViewBold
            // priceText holds subs_status_txt, and minutesText below holds tv_tzn. The field names
            // do not match the ids they are bound to.
            priceText = row.findViewById<View>(R.id.subs_status_txt) as BakcellTextViewNormal
            creditValueTxt = row.findViewById<View>(R.id.creditValueTxt) as BakcellTextViewNormal
            freePriceTxt = row.findViewById<View>(R.id.freePriceTxt) as BakcellTextViewNormal
            minutesText = row.findViewById<View>(R.id.tv_tzn) as BakcellTextViewNormal
            actionDescText = row.findViewById<View>(R.id.tv_action_desc) as BakcellTextViewNormal
            attributeName = row.findViewById<View>(R.id.attribute_name) as BakcellTextViewNormal
            attributeValue = row.findViewById<View>(R.id.attribute_value) as BakcellTextViewNormal
            priceIcon = row.findViewById<View>(R.id.priceIcon) as BakcellTextViewNormal
            // Resolved through com.bakcell.mybakcell.b2b.R rather than the imported
            // com.es.b2bbakcell.R. It is also uncast, so a missing view leaves this field null
            // instead of throwing.
            dummyView = row.findViewById(com.bakcell.mybakcell.b2b.R.id.dummy_view)
            offerTypeLayout = row.findViewById<View>(R.id.offer_type_layout) as RelativeLayout
            offerTypeName = row.findViewById<View>(R.id.tv_offer_type_name) as BakcellTextViewNormal
            // No cast here, so a missing line_below_type leaves the field null rather than failing
            // construction. Code reading it must allow for null.
            lineBelowType = row.findViewById(R.id.line_below_type)
            actionLayout = row.findViewById<View>(R.id.action_layout) as RelativeLayout
            offerGroupLayout = row.findViewById<View>(R.id.offer_group_layout) as RelativeLayout
            offerGroupName = row.findViewById<View>(R.id.tv_offer_group_name) as BakcellTextViewNormal
            icCallType = row.findViewById<View>(R.id.ic_call_type) as ImageView
            icInternetType = row.findViewById<View>(R.id.ic_internet_type) as ImageView
            icCampaignType = row.findViewById<View>(R.id.ic_campaign_type) as ImageView
            // Uncast like lineBelowType, so this field may be null if the row has no
            // lineBelowGroup.
            lineBelowGroup = row.findViewById(R.id.lineBelowGroup)
            usageContentLayout = row.findViewById<View>(R.id.usage_content_layout) as LinearLayout
            icOfferGroupPhone = row.findViewById<View>(R.id.icOfferGroupPhone) as ImageView
            icOfferGroupTab = row.findViewById<View>(R.id.icOfferGroupTab) as ImageView
            icOfferGroupDesktop = row.findViewById<View>(R.id.icOfferGroupDesktop) as ImageView
            // Same id as detailHeaderLayout above, so both fields hold the same LinearLayout; a
            // visibility or child change made through one shows through the other.
            detailLayout = row.findViewById<View>(R.id.detail_layout) as LinearLayout

            //price section
            offerDetailContents.priceSection = row.findViewById<View>(R.id.priceSection) as RelativeLayout
            offerDetailContents.priceTitleLayout = row.findViewById<View>(R.id.priceTitleLayout) as RelativeLayout
            offerDetailContents.priceTitleIcon = row.findViewById<View>(R.id.priceTitleIcon) as ImageView
            offerDetailContents.detailPriceTitle = row.findViewById<View>(R.id.detailPriceTitle) as BakcellTextViewNormal
            offerDetailContents.detailPriceValue = row.findViewById<View>(R.id.detailPriceValue) as BakcellTextViewNormal
            // Looks up priceIconP, not priceIcon. This field and the holder's own priceIcon are
            // two different views.
            offerDetailContents.priceIcon = row.findViewById<View>(R.id.priceIconP) as BakcellTextViewNormal
            offerDetailContents.detailPriceDescription = row.findViewById<View>(R.id.detailPriceDescription) as BakcellTextViewNormal
            offerDetailContents.offerDetailAttributeLayout = row.findViewById<View>(R.id.offerDetailAttributeLayout) as LinearLayout
            // The `as View` cast adds no type check, but it still throws if the id is absent from
            // the row.
            offerDetailContents.price_below_line = row.findViewById<View>(R.id.price_below_line) as View

            //Rounding section
            offerDetailContents.roundingSection = row.findViewById<View>(R.id.roundingSection) as RelativeLayout
            offerDetailContents.roundingTitleLayout = row.findViewById<View>(R.id.roundingTitleLayout) as RelativeLayout
            offerDetailContents.roundingTitleIcon = row.findViewById<View>(R.id.roundingTitleIcon) as ImageView
            offerDetailContents.roundingTitleText = row.findViewById<View>(R.id.roundingTitleText) as BakcellTextViewNormal
            offerDetailContents.roundingTitleValue = row.findViewById<View>(R.id.roundingTitleValue) as BakcellTextViewNormal
            offerDetailContents.detailRoundingDescription = row.findViewById<View>(R.id.detailRoundingDescription) as BakcellTextViewNormal
            offerDetailContents.offerDetailroundingAttributeLayout = row.findViewById<View>(R.id.offerDetailroundingAttributeLayout) as LinearLayout
            offerDetailContents.rounding_below_line = row.findViewById<View>(R.id.rounding_below_line) as View

            //Text with title
            offerDetailContents.textWithTitleSection = row.findViewById<View>(R.id.textWithTitleSection) as RelativeLayout
            offerDetailContents.text_title = row.findViewById<View>(R.id.text_title) as BakcellTextViewNormal
            offerDetailContents.decription_text = row.findViewById<View>(R.id.decription_text) as BakcellTextViewNormal
            offerDetailContents.textWithTitle_below_line = row.findViewById<View>(R.id.textWithTitle_below_line) as View

            //Text without title
            offerDetailContents.textWithOutTitleSection = row.findViewById<View>(R.id.textWithOutTitleSection) as RelativeLayout
            offerDetailContents.textWithOutTitle_text = row.findViewById<View>(R.id.textWithOutTitle_text) as BakcellTextViewNormal
            offerDetailContents.textWithOutTitle_below_line = row.findViewById<View>(R.id.textWithOutTitle_below_line) as View

            //Text with points
            offerDetailContents.textWithPointsSections = row.findViewById<View>(R.id.textWithPointsSections) as RelativeLayout
            offerDetailContents.textWithPointsLayout = row.findViewById<View>(R.id.textWithPointsLayout) as LinearLayout
            offerDetailContents.textWithPoints_below_line = row.findViewById<View>(R.id.textWithPoints_below_line) as View

            //Title sub title value desc
            offerDetailContents.titleSubTitleValueDescSection = row.findViewById<View>(R.id.titleSubTitleValueDescSection) as RelativeLayout
            offerDetailContents.titleSubTitleValueDescTitleLayout = row.findViewById<View>(R.id.titleSubTitleValueDescTitleLayout) as RelativeLayout
            offerDetailContents.titleSubTitleValueDescTitle = row.findViewById<View>(R.id.titleSubTitleValueDescTitle) as BakcellTextViewNormal
            offerDetailContents.titleSubTitleValueDescAttributeLayout = row.findViewById<View>(R.id.titleSubTitleValueDescAttributeLayout) as LinearLayout
            offerDetailContents.textSubTitleDesc_below_line = row.findViewById<View>(R.id.textSubTitleDesc_below_line) as View

            //Date section
            offerDetailContents.dateSection = row.findViewById<View>(R.id.dateSection) as RelativeLayout
            offerDetailContents.dateLayout = row.findViewById<View>(R.id.dateLayout) as RelativeLayout
            offerDetailContents.dateDescription = row.findViewById<View>(R.id.dateDescription) as BakcellTextViewNormal
            offerDetailContents.dateFromLabel = row.findViewById<View>(R.id.dateFromLabel) as BakcellTextViewNormal
            offerDetailContents.dateFromValue = row.findViewById<View>(R.id.dateFromValue) as BakcellTextViewNormal
            offerDetailContents.dateToLabel = row.findViewById<View>(R.id.dateToLabel) as BakcellTextViewNormal
            offerDetailContents.dateToValue = row.findViewById<View>(R.id.dateToValue) as BakcellTextViewNormal
            offerDetailContents.date_below_line = row.findViewById<View>(R.id.date_below_line) as View

            //Time section
            offerDetailContents.timeSection = row.findViewById<View>(R.id.timeSection) as RelativeLayout
            offerDetailContents.timeLayout = row.findViewById<View>(R.id.timeLayout) as RelativeLayout
            offerDetailContents.timeDescription = row.findViewById<View>(R.id.timeDescription) as BakcellTextViewNormal
            offerDetailContents.timefromLabel = row.findViewById<View>(R.id.timefromLabel) as BakcellTextViewNormal
            offerDetailContents.timefromValue = row.findViewById<View>(R.id.timefromValue) as BakcellTextViewNormal
            offerDetailContents.timetoLabel = row.findViewById<View>(R.id.timetoLabel) as BakcellTextViewNormal
            offerDetailContents.timetoValue = row.findViewById<View>(R.id.timetoValue) as BakcellTextViewNormal
            offerDetailContents.time_below_line = row.findViewById<View>(R.id.time_below_line) as View

            //Roaming
            offerDetailContents.roamingSection = row.findViewById<View>(R.id.roamingSection) as RelativeLayout
            offerDetailContents.roamingDescriptionAbove = row.findViewById<View>(R.id.roamingDescriptionAbove) as BakcellTextViewNormal
            offerDetailContents.roamingDescriptionBelow = row.findViewById<View>(R.id.roamingDescriptionBelow) as BakcellTextViewNormal
            offerDetailContents.roamingCountryLayout = row.findViewById<View>(R.id.roamingCountryLayout) as LinearLayout
            offerDetailContents.roaming_below_line = row.findViewById<View>(R.id.roaming_below_line) as View

            //Free Resource
            offerDetailContents.freeResourceValiditySection = row.findViewById<View>(R.id.freeResourceValiditySection) as RelativeLayout
            offerDetailContents.freeResourceTitleLayout = row.findViewById<View>(R.id.freeResourceTitleLayout) as RelativeLayout
            offerDetailContents.freeResourceOnnetLayout = row.findViewById<View>(R.id.freeResourceOnnetLayout) as RelativeLayout

            offerDetailContents.freeResourceTitle = row.findViewById<View>(R.id.freeResourceTitle) as BakcellTextViewNormal
            offerDetailContents.freeResourceValue = row.findViewById<View>(R.id.freeResourceValue) as BakcellTextViewNormal
            offerDetailContents.onnetTitle = row.findViewById<View>(R.id.onnetTitle) as BakcellTextViewNormal
            offerDetailContents.onnetValue = row.findViewById<View>(R.id.onnetValue) as BakcellTextViewNormal
            offerDetailContents.freeResourceDescription = row.findViewById<View>(R.id.freeResourceDescription) as BakcellTextViewNormal
        }
    }
}
