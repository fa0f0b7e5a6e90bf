/*
 * Renders subscription cards in a RecyclerView and fills each card from a
 * SubscriptionsDetailsMain. Each holder finds its child views once, in init, and keeps most of
 * them in its own OfferDetailContents. bindPackageAttributes then writes the service name and
 * dates into those views, shows or hides the alias, and picks the state label, background and
 * colour. The first holder created also rewrites three host-screen text views as X, Y and Z
 * labels, guarded by the adapter-wide sharedLabelsRendered flag. Every font choice switches on
 * ApplicationController.isRTL: plutoregular when it is true, proximanova otherwise.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubscriptionsDetailsMain
import com.es.b2bbakcell.tools.PreferenceKeysTools
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.ValuesFromAssetsTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellPoppinsRegularTextView
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for the subscription cards. Besides its own item views, each holder writes into views
 * owned by the host screen (txtXofYdeep, totalRenewCount, totalRechargeCount); only the first
 * holder created renders those shared labels. context is nullable here, but language, offOfYofZdeep,
 * unlimitedText, offOffText and the status colours all dereference it with !!, so it must be
 * non-null before any holder is created.
 */
class CardAdapterMySubscriptionsItem(private val context: Context?,
                                     private val inflater: LayoutInflater?,
                                     private val myRecipientListResult: ArrayList<MySubscriptionOptions>?,
                                     private val offerType: String?,
                                     private val offerId: String?,
                                     private val mainHeaderLayout: ConstraintLayout?,
                                     private val myRecipientSearchView: SearchView?,
                                     private val serviceLayout: ConstraintLayout?,
                                     private val rcMySupOfferList: RecyclerView?,
                                     private val edtSearchMySub: EditText?,
                                     private val imgCrossSearch: ImageView?,
                                     private val txtXofYdeep: BakcellPoppinsRegularTextView?,
                                     private val totalRenewCount: BakcellPoppinsRegularTextView?,
                                     private val totalRechargeCount: BakcellPoppinsRegularTextView?,
                                     private val operatorName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var renewing = false

    /**
     * Adapter-wide, not per holder. It flips to true after the first holder's init renders the
     * shared labels, and nothing shown resets it, so later holders and later data never render
     * them again.
     */
    private var sharedLabelsRendered = false

    private var position = 0

    /**
     * Read from preferences on first access and cached for the adapter's lifetime, so a language
     * change saved afterwards is not picked up by this adapter.
     */
    private val language by lazy {
        val prefs = PreferenceManager()
        context!!.let { prefs.getValueString(it, PreferenceKeysTools.SELECTED_LANGUAGE) }
    }

    /**
     * Inner, so every holder reads the adapter's context, the host-screen views and
     * sharedLabelsRendered directly instead of taking them as arguments.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These view fields start null and are assigned in init from itemView; any id the inflated
         * layout lacks leaves its field null.
         */
        var offerTypeName: BakcellTextViewNormal? = null
        var actionLayout: RelativeLayout? = null
        var offerGroupName: BakcellTextViewNormal? = null

        var icCallType: ImageView? = null
        var icRoundingType: ImageView? = null
        var icCampaignType: ImageView? = null

        var expandable_detail_layout: ExpandableLayout? = null
        var detail_expand_icon: ImageView? = null
        var expandable_title_layout: ExpandableLayout? = null

        /**
         * One instance per holder; init fills it with this card's views, and bindPackageAttributes
         * reads them back with !!, so every view it touches must exist in the layout.
         */
        var offerDetailContents: OfferDetailContents = OfferDetailContents()

        /**
         * Relabels the three views in place by reading their current text and writing it back with
         * a prefix. X goes into txtXofYdeep, Y into totalRenewCount and Z into totalRechargeCount.
         * Because the new text becomes the next input, running it twice nests prefixes: "5"
         * becomes "X:  5" and then "X:  X:  5". That is why init calls it only while
         * sharedLabelsRendered is false.
         */
        private fun offOfYofZdeep(initialBalance: BakcellPoppinsRegularTextView,ratePlanUsedCount:BakcellPoppinsRegularTextView,ratePlanTotalCount:BakcellPoppinsRegularTextView) {

            val initialValue = initialBalance.text.toString()
            val renewedValue = ratePlanUsedCount.text.toString()
            val rechargeValue = ratePlanTotalCount.text.toString()
            // The prefix and value are joined as HTML, with the lightblue colour int written as a
            // decimal number into the font colour attribute; &nbsp; keeps the two spaces after the
            // letter from collapsing.
            val sX = Html.fromHtml(
                "X:&nbsp;&nbsp;" +
                        "<font color='" + context!!.resources.getColor(R.color.lightblue) + "'>" +
                        initialValue + "</font>"
            )

            val sY = Html.fromHtml(
                "Y:&nbsp;&nbsp;" +
                        "<font color='" + context.resources.getColor(R.color.lightblue) + "'>" +
                        renewedValue + "</font>"
            )
            val sZ = Html.fromHtml(
                "Z:&nbsp;&nbsp;" +
                        "<font color='" + context.resources.getColor(R.color.lightblue) + "'>" +
                        rechargeValue + "</font>"
            )


            // Same font rule as everywhere in this class: plutoregular when isRTL is true,
            // proximanova otherwise; the lines below apply it to each view.
            totalRenewCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context, R.font.proximanova)
            totalRechargeCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context, R.font.proximanova)
            // The !! here throws if the host passed no txtXofYdeep, while the two count views use
            // ?. and are just skipped when null.
            txtXofYdeep!!.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context, R.font.proximanova)
            // Safe to use without ?. here because the !! above has already smart-cast txtXofYdeep
            // to non-null.
            txtXofYdeep.text = sX
            totalRenewCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context, R.font.proximanova)
            totalRenewCount?.text = sY
            totalRechargeCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context, R.font.proximanova)
            totalRechargeCount?.text = sZ
        }

        /**
         * Restyles the shared host views for an unlimited value: both counts centred in darkblue,
         * the renew count at 40sp, the recharge count bold, and txtXofYdeep centred at 14sp
         * showing "Unlimited". The three parameters are not read.
         */
        private fun unlimitedText(initialBalance: BakcellPoppinsRegularTextView,ratePlanUsedCount:BakcellPoppinsRegularTextView,ratePlanTotalCount:BakcellPoppinsRegularTextView) {
            totalRenewCount?.gravity = Gravity.CENTER
            totalRechargeCount?.gravity = Gravity.CENTER

            totalRenewCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            totalRenewCount?.setTextColor(getColor(context!!, R.color.darkblue))
            // TextView.setTextSize(float) takes scaled pixels, so 40 here is 40sp.
            totalRenewCount?.textSize = 40f

            totalRechargeCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            totalRechargeCount?.setTextColor(getColor(context!!, R.color.darkblue))
            // Bold is derived from the typeface set just above, so this step must follow that
            // assignment; setting the font again afterwards would drop the bold style.
            totalRechargeCount?.setTypeface(totalRechargeCount?.getTypeface(), Typeface.BOLD)
            // Reassigns only the renew count's font; the renew count has no bold step, so nothing
            // is lost, and the recharge count's bold from above stays.
            totalRenewCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            txtXofYdeep?.gravity = Gravity.CENTER
            txtXofYdeep?.textSize = 14f
            txtXofYdeep?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            // A fixed literal; unlike the state labels, it is not looked up through
            // ValuesFromAssetsTool.
            txtXofYdeep?.text = "Unlimited"
        }

        /**
         * Applies the same centring, colours, sizes and bold as unlimitedText, but leaves the text
         * of all three views unchanged, so whatever they showed before stays, restyled.
         */
        private fun offOffText(initialBalance: BakcellPoppinsRegularTextView,ratePlanUsedCount:BakcellPoppinsRegularTextView,ratePlanTotalCount:BakcellPoppinsRegularTextView) {
            totalRenewCount?.gravity = Gravity.CENTER
            totalRechargeCount?.gravity = Gravity.CENTER

            totalRenewCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            totalRenewCount?.setTextColor(getColor(context!!, R.color.darkblue))
            totalRenewCount?.textSize = 40f

            totalRechargeCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            totalRechargeCount?.setTextColor(getColor(context!!, R.color.darkblue))
            // As in unlimitedText, bold is layered on the typeface chosen in the step before, so
            // the order of these two steps matters.
            totalRechargeCount?.setTypeface(totalRechargeCount?.getTypeface(), Typeface.BOLD)

            totalRenewCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            txtXofYdeep?.gravity = Gravity.CENTER
            txtXofYdeep?.textSize = 14f
            txtXofYdeep?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)

        }

        /**
         * Preconditions: the name, alias, date and state views found in init must exist, and
         * baseObject.serviceAlias and subscriptionState must be non-null, or the !! below throws.
         * The alias view's visibility is set here but not its text.
         */
        fun bindPackageAttributes(baseObject: SubscriptionsDetailsMain) {

            offerDetailContents.subscriptionServiceName!!.text = baseObject.serviceName
            offerDetailContents.subscriptionActivationDate!!.text = baseObject.activationDate
            offerDetailContents.subscriptionTerminationDate!!.text = baseObject.terminationDate


            // serviceAlias!! throws on null before hasValue runs, so hasValue only decides between
            // an empty-like value, which hides the view, and a real one, which shows it.
            if (TextCheckerTool.hasValue(baseObject.serviceAlias!!)) {
                offerDetailContents.subscriptionServiceAlias!!.visibility = View.VISIBLE
            } else {
                offerDetailContents.subscriptionServiceAlias!!.visibility = View.GONE
            }

            // Any result not matched by these five branches leaves the state view as it was, so a
            // recycled holder would keep the previous card's label, background and colour.
            when (TextCheckerTool.getSubscriptionState(baseObject.subscriptionState!!)) {
                SubscriptionStatusResource.STATUS_ACTIVE -> {
                    // The label text is looked up by key through ValuesFromAssetsTool, which
                    // receives the nullable context; the colour line right after needs context!!.
                    offerDetailContents.subscriptionState!!.text =
                        ValuesFromAssetsTool.getMySubscriptionAssetValues(context, "ACTIVE")
                    offerDetailContents.subscriptionState!!.setBackgroundResource(R.drawable.subscription_state_active)
                    offerDetailContents.subscriptionState!!.setTextColor(context!!.resources.getColor(R.color.darkGreen))
                }
                SubscriptionStatusResource.STATUS_ACTIVATING -> {
                    offerDetailContents.subscriptionState!!.text =
                        ValuesFromAssetsTool.getMySubscriptionAssetValues(context, "ACTIVATING")
                    offerDetailContents.subscriptionState!!.setBackgroundResource(R.drawable.subscription_state_activating)
                    offerDetailContents.subscriptionState!!.setTextColor(context!!.resources.getColor(R.color.darkblue))
                }
                SubscriptionStatusResource.STATUS_INACTIVE -> {
                    offerDetailContents.subscriptionState!!.text =
                        ValuesFromAssetsTool.getMySubscriptionAssetValues(context, "INACTIVE")
                    offerDetailContents.subscriptionState!!.setBackgroundResource(R.drawable.subscription_state_inactive)
                    offerDetailContents.subscriptionState!!.setTextColor(context!!.resources.getColor(R.color.ic_btn_add_blue))
                }
                // This key contains spaces, unlike the state constant's name, so it must match the
                // asset entry exactly as written here.
                SubscriptionStatusResource.STATUS_IN_GRACE_PERIOD -> {
                    offerDetailContents.subscriptionState!!.text =
                        ValuesFromAssetsTool.getMySubscriptionAssetValues(
                            context,
                            "IN GRACE PERIOD"
                        )
                    offerDetailContents.subscriptionState!!.setBackgroundResource(R.drawable.subscription_state_graceperiod)
                    offerDetailContents.subscriptionState!!.setTextColor(context!!.resources.getColor(R.color.yellow))
                }
                SubscriptionStatusResource.STATUS_PAUSED -> {
                    offerDetailContents.subscriptionState!!.text =
                        ValuesFromAssetsTool.getMySubscriptionAssetValues(context, "PAUSED")
                    offerDetailContents.subscriptionState!!.setBackgroundResource(R.drawable.subscription_state_paused)
                    offerDetailContents.subscriptionState!!.setTextColor(context!!.resources.getColor(R.color.paused))
                }
            }
        }

        /**
         * Runs once per created holder, not per bind. offOfYofZdeep comes first, runs only for the
         * first holder and touches only the adapter-level views, so it does not depend on the
         * lookups below. The !! here means
         * totalRenewCount and totalRechargeCount must be non-null, and offOfYofZdeep also needs
         * txtXofYdeep and context.
         */
        init {
            if (!sharedLabelsRendered) {
                // The arguments line up with the labels: txtXofYdeep gets X, totalRenewCount gets
                // Y and totalRechargeCount gets Z.
                offOfYofZdeep(txtXofYdeep!!,totalRenewCount!!,totalRechargeCount!!)
                // The flag is set only after offOfYofZdeep returns, so if that call throws, the
                // flag stays false and the next holder tries again.
                sharedLabelsRendered = true
            }
            // Every lookup is scoped to this card's itemView. A missing id yields null, and the !!
            // in bindPackageAttributes then turns that null into a crash for the name, alias, date
            // and state views.
            offerDetailContents.offerDescription = itemView.findViewById(R.id.my_subscription_offer_desc)
            offerDetailContents.offerValidityTxt = itemView.findViewById(R.id.txt_validity)
            offerDetailContents.offerValidityDays = itemView.findViewById(R.id.txt_validity_days)
            offerDetailContents.offerDetailAttributeLayout = itemView.findViewById(R.id.offer_detail_attribute_layout)
            offerDetailContents.offerDetailroundingAttributeLayout = itemView.findViewById(R.id.offer_detail_attribute_rounding_layout)
            offerDetailContents.roamingCountryLayout = itemView.findViewById(R.id.offer_detail_roaming_country_list_layout)
            offerDetailContents.textWithPointsLayout = itemView.findViewById(R.id.bullets_Layout)
            offerDetailContents.textWithPointsSections = itemView.findViewById(R.id.bullets_layout_inner)
            offerDetailContents.titleSubTitleValueDescAttributeLayout = itemView.findViewById(R.id.offer_detail_attribute_titlesubtitle_layout)
            offerDetailContents.deactivate = itemView.findViewById(R.id.deactivate)
            offerDetailContents.pause = itemView.findViewById(R.id.pause)
            offerDetailContents.offerId = itemView.findViewById(R.id.offerId)
            offerDetailContents.offerOfferId =itemView.findViewById(R.id.offer_id)
            offerDetailContents.offerDetailTab = itemView.findViewById(R.id.offer_detail_tab)
            offerDetailContents.offerRenewalTab = itemView.findViewById(R.id.offer_renewal_tab)
            offerDetailContents.offerDetails = itemView.findViewById(R.id.my_subscription_details_expandable)
            offerDetailContents.menageOffer = itemView.findViewById(R.id.menageOffer)
            offerDetailContents.subscriptionServiceName = itemView.findViewById(R.id.service_name)
            offerDetailContents.subscriptionServiceAlias = itemView.findViewById(R.id.service_alias)
            offerDetailContents.subscriptionActivationDate = itemView.findViewById(R.id.activation_date)
            offerDetailContents.subscriptionTerminationDate = itemView.findViewById(R.id.termiantion_date)
            offerDetailContents.subscriptionState = itemView.findViewById(R.id.subscription_state)
            offerDetailContents.costPrice = itemView.findViewById(R.id.cost_txt)
            offerDetailContents.priceAttributes = itemView.findViewById(R.id.cost_price_attribute_layout)
            // These three expandable-layout parts are stored on the holder itself rather than in
            // offerDetailContents.
            expandable_detail_layout = itemView.findViewById(R.id.expandable_detail_layout)
            expandable_title_layout = itemView.findViewById(R.id.expandable_title_layout)
            detail_expand_icon = itemView.findViewById(R.id.detail_expand_icon)
            offerTypeName = itemView.findViewById(R.id.offer_name_btn)
            offerGroupName = itemView.findViewById(R.id.offer_name_btn_group)
            actionLayout = itemView.findViewById(R.id.action_btn_layout)

            // The call type, rounding type and campaign star icons are kept on the holder; nothing
            // shown in this class sets them.
            icCallType = itemView.findViewById(R.id.imgCallType)
            icRoundingType = itemView.findViewById(R.id.imgRoundingType)
            icCampaignType = itemView.findViewById(R.id.imgStarType)

        }

    }
}
