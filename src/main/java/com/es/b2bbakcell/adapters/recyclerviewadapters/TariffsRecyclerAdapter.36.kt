package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool

/**
 * Neither tariffPlanModel nor context is passed in the constructor. Both are assigned after
 * creation, and context is what the icon lookups use.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null

    inner class KlassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var paygBelowLine: View? = itemView.findViewById(R.id.tarrifs_payg_below_line)
        var detailBelowLine: View? = itemView.findViewById(R.id.tarrifs_detail_below_line)
        var detailExpandIcon: ImageView? = itemView.findViewById(R.id.tariffs_detail_expand_img)
        var thirdLayout: LinearLayout? = itemView.findViewById(R.id.tarrifs_payg_layout)
        var paygPricesLayout = PAYgPricesLayout()

        /**
         * position indexes getData() directly, so it must be within that list. tariffPlanModel and
         * its data must be set before binding, or the !! throws.
         */
        fun setPayGPrice(position: Int) {
            // When the row has no pay-as-you-go price, both the section and its divider line are
            // hidden.
            if (tariffPlanModel!!.getData()!![position].getPaygPrice() == null) {
                thirdLayout!!.visibility = View.GONE
                paygBelowLine!!.visibility = View.GONE
            } else {
                // Holders are recycled, so every label, value and icon is reset before binding;
                // otherwise a row whose model lacks a field keeps the text or icon from the row
                // bound before it.
                paygPricesLayout.tv_call_lbl!!.text = ""
                paygPricesLayout.tv_call_value!!.text = ""
                paygPricesLayout.tv_sms_lbl!!.text = ""
                paygPricesLayout.tv_sms_value!!.text = ""
                paygPricesLayout.tv_internet_lbl!!.text = ""
                paygPricesLayout.tv_internet_value!!.text = ""
                paygPricesLayout.tv_InternetSubTitle!!.text = ""
                paygPricesLayout.tv_InternetSubTitleValue!!.text = ""
                // INVISIBLE rather than GONE keeps each icon's space, so labels stay aligned
                // whether or not an icon is set.
                paygPricesLayout.call_icon_1!!.visibility = View.INVISIBLE
                paygPricesLayout.sms_icon_1!!.visibility = View.INVISIBLE
                paygPricesLayout.internet_icon_1!!.visibility = View.INVISIBLE

                // The title is only overwritten when the label has text. The label itself must be
                // non-null.
                if (TextCheckerTool.hasValue(
                        tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getPaygPriceLabel()!!
                    )
                ) {
                    paygPricesLayout.payg_price_title_txt!!.text =
                        tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getPaygPriceLabel()!!
                }

                if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall() != null) {
                    // Defaults to "", so a missing or blank template never matches "double titles"
                    // and renderAttributes receives an empty template.
                    var callPriceTemplate = ""
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.priceTemplate!!
                        )
                    ) {
                        callPriceTemplate =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.priceTemplate!!

                    }
                    // The "double titles" template shows a left value next to the right one
                    var hasRight = false
                    // The match ignores case, so "Double Titles" also turns on the left value.
                    if (callPriceTemplate.equals("double titles", true)) {
                        paygPricesLayout.tv_call_left_value_1!!.visibility = View.VISIBLE
                        hasRight = true
                    } else {
                        paygPricesLayout.tv_call_left_value_1!!.visibility = View.INVISIBLE
                        hasRight = false
                    }
                    // The call's iconName, title, titleValueRight and titleValueLeft must be
                    // non-null here, because the !! throws before hasValue can reject them.
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.iconName!!
                        )
                    ) {
                        paygPricesLayout.call_icon_1!!.visibility = View.VISIBLE
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                                .getCall()!!.iconName!!,
                            paygPricesLayout.call_icon_1,
                            context
                        )
                    }
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.title!!
                        )
                    ) {
                        paygPricesLayout.tv_call_lbl!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.title!!
                    }
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.titleValueRight!!
                        )
                    ) {
                        paygPricesLayout.tv_call_value!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.titleValueRight!!

                    }

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.titleValueLeft!!
                        )
                    ) {
                        // The left value is written even when its view is INVISIBLE; it only shows
                        // under the "double titles" template.
                        paygPricesLayout.tv_call_left_value_1!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.titleValueLeft!!

                    }
                    // The separator shows only for the "double titles" template and only when both
                    // the left and right values are non-empty; in every other case it is set to
                    // GONE, so a recycled holder never keeps it.
                    var hasSeparator = false
                    if (hasRight) {
                        if (TextCheckerTool.hasValue(
                                tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.titleValueRight!!
                            ) && TextCheckerTool.hasValue(
                                tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!.titleValueLeft!!
                            )
                        ) {
                            paygPricesLayout.seperator_1!!.visibility = View.VISIBLE
                            hasSeparator = true
                        }
                    }

                    if (!hasSeparator) {
                        paygPricesLayout.seperator_1!!.visibility = View.GONE
                    }

                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getCall()!!
                            .getAttributes() != null
                    ) {
                        // Attribute rows are added on top of any existing children, so the
                        // container is emptied first; rebinding a recycled holder would otherwise
                        // repeat the rows.
                        paygPricesLayout.call_content_layout!!.removeAllViews()
                        renderAttributes(
                            paygPricesLayout.call_content_layout!!,
                            callPriceTemplate,
                            position
                        )
                    }


                }

                // SMS and internet fields are checked only for null, not with hasValue, so an
                // empty string is still written to the view.
                if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getSms() != null) {
                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getSms()!!.getIconName() != null
                    ) {
                        paygPricesLayout.sms_icon_1!!.visibility = View.VISIBLE
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                                .getSms()!!.getIconName()!!,
                            paygPricesLayout.sms_icon_1,
                            context
                        )
                    }
                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getSms()!!.getTitle() != null
                    ) {
                        paygPricesLayout.tv_sms_lbl!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getSms()!!.getTitle()
                    }
                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getSms()!!.getTitleValue() != null
                    ) {
                        paygPricesLayout.tv_sms_value!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getSms()!!.getTitleValue()
                    }
                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getSms()!!
                            .getAttributes() != null
                    ) {
                        // Cleared for the same reason as the call rows, so rebinding never stacks
                        // duplicate SMS rows.
                        paygPricesLayout.sms_content_layout!!.removeAllViews()
                        renderData(
                            paygPricesLayout.sms_content_layout!!,
                            position
                        )
                    }

                }

                if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet() != null) {

                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getInternet()!!.getIconName() != null
                    ) {
                        paygPricesLayout.internet_icon_1!!.visibility = View.VISIBLE
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                                .getInternet()!!.getIconName()!!,
                            paygPricesLayout.internet_icon_1,
                            context
                        )
                    }
                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getInternet()!!.getTitle() != null
                    ) {
                        paygPricesLayout.tv_internet_lbl!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet()!!.getTitle()
                    }
                    if (tariffPlanModel!!.getData()!![position].getPaygPrice()!!
                            .getInternet()!!.titleValue != null
                    ) {
                        paygPricesLayout.tv_internet_value!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet()!!.titleValue!!
                    }
                    // When internet prices exist, subTitle and subTitleValue must be non-null, or
                    // the !! throws.
                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet()!!.subTitle!!
                        )
                    ) {
                        paygPricesLayout.tv_InternetSubTitle!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet()!!.subTitle
                        // Selecting the TextView lets it scroll if its layout sets marquee
                        // ellipsizing; a marquee does not run on an unselected, unfocused view.
                        paygPricesLayout.tv_InternetSubTitle!!.isSelected = true
                    }

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet()!!.subTitleValue!!
                        )
                    ) {
                        paygPricesLayout.tv_InternetSubTitleValue!!.text =
                            tariffPlanModel!!.getData()!![position].getPaygPrice()!!.getInternet()!!.subTitleValue!!
                    }
                }
            }
        }
    }
}
