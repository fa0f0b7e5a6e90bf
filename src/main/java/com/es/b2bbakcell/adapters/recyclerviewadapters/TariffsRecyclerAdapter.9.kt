package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal

/**
 * context and tariffPlanModel must both be set before any row is bound. setHeader dereferences
 * them, and tariffPlanModel.data and each entry's header, with !!.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    /**
     * Row holder for one tariff plan. It looks up its child views once and inflates the shared
     * header into contentLayout.
     */
    inner class IndividualViewHolder : RecyclerView.ViewHolder {
        var headerLayout: HeaderLayout = HeaderLayout()
        var subscribeButton: BakcellButtonNormal? = null
        private var accordionLayout: AccordionLayout? = null
        private var accordionDataLay: LinearLayout? = null
        private var contentLayout: LinearLayout? = null
        private var textBelowLayout: LinearLayout? = null
        private var accordionMoreLess: TextView? = null

        constructor(itemView: View) : super(itemView) {

            // Storing the holder in the tag lets code that only has the item view get back to this
            // holder.
            itemView.tag = this
            accordionLayout = itemView.findViewById(R.id.accordion_layout)
            accordionDataLay = itemView.findViewById(R.id.accordion_data_lay)
            accordionMoreLess = itemView.findViewById(R.id.accordion_more_less)
            subscribeButton = itemView.findViewById(R.id.subscribe_button)
            contentLayout = itemView.findViewById(R.id.content_layout)
            // The header is inflated with no parent, so its root layout params are not applied,
            // then attached to contentLayout. This runs once per holder, not per bind, so the
            // header is never added twice.
            val view = layoutInflater.inflate(R.layout.individual_tariff_header_layout, null)
            contentLayout!!.addView(view)
            headerLayout.call_icon = view.findViewById(R.id.call_icon)
            headerLayout.tv_call_lbl = view.findViewById(R.id.tv_call_lbl)
            headerLayout.tv_call_value = view.findViewById(R.id.tv_call_value)

            headerLayout.tv_internet_lbl = view.findViewById(R.id.tv_internet_lbl)
            headerLayout.tv_internet_value = view.findViewById(R.id.tv_internet_value)
            headerLayout.tv_sign = view.findViewById(R.id.tv_sign)
            headerLayout.tv_InternetSubTitle = view.findViewById(R.id.tv_internet_sub_title)

            headerLayout.tv_InternetSubTitleValue = view.findViewById(R.id.tv_internet_sub_title_value)
            headerLayout.creditValueTxt = view.findViewById(R.id.credit_value_txt)
            headerLayout.internet_icon = view.findViewById(R.id.internet_icon)
            headerLayout.call_icon = view.findViewById(R.id.call_icon)
            headerLayout.sms_icon = view.findViewById(R.id.sms_icon)
            headerLayout.tv_sms_value = view.findViewById(R.id.tv_sms_value)
            headerLayout.tv_sms_lbl = view.findViewById(R.id.tv_sms_lbl)


            headerLayout.cin_title_txt = view.findViewById(R.id.cin_title_txt)
            headerLayout.cinTitleLayout = view.findViewById(R.id.cin_title_layout)

            headerLayout.controversialSpecialTxt = view.findViewById(R.id.controversial_special_txt)
            headerLayout.controversialSpecialLayout = view.findViewById(R.id.controversial_special_layout)

            headerLayout.tv_price_label = view.findViewById(R.id.tv_price_label)
            headerLayout.tv_call_left_value = view.findViewById(R.id.tv_call_left_value)
            headerLayout.mainFeeLayout = view.findViewById(R.id.main_fee_layout)
            headerLayout.call_content_layout = view.findViewById(R.id.call_content_layout)
            headerLayout.sms_content_layout = view.findViewById(R.id.sms_content_layout)
            headerLayout.call_layout = view.findViewById(R.id.call_layout)
            headerLayout.sms_layout = view.findViewById(R.id.sms_layout)
            headerLayout.internet_layout = view.findViewById(R.id.internet_layout)
            headerLayout.seperator = view.findViewById(R.id.seperator)
        }

        /**
         * Fills the header for the tariff at position in tariffPlanModel.data. Each of the call,
         * sms and internet rows is hidden when its block is null.
         */
        fun setHeader(position: Int) {

            // Holders are recycled, so every text and icon is cleared first. Otherwise a row whose
            // fields are empty would still show values from the row bound before it.
            headerLayout.cin_title_txt!!.text = ""
            headerLayout.tv_call_lbl!!.text = ""
            headerLayout.tv_call_value!!.text = ""
            headerLayout.tv_internet_lbl!!.text = ""
            headerLayout.tv_internet_value!!.text = ""
            headerLayout.tv_sms_lbl!!.text = ""
            headerLayout.tv_sms_value!!.text = ""
            headerLayout.tv_InternetSubTitleValue!!.text = ""
            headerLayout.tv_InternetSubTitle!!.text = ""
            headerLayout.creditValueTxt!!.text = ""
            headerLayout.tv_price_label!!.text = ""
            headerLayout.tv_sign!!.visibility = View.INVISIBLE
            headerLayout.sms_icon!!.visibility = View.INVISIBLE
            headerLayout.call_icon!!.visibility = View.INVISIBLE
            headerLayout.internet_icon!!.visibility = View.INVISIBLE

            // This returns after the texts and icons are cleared. The call, sms and internet row
            // visibilities and the subscribe button stay as the previous bind left them.
            if (tariffPlanModel!!.data!![position] == null)
                return

            if (tariffPlanModel!!.data!![position].header!!.name != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.name!!)) {
                headerLayout.cin_title_txt!!.text = tariffPlanModel!!.data!![position].header!!.name!!
                headerLayout.cin_title_txt!!.isSelected = true
            }

            if (tariffPlanModel!!.data!![position].header!!.priceLabel != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.priceLabel!!)) {
                headerLayout.tv_price_label!!.isSelected = true
                // A separator is appended to the label, e.g. "Price" becomes "Price: ".
                headerLayout.tv_price_label!!.text = tariffPlanModel!!.data!![position].header!!.priceLabel!! + ": "
            }

            if (tariffPlanModel!!.data!![position].header!!.priceValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.priceValue!!)) {
                headerLayout.creditValueTxt!!.text = tariffPlanModel!!.data!![position].header!!.priceValue!!
            }

            if (tariffPlanModel!!.data!![position].header!!.call != null) {
                // iconName is force-unwrapped, so a call block without an icon name throws here.
                // The same applies to the sms and internet blocks below.
                TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].header!!.call!!.iconName!!, headerLayout.call_icon, context)
                headerLayout.call_layout!!.visibility = View.VISIBLE
                if (tariffPlanModel!!.data!![position].header!!.call!!.title != null
                        && tariffPlanModel!!.data!![position].header!!.call!!.title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.title!!)) {
                    headerLayout.tv_call_lbl!!.text = tariffPlanModel!!.data!![position].header!!.call!!.title!!
                    headerLayout.tv_call_lbl!!.isSelected = true
                    // The call icon becomes visible only when the call title has text. The sms and
                    // internet icons follow the same rule.
                    headerLayout.call_icon!!.visibility = View.VISIBLE
                }

                // Values, left-value visibility, separator and attributes are all set only when
                // priceTemplate has text. With an empty template, tv_call_left_value and the
                // separator keep their state from the previous bind.
                if (tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!)) {
                    var isDoubleTitle = false
                    // The match is case-insensitive, so "Double Titles" also counts. Any other
                    // template uses INVISIBLE rather than GONE, so the right value keeps its
                    // place.
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!)
                            && tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!.equals("double titles", ignoreCase = true)) {
                        isDoubleTitle = true
                        headerLayout.tv_call_left_value!!.visibility = View.VISIBLE
                    } else
                        headerLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                    if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!)) {
                        headerLayout.tv_call_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!
                    }
                    if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!)) {
                        headerLayout.tv_call_left_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!
                    }
                    // The separator is shown only for a double-title template whose left and right
                    // values both have text. If either is empty, it is GONE.
                    if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft != null && tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight != null &&
                            isDoubleTitle) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!) && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!))
                            headerLayout.seperator!!.visibility = View.VISIBLE
                        else
                            headerLayout.seperator!!.visibility = View.GONE
                    } else
                        headerLayout.seperator!!.visibility = View.GONE
                    if (tariffPlanModel!!.data!![position].header!!.call!!.attributes != null)
                        postCallAttributes(headerLayout.call_content_layout!!, tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!, position)
                }
            } else
                headerLayout.call_layout!!.visibility = View.GONE

            if (tariffPlanModel!!.data!![position].header!!.sms != null) {
                TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].header!!.sms!!.iconName!!, headerLayout.sms_icon, context)
                headerLayout.sms_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].header!!.sms!!.title != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.sms!!.title!!)) {
                        headerLayout.tv_sms_lbl!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.title!!
                        // Unlike the call and internet labels, the sms label is set to not
                        // selected.
                        headerLayout.tv_sms_lbl!!.isSelected = false
                        headerLayout.sms_icon!!.visibility = View.VISIBLE
                    }
                }

                if (tariffPlanModel!!.data!![position].header!!.sms!!.titleValue != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.sms!!.titleValue!!)) {
                        headerLayout.tv_sms_value!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.titleValue!!
                    }
                }

                if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes != null)
                    postSmsAttributes(headerLayout.sms_content_layout!!, position)

            } else
                headerLayout.sms_layout!!.visibility = View.GONE

            if (tariffPlanModel!!.data!![position].header!!.internet != null) {

                TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].header!!.internet!!.iconName!!, headerLayout.internet_icon, context)
                headerLayout.internet_layout!!.visibility = View.VISIBLE

                if (tariffPlanModel!!.data!![position].header!!.internet!!.title != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.title!!)) {
                    headerLayout.tv_internet_lbl!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.title!!
                    headerLayout.tv_internet_lbl!!.isSelected = true
                    headerLayout.internet_icon!!.visibility = View.VISIBLE
                }

                if (tariffPlanModel!!.data!![position].header!!.internet!!.titleValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.titleValue!!)) {
                    headerLayout.tv_internet_value!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.titleValue!!
                    // The sign next to the internet value appears only when that value has text.
                    headerLayout.tv_sign!!.visibility = View.VISIBLE
                }

                if (tariffPlanModel!!.data!![position].header!!.internet!!.subTitle != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!)) {
                    headerLayout.tv_InternetSubTitle!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!
                }

                // An empty internet subTitleValue hides the whole internet row, even when its
                // title and value are set.
                if (tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue != null && TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!)) {
                    headerLayout.tv_InternetSubTitleValue!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!
                } else
                    headerLayout.internet_layout!!.visibility = View.GONE

                // The subscribe button is updated only when the plan has an internet block and a
                // subscribable value. In every other case it keeps the text, colour and enabled
                // state from the previous bind.
                if (tariffPlanModel!!.data!![position].header!!.subscribable != null) {
                    // Codes: "1" shows subscribe and is enabled, "2" shows subscribed and is
                    // disabled, "3" shows renew and is enabled. "0" and any other value disable
                    // the button but leave its text unchanged.
                    if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("0", ignoreCase = true)) {
                        subscribeButton!!.isEnabled = false
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("2", ignoreCase = true)) {
                        subscribeButton!!.setText(R.string.subscribed_lbl)
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        subscribeButton!!.isEnabled = false
                    } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("3", ignoreCase = true)) {
                        subscribeButton!!.setText(R.string.renew_lbl)
                        subscribeButton!!.isEnabled = true
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("1", ignoreCase = true)) {
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                        subscribeButton!!.setText(R.string.subscribe_lbl)
                        subscribeButton!!.isEnabled = true
                    } else {
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        subscribeButton!!.isEnabled = false
                    }
                    subscribeButton!!.isSelected = true
                }
            }
        }


    }

    /**
     * View references inside the inflated individual_tariff_header_layout. They are filled once in
     * the holder's constructor and reused on every bind.
     */
    inner class HeaderLayout {
        internal var cinTitleLayout: FrameLayout? = null
        var cin_title_txt: TextView? = null
        var tv_price_label: TextView? = null
        var tv_call_lbl: TextView? = null
        var tv_call_value: TextView? = null
        var tv_call_left_value: TextView? = null
        var call_icon: ImageView? = null
        var internet_icon: ImageView? = null
        var seperator: View? = null
        var tv_internet_lbl: TextView? = null
        var tv_internet_value: TextView? = null
        var tv_InternetSubTitle: TextView? = null
        var tv_InternetSubTitleValue: TextView? = null
        var tv_sms_lbl: TextView? = null
        var tv_sms_value: TextView? = null
        var sms_icon: ImageView? = null
        var creditValueTxt: TextView? = null
        var tv_sign: TextView? = null
        var call_content_layout: LinearLayout? = null
        var sms_content_layout: LinearLayout? = null
        internal var mainFeeLayout: RelativeLayout? = null
        var call_layout: RelativeLayout? = null
        var internet_layout: RelativeLayout? = null
        var sms_layout: RelativeLayout? = null

        internal var controversialSpecialTxt: TextView? = null
        internal var controversialSpecialLayout: FrameLayout? = null
    }





}
