/*
 * Holds a list of tariff entries and declares four view holder types, each caching the widgets of
 * one kind of tariff card. A holder finds its widgets once, in its init block, when it is built
 * from an inflated item view, so later binding can set text, checkbox and expand state without
 * searching the view tree again. The first two holders carry call-option checkboxes. The last two
 * add expandable sections with matching toggle icons and subscribe and demo buttons, and the
 * corporate one also has package and pay-as-you-go text fields and a slot for a Corporate object.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Corporate
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels.TariffHelperModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter showing the tariff cards, one view type per tariff type.
 */
class TariffsRecyclerAdapterNew(  tariffs: ArrayList<TariffHelperModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = ""
    /**
     * Starts as null and is not assigned anywhere in this class body, so any code that reads it
     * must handle null.
     */
    private var context: Context? = null
    /**
     * Also starts as null with no assignment in this class, so it needs the same null handling as
     * the context.
     */
    private var activity: Activity? = null
    /**
     * Holds the caller's list by reference, not a copy, so later changes the caller makes to that
     * list show through this field.
     */
    private var tariffs: ArrayList<TariffHelperModel>? = tariffs

    /**
     * Holder for a card with on-net and out-net call checkboxes. Each lookup uses the generic
     * findViewById, so an id missing from the inflated layout leaves its field null rather than
     * failing here.
     */
    class CinVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tariffTitle: TextView? = null
        var unlimitedCallLayout : LinearLayout? = null
        var unlimitedCallType : TextView? = null
        var image_icon  : ImageView? =null
        var tariffTitle2: TextView? = null
        var onNetCall: CheckBox? = null
        var outNetCall: CheckBox? = null
        var cardLayout: CardView? = null
        var cardContainer: LinearLayout? = null

        /**
         * Runs once per holder, when the item view is handed in; binding code then reads these
         * fields instead of searching the view tree again.
         */
        init {
            tariffTitle = itemView.findViewById(R.id.tariffTitle)
            tariffTitle2 = itemView.findViewById(R.id.tariffTitle2)
            onNetCall = itemView.findViewById(R.id.onNetCall)
            outNetCall = itemView.findViewById(R.id.outNetCall)
            cardLayout = itemView.findViewById(R.id.cardLayout)
            cardContainer = itemView.findViewById(R.id.cardContainer)
            unlimitedCallLayout = itemView.findViewById(R.id.unlimitedCallTypeLayout)
            image_icon = itemView.findViewById(R.id.iv_gift_icon)
            unlimitedCallType = itemView.findViewById(R.id.tv_unlimited_call_type)
        }
    }

    /**
     * Same widgets as CinVH plus a fixed-number call checkbox; the two holders share their ids, so
     * both layouts can reuse the same view definitions.
     */
    class IncomingCallVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tariffTitle: TextView? = null
        var tariffTitle2: TextView? = null
        var unlimitedCallLayout : LinearLayout? = null
        var unlimitedCallType : TextView? = null
        var image_icon  : ImageView? =null
        var onNetCall: CheckBox? = null
        var outNetCall: CheckBox? = null
        /**
         * Only this holder of the first two carries a fixed-number option, so any code that treats
         * the two holders alike must leave this checkbox out for CinVH.
         */
        var fixedCallNumber: CheckBox? = null
        var cardLayout: CardView? = null
        var cardContainer: LinearLayout? = null

        init {
            tariffTitle = itemView.findViewById(R.id.tariffTitle)
            tariffTitle2 = itemView.findViewById(R.id.tariffTitle2)
            onNetCall = itemView.findViewById(R.id.onNetCall)
            outNetCall = itemView.findViewById(R.id.outNetCall)
            fixedCallNumber = itemView.findViewById(R.id.fixedCallNumber)
            cardLayout = itemView.findViewById(R.id.cardLayout)
            cardContainer = itemView.findViewById(R.id.cardContainer)
            unlimitedCallLayout = itemView.findViewById(R.id.unlimitedCallTypeLayout)
            image_icon = itemView.findViewById(R.id.iv_gift_icon)
            unlimitedCallType = itemView.findViewById(R.id.tv_unlimited_call_type)
        }
    }

    /**
     * Holder for a card with two call-pack checkboxes, title, detail and description sections that
     * expand, and back, demo and subscribe buttons.
     */
    class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tariffTitle: TextView? = null
        var unlimitedCallType: TextView? = null
        var image_icon: ImageView? = null
        var backBtn: ImageView? = null
        var tariffTitle2: TextView? = null
        var callPackOne: CheckBox? = null
        var callPackTwo: CheckBox? = null

        /**
         * Each expandable section pairs with an expand icon below; the title layout has no icon of
         * its own.
         */
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? = null
        var detail_expand_icon: ImageView? = null
        var description_expand_icon: ImageView? = null

        var cardLayout: CardView? = null
        var cardContainer: LinearLayout? = null
        var unlimitedCallLayout: LinearLayout? = null
        var demo_button: Button? = null
        var button_subscribe: Button? = null

        init {
            button_subscribe = itemView.findViewById(R.id.button_subscribe)
            demo_button = itemView.findViewById(R.id.demo_button)
            backBtn = itemView.findViewById(R.id.back_btn)
            tariffTitle = itemView.findViewById(R.id.tariffTitle)
            tariffTitle2 = itemView.findViewById(R.id.tariffTitle2)
            callPackOne = itemView.findViewById(R.id.callPackOne)
            callPackTwo = itemView.findViewById(R.id.callPackTwo)
            cardLayout = itemView.findViewById(R.id.cardLayout)
            cardContainer = itemView.findViewById(R.id.cardContainer)
            unlimitedCallLayout = itemView.findViewById(R.id.unlimitedCallTypeLayout)
            image_icon = itemView.findViewById(R.id.iv_gift_icon)
            unlimitedCallType = itemView.findViewById(R.id.tv_unlimited_call_type)

            // These lookups use a hard cast, so the inflated layout must contain every one of
            // these ids with the right widget type. A missing id or a different view class throws
            // while the holder is built, whereas the plain lookups above just leave a null field.
            expandable_detail_layout =
                itemView.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            expandable_title_layout =
                itemView.findViewById<View>(R.id.layout_title) as ExpandableLayout

            expandable_description_layout =
                itemView.findViewById<View>(R.id.expandable_description_layout) as ExpandableLayout

            detail_expand_icon =
                itemView.findViewById<View>(R.id.detail_expand_icon) as ImageView
            description_expand_icon =
                itemView.findViewById<View>(R.id.description_expand_icon) as ImageView


        }
    }

    /**
     * Holder for a corporate tariff card with detail, package price, title and pay-as-you-go price
     * sections that expand, plus text fields for the call, SMS and internet packs.
     */
    class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var unlimitedCallType : TextView? = null
        var image_icon  : ImageView? =null

        var tariffTitle: TextView? = null
        var tariffTitle2: TextView? = null
        var backBtn: ImageView? = null
        var button_subscribe: Button? = null
        var demo_button: Button? = null

        /**
         * The first three fields show the package contents; the three after them show the matching
         * pay-as-you-go rates.
         */
        var callPackTv: TextView? = null
        var smsPackTv: TextView? = null
        var internetBundleTv: TextView? = null
        var paygCallTextTv: TextView? = null
        var paygSmsTextTv: TextView? = null
        var paygInternetTextTv: TextView? = null
        /**
         * Three of these sections pair with an expand icon below, detail, package price and
         * pay-as-you-go price; the title layout again has none.
         */
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_package_price_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var detail_expand_icon: ImageView? = null
        var package_expand_icon: ImageView? = null
        var payg_price_expand_icon: ImageView? = null
        /**
         * Not filled by the init block; it stays null until code outside the constructor assigns a
         * Corporate to this holder.
         */
        var corporateTariffObject: Corporate? = null
        var unlimitedCallLayout: LinearLayout? = null


        init {
            button_subscribe = itemView.findViewById(R.id.button_subscribe)
            backBtn = itemView.findViewById(R.id.back_btn)
            demo_button = itemView.findViewById(R.id.demo_button)
            tariffTitle = itemView.findViewById(R.id.tariffTitle)
            tariffTitle2 = itemView.findViewById(R.id.tariffTitle2)
            unlimitedCallLayout = itemView.findViewById(R.id.unlimitedCallTypeLayout)
            image_icon = itemView.findViewById(R.id.iv_gift_icon)
            unlimitedCallType = itemView.findViewById(R.id.tv_unlimited_call_type)

            // As in the individual holder, these hard casts need every id present with the right
            // type, or building the holder throws.
            expandable_detail_layout =
                itemView.findViewById<View>(R.id.expandable_detail_layout) as ExpandableLayout
            expandable_package_price_layout =
                itemView.findViewById<View>(R.id.expandable_package_price_layout) as ExpandableLayout
            expandable_title_layout =
                itemView.findViewById<View>(R.id.layout_title) as ExpandableLayout
            expandable_payg_price_layout =
                itemView.findViewById<View>(R.id.expandable_payg_price_layout) as ExpandableLayout

            detail_expand_icon =
                itemView.findViewById<View>(R.id.detail_expand_icon) as ImageView
            package_expand_icon =
                itemView.findViewById<View>(R.id.package_expand_icon) as ImageView
            payg_price_expand_icon =
                itemView.findViewById<View>(R.id.payg_price_expand_icon) as ImageView

            // The pay-as-you-go fields use ids whose names differ from the field names, for
            // example paygCallTextTv reads R.id.paygCallTv, so a search by field name will not
            // find them in the layout.
            callPackTv = itemView.findViewById(R.id.callPackTv)
            smsPackTv = itemView.findViewById(R.id.smsPackTv)
            internetBundleTv = itemView.findViewById(R.id.internetBundleTv)
            paygCallTextTv = itemView.findViewById(R.id.paygCallTv)
            paygSmsTextTv = itemView.findViewById(R.id.paygSmsTv)
            paygInternetTextTv = itemView.findViewById(R.id.paygInternetBundleTv)

        }
    }

    /**
     * The field above already takes the constructor argument; this block assigns the same non-null
     * list to it again.
     */
    init {
        if (tariffs != null) {
            this.tariffs = tariffs
        }
    }
}
