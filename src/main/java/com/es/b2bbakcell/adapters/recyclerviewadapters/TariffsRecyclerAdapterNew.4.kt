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
    private var context: Context? = null
    private var activity: Activity? = null
    private var tariffs: ArrayList<TariffHelperModel>? = tariffs

    fun setType(type: Int) {
    }

    override fun getItemCount(): Int {
        // The list comes from a non-null constructor argument, so the count is the current list
        // size. An empty list shows no cards.
        return tariffs!!.size
    }

    /**
     * Matching ignores case. "klass" and "klasspostpaid" share TYPE_KLASS, so both use the same
     * card. Any other string returns -1, which matches no constant here. A null tariffType throws
     * before any comparison.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = -1
        if (tariffs!![position].tariffType!!.equals(
                "klass",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_KLASS
        } else if (tariffs!![position].tariffType!!.equals(
                "cin",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_CIN_CALL_TARIFF
        } else if (tariffs!![position].tariffType!!.equals(
                "businesscorporate",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_BUSINESS_CORPORATE
        } else if (tariffs!![position].tariffType!!.equals(
                "businessindividual",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_BUSINESS_INDIVIDUAL
        } else if (tariffs!![position].tariffType!!.equals(
                "klasspostpaid",
                ignoreCase = true
            )
        ) {
            viewType = TYPE_KLASS
        }
        return viewType
    }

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
         * These plain lookups leave a field null when the layout lacks the id. Callers must
         * therefore use null-safe access on them.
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

    class IncomingCallVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tariffTitle: TextView? = null
        var tariffTitle2: TextView? = null
        var unlimitedCallLayout : LinearLayout? = null
        var unlimitedCallType : TextView? = null
        var image_icon  : ImageView? =null
        var onNetCall: CheckBox? = null
        var outNetCall: CheckBox? = null
        var fixedCallNumber: CheckBox? = null
        var cardLayout: CardView? = null
        var cardContainer: LinearLayout? = null

        /**
         * This holder reads the same ids as CinVH, plus fixedCallNumber. The shared ids must keep
         * the same names in both layouts.
         */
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

    class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tariffTitle: TextView? = null
        var unlimitedCallType: TextView? = null
        var image_icon: ImageView? = null
        var backBtn: ImageView? = null
        var tariffTitle2: TextView? = null
        var callPackOne: CheckBox? = null
        var callPackTwo: CheckBox? = null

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

            // Unlike the lookups above, these casts fail at once when the layout lacks the id or
            // holds a different view type. So every layout bound to this holder must contain all
            // five views.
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

    class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var unlimitedCallType : TextView? = null
        var image_icon  : ImageView? =null

        var tariffTitle: TextView? = null
        var tariffTitle2: TextView? = null
        var backBtn: ImageView? = null
        var button_subscribe: Button? = null
        var demo_button: Button? = null

        var callPackTv: TextView? = null
        var smsPackTv: TextView? = null
        var internetBundleTv: TextView? = null
        var paygCallTextTv: TextView? = null
        var paygSmsTextTv: TextView? = null
        var paygInternetTextTv: TextView? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_package_price_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var detail_expand_icon: ImageView? = null
        var package_expand_icon: ImageView? = null
        var payg_price_expand_icon: ImageView? = null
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

            // Every corporate layout must contain all four expandable sections and the three
            // icons. A missing id throws here instead of leaving the field null.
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

            callPackTv = itemView.findViewById(R.id.callPackTv)
            smsPackTv = itemView.findViewById(R.id.smsPackTv)
            internetBundleTv = itemView.findViewById(R.id.internetBundleTv)
            paygCallTextTv = itemView.findViewById(R.id.paygCallTv)
            paygSmsTextTv = itemView.findViewById(R.id.paygSmsTv)
            paygInternetTextTv = itemView.findViewById(R.id.paygInternetBundleTv)

        }
    }

    /**
     * The property is already set from the same constructor argument when it is declared, so this
     * assignment leaves it holding the same list.
     */
    init {
        if (tariffs != null) {
            this.tariffs = tariffs
        }
    }

    companion object {
        /**
         * These are the view type ids returned by getItemViewType. Unknown tariff types get -1,
         * which is none of these.
         */
        private const val TYPE_CIN_CALL_TARIFF = 2
        private const val TYPE_BUSINESS_CORPORATE = 3
        private const val TYPE_BUSINESS_INDIVIDUAL = 4
        private const val TYPE_KLASS = 5

        fun toggleCorporateDetail(corporateViewHolder: CorporateViewHolder, view: View) {
            // Opening or closing the detail always collapses both price sections and resets their
            // icons to plus, so only one section can be open at a time. The title section is the
            // inverse of the detail: it is expanded when the detail closes and collapsed when the
            // detail opens.
            if (corporateViewHolder.expandable_detail_layout!!.isExpanded) {
                corporateViewHolder.expandable_detail_layout!!.collapse()
                corporateViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
                corporateViewHolder.expandable_title_layout!!.expand()
                corporateViewHolder.expandable_package_price_layout!!.collapse()
                corporateViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)
                corporateViewHolder.expandable_payg_price_layout!!.collapse()
                corporateViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)
            } else {
                corporateViewHolder.expandable_detail_layout!!.expand()
                corporateViewHolder.detail_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
                corporateViewHolder.expandable_title_layout!!.collapse()
                corporateViewHolder.expandable_package_price_layout!!.collapse()
                corporateViewHolder.package_expand_icon!!.setImageResource(R.drawable.icon_plus)
                corporateViewHolder.expandable_payg_price_layout!!.collapse()
                corporateViewHolder.payg_price_expand_icon!!.setImageResource(R.drawable.icon_plus)
            }


        }

        /**
         * Each of the four values falls back to an empty string when it has no text. All four stay
         * empty when loginData is null, so the next screen can receive empty strings instead of
         * missing extras. Once loginData is present, a null header throws on the first header
         * access.
         */
        fun openSubscribeScreen(corporateTariffObject: Corporate, adapter: TariffsRecyclerAdapterNew, view: View){
            var permissionKey = ""
            var tOfferingId = ""
            var tName = ""
            var tPriceValue = ""

            if (UserDataManager.Singleton.getInstance().loginData != null) {

                permissionKey = if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.pic_tariffs_permissions)){
                    UserDataManager.Singleton.getInstance().loginData!!.pic_tariffs_permissions!!
                }else {
                    ""
                }
                tOfferingId = if (TextCheckerTool.hasValue(corporateTariffObject.header!!.getOfferingId())){
                    corporateTariffObject.header!!.getOfferingId()!!
                }else{
                    ""
                }

                tName = if (TextCheckerTool.hasValue(corporateTariffObject.header!!.getName())) {
                    corporateTariffObject.header!!.getName()!!
                }else{
                    ""
                }

                tPriceValue = if (TextCheckerTool.hasValue(corporateTariffObject.header!!.getPriceValue())){
                    corporateTariffObject.header!!.getPriceValue()!!
                }else{
                    ""
                }
            }
            // The line joins every field into one message, so an empty field shows as nothing
            // after its label, for example "offerId::: name:::".
            BakcellLogger.logE(
                "tariffSubscribeData",
                "permission:::" + permissionKey + " offerId:::" + tOfferingId + " name:::" + tName + " price:::" + tPriceValue,
                adapter.logTag,
                "corporateViewHolder.button_subscribe!!.setOnClickListener"
            )

            // The intent is built from the adapter's context but started from its activity, so
            // activity must be non-null here, or the call below throws.
            val intent = Intent(adapter.context, UsersSelectionActivity::class.java)
            // The next screen reads these extras by these exact keys, so renaming a key on one
            // side alone drops that value.
            intent.putExtra(
                "user_selection_type",
                "users_subscribe_for_tariff"
            )
            intent.putExtra(
                "users_offering_id_for_tariff",
                tOfferingId
            )
            intent.putExtra(
                "users_permission_key_for_tariff",
                permissionKey
            )
            intent.putExtra(
                "users_tName_key_for_tariff",
                tName
            )
            intent.putExtra(
                "users_p_value_key_for_tariff",
                tPriceValue
            )

            adapter.activity!!.startActivity(intent)
        }

        /**
         * The view argument is not read; the outcome depends only on the holder's current
         * expansion state.
         */
        fun toggleIndividualDetail(individualViewHolder: IndividualViewHolder, view: View) {
            if (individualViewHolder.expandable_title_layout!!.isExpanded) {
                individualViewHolder.expandable_title_layout!!.collapse()
            }
            // This runs after the title check above. When this call leaves the detail collapsed,
            // the title is re-expanded; when it leaves the detail open, the title stays collapsed.
            // The description section is always collapsed, and its icon is reset to plus in both
            // branches.
            if (individualViewHolder.expandable_detail_layout!!.isExpanded) {

                individualViewHolder.expandable_detail_layout!!.collapse()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.icon_plus)
                individualViewHolder.expandable_description_layout!!.collapse()
                individualViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
                individualViewHolder.expandable_title_layout!!.expand()

            } else {
                individualViewHolder.expandable_description_layout!!.collapse()
                individualViewHolder.description_expand_icon!!.setImageResource(R.drawable.icon_plus)
                individualViewHolder.expandable_title_layout!!.collapse()
                individualViewHolder.expandable_detail_layout!!.expand()
                individualViewHolder.detail_expand_icon!!.setImageResource(R.drawable.minus_gray_normal)
            }


        }
    }
}
