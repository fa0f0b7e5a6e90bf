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
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubscriptionsDetailsMain
import com.es.b2bbakcell.tools.GetImageFromAssetsTool
import com.es.b2bbakcell.tools.PreferenceKeysTools
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.ValuesFromAssetsTool
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailRoamingCountries
import com.es.b2bbakcell.widgets.packagewidgets.ViewItemOfferDetailTitleWithSubTitleDescAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailBulletsItem
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailRoundingAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellPoppinsRegularTextView
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for the subscription cards. Besides its own item views, each holder writes into views
 * owned by the host screen (txtXofYdeep, totalRenewCount, totalRechargeCount), so every holder
 * created re-renders those shared views. context is nullable here, but language, offOfYofZdeep,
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

    /**
     * Shared by every holder because it lives on the adapter. It is true after the last toggle
     * opened a detail panel and false after one reopened a title panel, whichever card was
     * toggled.
     */
    private var renewing = false

    private var position = 0

    /**
     * Read once on first access. A language change saved later is not seen by this adapter
     * instance.
     */
    private val language by lazy {
        val prefs = PreferenceManager()
        context!!.let { prefs.getValueString(it, PreferenceKeysTools.SELECTED_LANGUAGE) }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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
         * The fields are filled in init, and the bind methods use them with !!. The item layout
         * must therefore contain every id looked up there.
         */
        var offerDetailContents: OfferDetailContents = OfferDetailContents()

        // Swaps the title and detail panels and updates the expand icon accordingly.
        private fun toggleDetailExpansion(context: Context, cardAdapterMySubscriptionsItem: CardAdapterMySubscriptionsItem, view: View) {
            // Keeps the two panels in opposite states, so exactly one is expanded after each call.
            // The icon shows minus while the detail panel is open and plus while the title panel
            // is open.
            if (expandable_title_layout!!.isExpanded) {
                expandable_detail_layout!!.expand()
                detail_expand_icon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_minus))
                expandable_title_layout!!.collapse()
                cardAdapterMySubscriptionsItem.renewing = true
            } else {
                expandable_title_layout!!.expand()
                expandable_detail_layout!!.collapse()
                detail_expand_icon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_plus))
                cardAdapterMySubscriptionsItem.renewing = false
            }
        }

        /**
         * Clears the container before adding rows, because a recycled holder would otherwise keep
         * the rows from its previous bind. price and its attributeList must be non-null. An empty
         * list leaves the section visible with no rows.
         */
        fun bindPriceAttributes(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.offerDetailAttributeLayout!!.visibility = View.VISIBLE
            offerDetailContents.offerDetailAttributeLayout!!.removeAllViews()
            for (i in 0 until baseObject.price!!.attributeList!!.size) {
                val tempView = ViewItemOfferDetailPriceAttribute(context)
                if (TextCheckerTool.hasValue(baseObject.price!!.attributeList!![i].title)) {
                    tempView.priceSubTitlea.text = baseObject.price!!.attributeList!![i].title
                } else {
                    tempView.priceSubTitlea.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.price!!.attributeList!![i].value)) {
                    tempView.prceValuea.text = baseObject.price!!.attributeList!![i].value
                    if(TextCheckerTool.hasValue(baseObject.price!!.attributeList!![i].unit)){
                        // A unit matching OFFER_CURRENCY, ignoring case, is shown as the U+20BC
                        // sign in the separate icon view. The non-breaking space keeps the sign on
                        // the same line as the value. Any other unit is appended to the value with
                        // a space, so value "5" and unit "GB" show as "5 GB".
                        if (baseObject.price!!.attributeList!![i].unit.equals(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_CURRENCY, ignoreCase = true)) {
                            tempView.priceIcona.text = Html.fromHtml("&nbsp;&#x20bc;")
                        } else {
                            tempView.priceIcona.text = ""
                            tempView.prceValuea.append(" " + baseObject.price!!.attributeList!![i].unit)
                        }
                    }else{
                        tempView.priceIcona.text = ""
                    }

                } else {
                    // A blank value blanks both value and unit, even when a unit is present.
                    tempView.priceIcona.text = ""
                    tempView.prceValuea.text = ""
                }
                offerDetailContents.offerDetailAttributeLayout!!.addView(tempView)
            }
        }

        /**
         * Same rules as bindPriceAttributes, applied to rounding.attributeList. hideAZN is called
         * on every row before its text is filled.
         */
        fun bindRoundingAttributes(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.offerDetailroundingAttributeLayout!!.visibility = View.VISIBLE
            offerDetailContents.offerDetailroundingAttributeLayout!!.removeAllViews()
            for (i in 0 until baseObject.rounding!!.attributeList!!.size) {
                val tempView = ViewItemOfferDetailRoundingAttribute(context)
                tempView.hideAZN()
                if (TextCheckerTool.hasValue(baseObject.rounding!!.attributeList!![i].title)) {
                    tempView.priceSubTitlea.text = baseObject.rounding!!.attributeList!![i].title
                } else {
                    tempView.priceSubTitlea.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.rounding!!.attributeList!![i].value)) {
                    tempView.prceValuea.text = baseObject.rounding!!.attributeList!![i].value
                    if(TextCheckerTool.hasValue(baseObject.rounding!!.attributeList!![i].unit)){
                        if (baseObject.rounding!!.attributeList!![i].unit.equals(CardAdapterSupplementaryOffers.OfferGroupConstants.OFFER_CURRENCY, ignoreCase = true)) {
                            tempView.priceIcona.text = Html.fromHtml("&nbsp;&#x20bc;")
                        } else {
                            tempView.priceIcona.text = ""
                            tempView.prceValuea.append(" " + baseObject.rounding!!.attributeList!![i].unit)
                        }
                    }else{
                        tempView.priceIcona.text = ""
                    }

                } else {
                    tempView.priceIcona.text = ""
                    tempView.prceValuea.text = ""
                }
                offerDetailContents.offerDetailroundingAttributeLayout!!.addView(tempView)
            }
        }

        /**
         * Visibility is set on the outer section, while rows go into the inner layout. Only
         * non-blank points are added. A blank point still creates a row view, but that view is
         * never attached. Each point is parsed as HTML, so markup in the text is rendered.
         */
        fun bindTextWithPoints(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.textWithPointsSections!!.visibility = View.VISIBLE
            offerDetailContents.textWithPointsLayout!!.removeAllViews()
            for (i in 0 until baseObject.textWithPoints!!.pointsList!!.size) {
                val tempView = ViewItemOfferDetailBulletsItem(context)
                if (TextCheckerTool.hasValue(baseObject.textWithPoints!!.pointsList!![i])) {
                    tempView.bulletTexta.text = Html.fromHtml(baseObject.textWithPoints!!.pointsList!![i])
                    offerDetailContents.textWithPointsLayout!!.addView(tempView)
                }else{
                    tempView.bulletTexta.text = ""
                }
            }
        }

        /**
         * The description row is GONE when blank, so no empty gap remains. Blank title and value
         * are shown as empty strings instead. Descriptions are parsed as HTML.
         */
        fun bindTitleSubTitleValueDesc(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.titleSubTitleValueDescAttributeLayout!!.visibility = View.VISIBLE
            offerDetailContents.titleSubTitleValueDescAttributeLayout!!.removeAllViews()
            for (i in 0 until baseObject.titleSubTitleValueAndDesc!!.attributeList!!.size) {
                val tempView = ViewItemOfferDetailTitleWithSubTitleDescAttribute(
                    context
                )
                if (TextCheckerTool.hasValue(baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].title)) {
                    tempView.subTitle.text = baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].title
                } else {
                    tempView.subTitle.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].value)) {
                    tempView.value.text = baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].value
                } else {
                    tempView.value.text = ""
                }
                if (TextCheckerTool.hasValue(baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].description)) {
                    tempView.desc_txt.visibility = View.VISIBLE
                    tempView.desc_txt.text = Html.fromHtml(
                        baseObject.titleSubTitleValueAndDesc!!.attributeList!![i].description
                    )
                } else {
                    tempView.desc_txt.visibility = View.GONE
                }

                offerDetailContents.titleSubTitleValueDescAttributeLayout!!.addView(tempView)

            }

        }

        /**
         * The flag is loaded from assets by name only when it has a value, and dummy_flag is used
         * otherwise. The operator block is shown only for a non-empty list. Blank operator names
         * are skipped, and each remaining name is added as a right-aligned line.
         */
        fun bindRoamingCountries(baseObject: SubscriptionsDetailsMain, context: Context) {
            offerDetailContents.roamingCountryLayout!!.visibility = View.VISIBLE
            offerDetailContents.roamingCountryLayout!!.removeAllViews()
            for (i in 0 until baseObject.roamingDetails!!.roamingDetailsCountriesList!!.size) {
                val tempView = ViewItemOfferDetailRoamingCountries(context)

                if (TextCheckerTool.hasValue(baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].countryName)) {
                    tempView.countryName.text =
                        baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].countryName
                } else {
                    tempView.countryName.text = ""
                }

                if (TextCheckerTool.hasValue(baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].flag)) {
                    tempView.countryFlag.setImageDrawable(
                        GetImageFromAssetsTool.getImageFromAssests(
                            context,
                            baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].flag!!
                        )
                    )
                } else {
                    tempView.countryFlag.setImageResource(R.drawable.dummy_flag)
                }

                if (baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList != null && baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!!.size > 0) {
                    tempView.operatorLayout.visibility = View.VISIBLE
                    tempView.operatorLayout.removeAllViews()
                    for (j in 0 until baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!!.size) {
                        if (TextCheckerTool.hasValue(baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!![j])) {
                            val textView = BakcellTextViewNormal(context)
                            textView.text = baseObject.roamingDetails!!.roamingDetailsCountriesList!![i].operatorList!![j]
                            textView.gravity = Gravity.RIGHT

                            tempView.operatorLayout.addView(textView)
                        }
                    }
                }else{
                    tempView.operatorLayout.visibility = View.GONE
                }
                offerDetailContents.roamingCountryLayout!!.addView(tempView)
            }
        }
        /**
         * Rebuilds the three shared labels from the current text of the passed views. With
         * initialBalance showing "10", txtXofYdeep becomes "X:" plus two non-breaking spaces and
         * "10" wrapped in a lightblue font tag. Y takes ratePlanUsedCount and Z takes
         * ratePlanTotalCount. Each typeface is set to plutoregular when
         * ApplicationController.isRTL is true and to proximanova otherwise.
         */
        private fun offOfYofZdeep(initialBalance: BakcellPoppinsRegularTextView,ratePlanUsedCount:BakcellPoppinsRegularTextView,ratePlanTotalCount:BakcellPoppinsRegularTextView) {

            val initialValue = initialBalance.text.toString()
            val renewedValue = ratePlanUsedCount.text.toString()
            val rechargeValue = ratePlanTotalCount.text.toString()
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
            txtXofYdeep!!.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context, R.font.proximanova)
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
         * Styles the shared counters for the unlimited case: centred, darkblue, totalRenewCount at
         * 40sp, totalRechargeCount bold, and a 14sp centred label reading "Unlimited".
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
            totalRenewCount?.textSize = 40f

            totalRechargeCount?.typeface =
                if (ApplicationController.isRTL) ResourcesCompat.getFont(
                    context!!,
                    R.font.plutoregular
                ) else ResourcesCompat.getFont(context!!, R.font.proximanova)
            totalRechargeCount?.setTextColor(getColor(context!!, R.color.darkblue))
            // The bold style is applied on top of the family chosen just above. Setting the family
            // again afterwards would drop the bold. Only totalRenewCount is reassigned below, so
            // totalRechargeCount stays bold.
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
            txtXofYdeep?.text = "Unlimited"
        }

        /**
         * Applies the same styling as unlimitedText but leaves the text of txtXofYdeep unchanged.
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
         * serviceAlias only controls the visibility of its view; the alias text is not set here.
         * serviceAlias and subscriptionState must be non-null.
         */
        fun bindPackageAttributes(baseObject: SubscriptionsDetailsMain) {

            offerDetailContents.subscriptionServiceName!!.text = baseObject.serviceName
            offerDetailContents.subscriptionActivationDate!!.text = baseObject.activationDate
            offerDetailContents.subscriptionTerminationDate!!.text = baseObject.terminationDate


            if (TextCheckerTool.hasValue(baseObject.serviceAlias!!)) {
                offerDetailContents.subscriptionServiceAlias!!.visibility = View.VISIBLE
            } else {
                offerDetailContents.subscriptionServiceAlias!!.visibility = View.GONE
            }

            // Labels are looked up in assets by their English key; the grace period key contains
            // spaces. A state that matches none of these branches leaves the label, background and
            // colour from the holder's previous bind.
            when (TextCheckerTool.getSubscriptionState(baseObject.subscriptionState!!)) {
                SubscriptionStatusResource.STATUS_ACTIVE -> {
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
         * Runs once per created holder, not per bind. offOfYofZdeep comes first and touches only
         * the adapter-level views, so it does not depend on the lookups below. The !! here means
         * totalRenewCount and totalRechargeCount must be non-null, and offOfYofZdeep also needs
         * txtXofYdeep and context.
         */
        init {
            offOfYofZdeep(totalRenewCount!!,totalRechargeCount!!,totalRechargeCount!!)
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
            expandable_detail_layout = itemView.findViewById(R.id.expandable_detail_layout)
            expandable_title_layout = itemView.findViewById(R.id.expandable_title_layout)
            detail_expand_icon = itemView.findViewById(R.id.detail_expand_icon)
            offerTypeName = itemView.findViewById(R.id.offer_name_btn)
            offerGroupName = itemView.findViewById(R.id.offer_name_btn_group)
            actionLayout = itemView.findViewById(R.id.action_btn_layout)

            icCallType = itemView.findViewById(R.id.imgCallType)
            icRoundingType = itemView.findViewById(R.id.imgRoundingType)
            icCampaignType = itemView.findViewById(R.id.imgStarType)

        }

    }
}
