package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubsrciptionsSuccessModel
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * All four constructor values are nullable and mutable, so callers may pass null for any of them.
 * Reassigning subscriptions does not refresh the list by itself; RecyclerView redraws only after a
 * notify call.
 */
class CardAdapterMySubscriptionsItem(var activity: Activity?, var subscriptions: ArrayList<Subscriptions>?, var isFilterEnabled: Boolean?, var deactivateEnabled: Boolean?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var renewModel: SubsrciptionsSuccessModel? = null
    private var filterText = ""

    /**
     * Resolves to "CardAdapterMySubscriptionsItem", the class's simple name.
     */
    private val logTag = CardAdapterMySubscriptionsItem::class.java.simpleName
    /**
     * The three lateinit strings have no default value; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logTag2: String
    private lateinit var freeType: String
    private lateinit var dashboardUsageTypeStr: String
    /**
     * Kept separately from activity and stays null until assigned.
     */
    private var context: Context? = null
    /**
     * Starts false for every new adapter instance.
     */
    private var renewing = false

    /**
     * Being inner, each holder keeps a reference to its adapter, so it can read adapter state such
     * as renewing and filterText directly. Every view field starts null until it is assigned.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var subs_title_txt: BakcellTextViewBold? = null
        var subs_status_txt: BakcellTextViewNormal? = null
        var creditValueTxt: BakcellTextViewNormal? = null
        var freePriceTxt: BakcellTextViewNormal? = null
        var tv_tzn: BakcellTextViewNormal? = null
        var tv_action_desc: BakcellTextViewNormal? = null
        var priceIcon: BakcellTextViewNormal? = null
        var attribute_name: BakcellTextViewNormal? = null
        var attribute_value: BakcellTextViewNormal? = null

        var dummyView: View? = null
        var offer_type_layout: RelativeLayout? = null
        var tv_offer_type_name: BakcellTextViewNormal? = null
        var action_layout: RelativeLayout? = null
        var offer_group_layout: RelativeLayout? = null
        var tv_offer_group_name: BakcellTextViewNormal? = null
        var ic_call_type: ImageView? = null
        var ic_internet_type: ImageView? = null
        var ic_campaign_type: ImageView? = null
        var line_below_type: View? = null
        var lineBelowGroup: View? = null
        var usage_content_layout: LinearLayout? = null
        var icOfferGroupPhone: ImageView? = null
        var icOfferGroupTab: ImageView? = null
        var icOfferGroupDesktop: ImageView? = null

        var expandable_title_layout: ExpandableLayout? = null
        var detail_header_layout: LinearLayout? = null
        var detail_expand_icon: ImageView? = null
        var ic_img_call: ImageView? = null
        var btnRenew: BakcellButtonNormal? = null
        var btnDeactivate: BakcellButtonNormal? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var detail_layout: LinearLayout? = null

        /**
         * Created eagerly, so each holder owns its own set of detail references and rows never
         * share them.
         */
        var offerDetailContents: OfferDetailContents = OfferDetailContents()

        /**
         * Each section below pairs its views with a *_below_line divider. The divider for the
         * points section is the first field here rather than sitting beside
         * textWithPointsSections.
         */
        inner class OfferDetailContents {
            var textWithPoints_below_line: View? = null

            var titleSubTitleValueDescSection: RelativeLayout? = null
            var titleSubTitleValueDescTitleLayout: RelativeLayout? = null
            var titleSubTitleValueDescTitle: BakcellTextViewNormal? = null
            var titleSubTitleValueDescAttributeLayout: LinearLayout? = null
            var textSubTitleDesc_below_line: View? = null

            // Date View
            var dateSection: RelativeLayout? = null
            var dateLayout: RelativeLayout? = null
            var dateDescription: BakcellTextViewNormal? = null
            var dateFromLabel: BakcellTextViewNormal? = null
            var dateFromValue: BakcellTextViewNormal? = null
            var dateToLabel: BakcellTextViewNormal? = null
            var dateToValue: BakcellTextViewNormal? = null
            var date_below_line: View? = null

            // Time View
            var timeSection: RelativeLayout? = null
            var timeLayout: RelativeLayout? = null
            var timeDescription: BakcellTextViewNormal? = null
            var timefromLabel: BakcellTextViewNormal? = null
            var timefromValue: BakcellTextViewNormal? = null
            var timetoLabel: BakcellTextViewNormal? = null
            var timetoValue: BakcellTextViewNormal? = null
            var time_below_line: View? = null

            // Roaming View
            var roamingSection: RelativeLayout? = null
            var roamingDescriptionAbove: BakcellTextViewNormal? = null
            var roamingDescriptionBelow: BakcellTextViewNormal? = null
            var roamingCountryLayout: LinearLayout? = null
            var roaming_below_line: View? = null

            // Price View
            var priceSection: RelativeLayout? = null
            var priceTitleLayout: RelativeLayout? = null
            var freeResourceValiditySection: RelativeLayout? = null
            var priceTitleIcon: ImageView? = null
            var freeResourceTitleLayout: RelativeLayout? = null
            var ic_img_call: ImageView? = null
            var freeResourceOnnetLayout: RelativeLayout? = null
            var detailPriceTitle: BakcellTextViewNormal? = null
            var freeResourceTitle: BakcellTextViewNormal? = null
            var detailPriceValue: BakcellTextViewNormal? = null
            var freeResourceValue: BakcellTextViewNormal? = null
            var detailPriceDescription: BakcellTextViewNormal? = null
            var onnetTitle: BakcellTextViewNormal? = null
            var offerDetailAttributeLayout: LinearLayout? = null
            var onnetValue: BakcellTextViewNormal? = null
            var price_below_line: View? = null
            var freeResourceDescription: BakcellTextViewNormal? = null

            // Rounding View
            var roundingSection: RelativeLayout? = null
            // Shadows the holder's priceIcon in the same way.
            var priceIcon: BakcellTextViewNormal? = null
            var roundingTitleLayout: RelativeLayout? = null
            var roundingTitleIcon: ImageView? = null
            var roundingTitleText: BakcellTextViewNormal? = null
            var roundingTitleValue: BakcellTextViewNormal? = null
            var detailRoundingDescription: BakcellTextViewNormal? = null
            var offerDetailroundingAttributeLayout: LinearLayout? = null
            var rounding_below_line: View? = null

            //Text With Title View
            var textWithTitleSection: RelativeLayout? = null
            var text_title: BakcellTextViewNormal? = null
            var decription_text: BakcellTextViewNormal? = null
            var textWithTitle_below_line: View? = null

            //Text Without Title Value
            var textWithOutTitleSection: RelativeLayout? = null
            var textWithOutTitle_text: BakcellTextViewNormal? = null
            var textWithOutTitle_below_line: View? = null

            //Text With Points Section
            var textWithPointsSections: RelativeLayout? = null
            var textWithPointsLayout: LinearLayout? = null
        }
    }
}
