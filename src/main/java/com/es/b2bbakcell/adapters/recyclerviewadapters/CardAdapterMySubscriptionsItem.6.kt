package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.tools.IconSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for subscription cards. When a bound item has a header, isFilterEnabled is
 * force-unwrapped only if dashboardUsageTypeStr has no value, and deactivateEnabled is always
 * force-unwrapped, so they must be non-null by then.
 */
internal class CardAdapterMySubscriptionsItem(private val context: Context, var subscriptions: ArrayList<Subscriptions>?, var isFilterEnabled: Boolean?, var deactivateEnabled: Boolean?, var dashboardUsageTypeStr: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var expandableTitleLayout: ExpandableLayout? = itemView.findViewById(R.id.el_services)
        var expandableDetailLayout: ExpandableLayout? = itemView.findViewById(R.id.el_service_detail)
        var detailHeaderLayout: LinearLayout? = itemView.findViewById(R.id.ll_service_header)
        var detailExpandIcon: ImageView? = itemView.findViewById(R.id.img_expand_detail)
        var icImgCall: ImageView? = itemView.findViewById(R.id.ic_img_call)
        var btnRenew: BakcellButtonNormal? = itemView.findViewById(R.id.btn_renew)
        var btnDeactivate: BakcellButtonNormal? = itemView.findViewById(R.id.btn_deactivate)
        var subs_title_txt: BakcellTextViewBold? = itemView.findViewById(R.id.txt_my_subscriptions_tariffs_value)
        var subs_status_txt: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_my_subscriptions_price_value)
        var creditValueTxt: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_my_subscriptions_credit_value)
        var freePriceTxt: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_price_free)
        var tv_tzn: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_my_subscriptions_credit_manat)
        var tv_action_desc: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_action_desc)
        var attributeName: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_attribute_name)
        var attributeValue: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_attribute_value)


        var priceIcon: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_my_subscriptions_manat)
        var dummyView: View? = itemView.findViewById(R.id.view_dummy)

        var offerTypeLayout: RelativeLayout? = itemView.findViewById(R.id.relative_offer_type)
        var tv_offer_type_name: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_offer_type)

        var actionLayout: RelativeLayout? = itemView.findViewById(R.id.relative_action)

        var offerGroupLayout: RelativeLayout? = itemView.findViewById(R.id.relative_offer_group)
        var tv_offer_group_name: BakcellTextViewNormal? = itemView.findViewById(R.id.txt_offer_group)

        var icOfferGroupArrow: ImageView? = itemView.findViewById(R.id.ic_img_expand_offer_group)
        var lineBelowGroup: View? = itemView.findViewById(R.id.view_line_below_offer_group)
        var lineBelowType: View? = itemView.findViewById(R.id.view_line_below_offer_type)

        var usage_content_layout: LinearLayout? = itemView.findViewById(R.id.relative_usages)
        var icOfferGroupPhone : ImageView? = itemView.findViewById(R.id.ic_offer_icon)
        var icOfferGroupTab: ImageView? = itemView.findViewById(R.id.ic_usage)



        /**
         * Holders are recycled, so the texts and both buttons are cleared before binding. A null
         * item returns before this reset, and the holder keeps whatever it last showed.
         */
        fun prepareListItem(context: Context, subscriptions: Subscriptions?, position: Int) {
            if (subscriptions == null) return
            subs_title_txt!!.text = ""
            subs_status_txt!!.text = ""
            creditValueTxt!!.text = ""
            freePriceTxt!!.text = ""
            btnRenew!!.visibility = View.GONE
            btnDeactivate!!.visibility = View.GONE

            if (subscriptions.header != null) {

                if (subscriptions.header!!.btnDeactivate != null) {

                    // Only "1", in any letter case, shows the button. Any other value, or null,
                    // hides it.
                    if (subscriptions.header!!.btnDeactivate?.equals("1", true) == true) {
                        btnDeactivate!!.visibility = View.VISIBLE
                        btnDeactivate!!.isSelected = true
                    } else {
                        btnDeactivate!!.visibility = View.GONE
                    }
                } else {
                    btnDeactivate!!.visibility = View.GONE
                }

                if (subscriptions.header!!.btnRenew != null) {
                    if (subscriptions.header!!.btnRenew?.equals("1", true) == true) {
                        btnRenew!!.visibility = View.VISIBLE
                    } else {
                        btnRenew!!.visibility = View.GONE
                    }
                } else {
                    btnRenew!!.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(subscriptions.header!!.name)) {
                    subs_title_txt!!.text = subscriptions.header!!.name
                    subs_title_txt!!.isSelected = true
                }
                if (TextCheckerTool.hasValue(subscriptions.header!!.status)) {
                    subs_status_txt!!.text = subscriptions.header!!.status

                }

                // Without a price, only the currency label is hidden. creditValueTxt keeps its
                // earlier visibility and shows the empty text set by the reset above.
                if (TextCheckerTool.hasValue(subscriptions.header!!.price)) {
                    creditValueTxt!!.text = subscriptions.header!!.price
                    tv_tzn!!.visibility = View.VISIBLE
                    creditValueTxt!!.visibility = View.VISIBLE
                } else {
                    tv_tzn!!.visibility = View.GONE
                }

                // This must follow the price block. A case-insensitive "true" hides the price
                // views that block may just have shown and puts the free label in their place.
                if (TextCheckerTool.hasValue(subscriptions.header!!.isFreeResource)) {
                    if (subscriptions.header!!.isFreeResource?.equals("true", true) == true) {
                        freePriceTxt!!.setText(R.string.subscriptions_lbl_free)
                        tv_tzn!!.visibility = View.GONE
                        creditValueTxt!!.visibility = View.GONE
                    } else {
                        freePriceTxt!!.visibility = View.GONE
                    }
                } else {
                    freePriceTxt!!.visibility = View.GONE
                }



                // The offer group is bound when a dashboard usage type is set, or else when
                // filtering is on. isFilterEnabled is read only when dashboardUsageTypeStr has no
                // value.
                if (TextCheckerTool.hasValue(dashboardUsageTypeStr)) {
                    bindOfferGroup(subscriptions)
                }else
                {
                    if (isFilterEnabled!!) {
                        bindOfferGroup(subscriptions)

                    } else {
                        lineBelowGroup!!.visibility = View.GONE
                        offerGroupLayout!!.visibility = View.GONE
                    }
                }

                // This runs after the block above and binds the offer group again. With
                // deactivateEnabled true, the group is bound even where the filter branch hid it.
                if (deactivateEnabled!!) {
                    bindOfferType(subscriptions)
                    bindOfferGroup(subscriptions)
                } else {
                    offerTypeLayout!!.visibility = View.GONE
                    lineBelowType!!.visibility = View.GONE
                }

                // Only the first attribute is shown, and any further entries are ignored.
                if (subscriptions.header!!.attributeList != null && subscriptions.header!!.attributeList!!.size > 0) {
                    actionLayout!!.visibility = View.VISIBLE
                    val action = subscriptions.header!!.attributeList!![0]

                    if (TextCheckerTool.hasValue(action.desc)) {

                        tv_action_desc!!.visibility = View.VISIBLE
                        tv_action_desc!!.text = action.desc
                    } else {
                        tv_action_desc!!.visibility = View.GONE
                    }

                    if (TextCheckerTool.hasValue(action.title)) {
                        attributeName!!.text = action.title
                    } else {
                        attributeName!!.text = ""
                    }
                    if (TextCheckerTool.hasValue(action.iconName)) {
                        IconSetterTool.setOffersSubscriptionsIcons(context, action.iconName!!, icImgCall!!)
                    } else {
                        // INVISIBLE keeps the icon's space, so the attribute text stays aligned
                        // across rows.
                        icImgCall!!.visibility = View.INVISIBLE
                    }
                    if (TextCheckerTool.hasValue(action.value)) {
                        attributeValue!!.text = action.value
                        if (TextCheckerTool.hasValue(action.unit)) {
                            // The unit "azn", in any case, is shown by the currency icon. Any
                            // other unit is appended as text, so value "5" with unit "GB" reads "5
                            // GB".
                            if (action.unit?.equals("azn", true) == true) {
                                priceIcon!!.visibility = View.VISIBLE
                            } else {
                                priceIcon!!.visibility = View.GONE
                                attributeValue!!.append(" " + action.unit)
                            }
                        } else {
                            priceIcon!!.visibility = View.GONE
                        }
                    } else {
                        attributeValue!!.text = ""
                    }
                } else {
                    actionLayout!!.visibility = View.GONE
                }

                bindUsage(context, subscriptions)
            }

            // Expansion state is reset on every bind, so a recycled holder does not carry over
            // another row's open detail panel or its icon.
            expandableTitleLayout!!.expand()
            expandableDetailLayout!!.collapse()
            detailExpandIcon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_plus))
            val item = this@CardAdapterMySubscriptionsItem
            val holder = this@MyViewHolder
            // Setting the listener on each bind replaces the one from the holder's previous item.
            detailHeaderLayout!!.setOnClickListener { v ->
                toggleDetailExpansion(holder, context, item, v)

            }


            // Only the last row reserves the dummy view's space. This reads the adapter's own
            // list, which must be non-null here.
            if (position == this@CardAdapterMySubscriptionsItem.subscriptions!!.size - 1) {
                dummyView!!.visibility = View.INVISIBLE
            } else {
                dummyView!!.visibility = View.GONE
            }
        }
    }

}
