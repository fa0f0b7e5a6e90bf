package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.Subscriptions
import com.es.b2bbakcell.tools.DateFromClientSideTool
import com.es.b2bbakcell.tools.DoubleFromStringTool
import com.es.b2bbakcell.tools.IconSetterTool
import com.es.b2bbakcell.tools.MillisDateTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.subscriptionwidgets.ViewItemMySubscriptionsUsage
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import java.text.ParseException
import net.cachapa.expandablelayout.ExpandableLayout

class CardAdapterMySubscriptionsItem : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var logTag = "CardAdapterMySubscriptionsItem"
    var mData: ArrayList<Subscriptions>? = null
    var context: Context? = null
    lateinit var freeType: String
    lateinit var dashboardUsageTypeStr: String
    var filterText: String = ""
    var isFilterEnabled: Boolean? = null
    var originalList: ArrayList<Subscriptions>? = null
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerDetailContents: OfferDetailContents = OfferDetailContents()
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var detail_header_layout: LinearLayout? = null
        var detail_expand_icon: ImageView? = null
        var ic_img_call: ImageView? = null
        var btnRenew: BakcellButtonNormal? = null
        var btnDeactivate: BakcellButtonNormal? = null
        var creditValueTxt: BakcellTextViewNormal? = null
        var freePriceTxt: BakcellTextViewNormal? = null
        var attribute_name: BakcellTextViewNormal? = null
        var attribute_value: BakcellTextViewNormal? = null
        var dummyView: View? = null
        var offer_type_layout: RelativeLayout? = null
        var offerTypeName: BakcellTextViewNormal? = null
        var line_below_type: View? = null
        var action_layout: RelativeLayout? = null
        var offer_group_layout: RelativeLayout? = null
        var offerGroupName: BakcellTextViewNormal? = null
        var ic_call_type: ImageView? = null
        var ic_internet_type: ImageView? = null
        var ic_campaign_type: ImageView? = null
        var lineBelowGroup: View? = null
        var icOfferGroupPhone: ImageView? = null
        var icOfferGroupTab: ImageView? = null
        var icOfferGroupDesktop: ImageView? = null
        var detail_layout: LinearLayout? = null
        // Rebuilds the usage rows for one subscription, one row per header usage entry. The
        // container is cleared first so a recycled holder never keeps rows from an earlier bind.
        // Header and usage must be non-null here.
        fun setUsageDataToUI(mList: Subscriptions, mContext: Context, mAdapter: CardAdapterMySubscriptionsItem) {
            usage_content_layout!!.removeAllViews()
            val size = mList.header!!.usage!!.size
            if (size > 0) {
                for (i in 0 until size) {
                    val vimus = ViewItemMySubscriptionsUsage(mContext)
                    // Later branches set only some of these labels, so all start empty to avoid
                    // leftover text.
                    vimus.remaining_title.text = ""
                    vimus.remaining_time_titlea.text = ""
                    vimus.renew_datea.text = ""
                    vimus.activation_datea.text = ""
                    vimus.renew_title.text = ""
                    vimus.renew_time_titlea.text = ""
                    val mUsage = mList.header!!.usage!![i]
                    // Reading dashboardUsageTypeStr before it is assigned throws, because it is
                    // lateinit; freeType has the same rule. A row whose type matches it, ignoring
                    // case, gets a gray background, dark bars and a divider.
                    if (TextCheckerTool.hasValue(mAdapter.dashboardUsageTypeStr) &&
                            mAdapter.dashboardUsageTypeStr.equals(mUsage.type, ignoreCase = true)) {
                        vimus.usageLayoutBG.setBackgroundResource(R.color.light_gray)
                        vimus.remaining_progress_mina.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_darkgrey_max)
                        vimus.renew_progress_maxa.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_darkgrey_max)
                        vimus.lineBelow.visibility = View.VISIBLE
                    } else {
                        vimus.usageLayoutBG.setBackgroundResource(R.color.colorWhite)
                        vimus.remaining_progress_mina.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_max)
                        vimus.renew_progress_maxa.progressDrawable =
                                ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_bg_max)
                        vimus.lineBelow.visibility = View.GONE
                    }
                    vimus.renew_progress_layout.visibility = View.VISIBLE
                    vimus.remaining_progress_layout.visibility = View.VISIBLE
                    IconSetterTool.setOffersSubscriptionsIcons(mContext, mUsage.iconName!!, vimus.ic_usage_icon)
                    // An empty or "0" total hides the usage icon but keeps its space.
                    if (TextCheckerTool.hasValue(mUsage.totalUsage) && !mUsage.totalUsage.equals("0", ignoreCase = true)) {
                        vimus.remaining_progress_layout.visibility = View.VISIBLE
                    } else {
                        vimus.ic_usage_icon.visibility = View.INVISIBLE
                    }

                    if (TextCheckerTool.hasValue(mUsage.remainingTitle)) {
                        vimus.remaining_title.text = mUsage.remainingTitle
                    }
                    if (TextCheckerTool.hasValue(mUsage.renewalTitle) && mList.header != null) {
                        if (mList.header!!.btnRenew != null && mList.header!!
                                        .btnRenew.equals("1", ignoreCase = true)) {
                            vimus.renew_title.setText(R.string.subscriptions_mysubs_to_renew_title)
                        } else {
                            vimus.renew_title.setText(R.string.subscriptions_to_expiration)
                        }
                    }
                    // For example, remainingUsage "300", unit "MB" and totalUsage "1000" give "300
                    // MB / 1000". The free branch below replaces this text.
                    vimus.remaining_time_titlea.text = mUsage.remainingUsage + " " + mUsage.unit + " / " + mUsage.totalUsage
                    if (TextCheckerTool.hasValue(mUsage.remainingUsage) &&
                            TextCheckerTool.hasValue(mUsage.totalUsage)) {
                        // If either value equals freeType, ignoring case, the row shows the free
                        // label and a full green bar.
                        if (!mUsage.remainingUsage.equals(mAdapter.freeType, ignoreCase = true)
                                && !mUsage.totalUsage.equals(mAdapter.freeType, ignoreCase = true)) {
                            // Non-numeric values count as 0. The bar shows what has been used:
                            // total 1000 and remaining 300 give max 1000 and progress 700.
                            // Decimals are cut off by toInt.
                            var max = 0.0
                            if (TextCheckerTool.isNumeric(mUsage.totalUsage)) {
                                max = DoubleFromStringTool.getDoubleFromString(mUsage.totalUsage!!)
                            }
                            var progress = 0.0
                            if (TextCheckerTool.isNumeric(mUsage.remainingUsage)) {
                                progress = DoubleFromStringTool.getDoubleFromString(mUsage.remainingUsage!!)
                            }
                            vimus.remaining_progress.max = max.toInt()
                            vimus.remaining_progress.progress = (max - progress).toInt()
                        } else {
                            vimus.remaining_time_titlea.setText(R.string.subscriptions_lbl_free)
                            vimus.remaining_progress.max = 100
                            vimus.remaining_progress.progress = 100
                            vimus.remaining_progress.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.progress_bar_horizontal_green_bg)
                        }
                    } else {
                        vimus.remaining_progress_layout.visibility = View.GONE
                    }
                    // if activation and renew datas are coming
                    if (TextCheckerTool.hasValue(mUsage.activationDate) && TextCheckerTool.hasValue(mUsage.renewalDate)) {
                        // Expiry is taken from getOneDayMinus applied to the renewal date. Both
                        // day counts are measured from activation.
                        val activationDateMili = MillisDateTool.getMiliSecondsFromDate(mUsage.activationDate!!)
                        val expirationDateMili = MillisDateTool.getOneDayMinus(
                                MillisDateTool.getMiliSecondsFromDate(mUsage.renewalDate!!))
                        val differenceCurrent = MillisDateTool.getDaysDifferenceBetweenMiliseconds(
                                activationDateMili, MillisDateTool.getCurrentMiliSeconds())
                        val differentExpiration = MillisDateTool.getDaysDifferenceBetweenMiliseconds(
                                activationDateMili, expirationDateMili)
                        // For example, 29 days from activation to expiry and 10 days already
                        // passed leave 19 days. The bar then gets max 29 and progress 10.
                        val differentExpiration2Hidden = differentExpiration - differenceCurrent
                        var differentExpiration2: Int
                        // A negative result is clamped to 0, so the plural string never gets a
                        // negative count.
                        differentExpiration2 = if (differentExpiration2Hidden <= -1) {
                            0
                        } else {
                            differentExpiration2Hidden
                        }
                        // With no days left, the bar is drawn full instead of as a fraction.
                        if (differentExpiration2 > 0) {
                            vimus.renew_progressa.max = differentExpiration
                            vimus.renew_progressa.progress = differenceCurrent
                        } else {
                            vimus.renew_progressa.max = 100
                            vimus.renew_progressa.progress = 100
                        }
                        vimus.renew_time_titlea.text = mContext.resources
                                .getQuantityString(R.plurals.dashboard_credit_remaining_days, differentExpiration2, differentExpiration2)
                        // A date that fails to parse is only logged. The date labels then keep the
                        // empty text set above.
                        try {
                            if (TextCheckerTool.hasValue(mUsage.activationDate) && mList.header != null) {
                                if (mList.header!!.btnRenew != null && mList.header!!
                                                .btnRenew.equals("1", ignoreCase = true)) {
                                    vimus.renew_datea.text = mContext.getString(R.string.subscriptions_renew,
                                            DateFromClientSideTool.getDateAccordingToClientSaid(mUsage.renewalDate!!)
                                    )
                                } else {
                                    vimus.renew_datea.text = mContext.getString(R.string.subscriptions_validity,
                                            DateFromClientSideTool.getDateAccordingToClientSaid(mUsage.renewalDate!!))
                                }
                            }
                            if (TextCheckerTool.hasValue(mUsage.renewalDate)) {
                                vimus.activation_datea.text = mContext.getString(R.string.subscriptions_activation,
                                        DateFromClientSideTool.getDateAccordingToClientSaid(mUsage.activationDate!!))
                            }
                        } catch (e: ParseException) {
                            BakcellLogger.logE("subscriptions", "error:::$e", mAdapter.logTag, "setUsageDataToUI")
                        }
                    } else {
                        // Without both dates, the row shows 0 days, a full bar and the expired
                        // label.
                        vimus.renew_time_titlea.text = mContext.resources
                                .getQuantityString(R.plurals.dashboard_credit_remaining_days, 0, 0)
                        vimus.renew_progressa.max = 100
                        vimus.renew_progressa.progress = 100
                        vimus.renew_datea.setText(R.string.subscriptions_lbl_expired)
                        // The renew row is hidden only when a date is null. A non-null value that
                        // fails hasValue keeps the row visible with the expired label.
                        if (mUsage.activationDate == null || mUsage.renewalDate == null) {
                            vimus.renew_progress_layout.visibility = View.GONE
                        }
                    }
                    usage_content_layout!!.addView(vimus)
                }
            }
        }

        // Returns without changes when the context, the subscription or its header is missing.
        fun bindUsage(mAdapterContext: Context?, mSubscriptions: Subscriptions?) {
            if (mAdapterContext == null || mSubscriptions == null || mSubscriptions.header == null) {
                return  //as subscriptions come with header and children so for it should not be null. otherwise stop processing data
            }
            if (mSubscriptions.header!!.usage != null && mSubscriptions.header!!.usage!!.size > 0) {
                // The no-argument Handler uses the calling thread's Looper, so this must run on a
                // thread that has one. Rows are built about 10 ms later, not during the bind. A
                // subscription with no usage entries leaves the container untouched.
                val handler = Handler()
                handler.postDelayed({ setUsageDataToUI(mSubscriptions, mAdapterContext, this@CardAdapterMySubscriptionsItem) }, 10)
            }
        }

        // Header must be non-null. When offerGroup is present, its groupValue must also be
        // non-null for the icon mapping.
        fun bindOfferGroup(mData: Subscriptions) {
            if (mData.header!!.offerGroup != null) {
                offer_group_layout!!.visibility = View.VISIBLE
                lineBelowGroup!!.visibility = View.VISIBLE
                if (TextCheckerTool.hasValue(mData.header!!.offerGroup!!.groupName)) {
                    offerGroupName!!.text = mData.header!!.offerGroup!!.groupName
                    // Selecting the view lets marquee ellipsizing, if the layout sets it, scroll a
                    // long group name.
                    offerGroupName!!.isSelected = true
                } else {
                    offerGroupName!!.text = ""
                }
                if (mData.header != null && mData.header!!.offerGroup != null) {
                    CardAdapterSupplementaryOffers.offerGroupInInternetAndRoamingIconsMapping(this@CardAdapterMySubscriptionsItem.context,
                            mData.header!!
                                    .offerGroup!!.groupValue!!, icOfferGroupPhone, icOfferGroupTab, icOfferGroupDesktop)
                }
            } else {
                offer_group_layout!!.visibility = View.GONE
                lineBelowGroup!!.visibility = View.GONE
            }
        }

        // Header must be non-null. A non-empty type shows the type row and maps its icons;
        // otherwise the row and its divider are hidden.
        fun bindOfferType(mData: Subscriptions) {
            if (TextCheckerTool.hasValue(mData.header!!.type)) {
                offer_type_layout!!.visibility = View.VISIBLE
                line_below_type!!.visibility = View.VISIBLE
                offerTypeName!!.text = mData.header!!.type
                if (mData.header != null) {
                    CardAdapterSupplementaryOffers.offerTypeInRoamingIconsMapping(this@CardAdapterMySubscriptionsItem.context,
                            mData.header!!.type!!,
                            ic_call_type, ic_internet_type, ic_campaign_type, offerTypeName)
                }
            } else {
                offer_type_layout!!.visibility = View.GONE
                line_below_type!!.visibility = View.GONE
            }
        }
    }
}
