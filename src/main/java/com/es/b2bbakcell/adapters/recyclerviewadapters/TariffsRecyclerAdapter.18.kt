package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Rows read from tariffPlanModel. context is passed on to TariffsIconsSetterTool when icons are
 * set.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setPricing reads this and its data list with !!, so binding a row while either is null
     * throws.
     */
    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null


    /**
     * The view fields start out null and must be assigned before setPricing runs, because every
     * one it touches is read with !!.
     */
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var pricesLayout = PricesLayout()
        var descriptionLayout = DescriptionLayout()
        var secondLayout: LinearLayout? = null
        var priceBelowLine: View? = null
        var pricesTitleTxt: BakcellTextViewNormal? = null


        // Fills the row's price label and its call, SMS and internet fields for the given position.
        fun setPricing(position: Int) {

            // position must be a valid index into data. A null packagePrice hides the price block
            // and the line below it with GONE.
            if (tariffPlanModel!!.data!![position].packagePrice == null) {
                secondLayout!!.visibility = View.GONE
                priceBelowLine!!.visibility = View.GONE
            } else {
                if (tariffPlanModel!!.data!![position].packagePrice!!.packagePriceLabel != null) {
                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.packagePriceLabel!!)) {
                        // A null or empty label leaves pricesTitleTxt as it was. It is not cleared
                        // for this row.
                        pricesTitleTxt!!.text = tariffPlanModel!!.data!![position].packagePrice!!.packagePriceLabel!!
                    }
                }

                // Set back to VISIBLE because a reused holder may still be collapsed from an
                // earlier row that had no packagePrice.
                secondLayout!!.visibility = View.VISIBLE

                // Cleared first because holders are reused. Without this, a field missing for this
                // row would keep the text of the row bound before it.
                pricesLayout.tv_call_lbl!!.text = ""
                pricesLayout.tv_call_value!!.text = ""
                pricesLayout.tv_sms_lbl!!.text = ""
                pricesLayout.tv_sms_value!!.text = ""
                pricesLayout.tv_internet_lbl!!.text = ""
                pricesLayout.tv_internet_value!!.text = ""
                pricesLayout.tv_InternetSubTitleValue!!.text = ""
                pricesLayout.tv_InternetSubTitle!!.text = ""

                // SMS and internet are only filled in when the package has call pricing.
                if (tariffPlanModel!!.data!![position].packagePrice!!.call != null) {
                    // A call block without iconName throws here. The same holds for the sms and
                    // internet blocks below.
                    TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].packagePrice!!.call!!.iconName!!, pricesLayout.call_icon, context)

                    // Defaults to empty, so a missing or blank template never matches "double
                    // titles".
                    var priceTemplate = ""

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.priceTemplate != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.priceTemplate!!)) {
                            priceTemplate = tariffPlanModel!!.data!![position].packagePrice!!.call!!.priceTemplate!!
                        }
                    }

                    if (priceTemplate.equals("double titles", ignoreCase = true)) {
                        pricesLayout.tv_call_left_value!!.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE, so the left value still takes up its space
                        // in the layout.
                        pricesLayout.tv_call_left_value!!.visibility = View.INVISIBLE
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.title != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.title!!)) {
                            pricesLayout.tv_call_lbl!!.text = tariffPlanModel!!.data!![position].packagePrice!!.call!!.title!!
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight!!)) {
                            pricesLayout.tv_call_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight!!
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft != null) {
                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft!!)) {
                            pricesLayout.tv_call_left_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft!!
                        }
                    }

                    // The separator shows only for the "double titles" template when both values
                    // have text. If either value is null, its visibility is left as it was.
                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft != null && tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight != null) {
                        if (priceTemplate.equals("double titles", ignoreCase = true)) {
                            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueLeft!!)) {
                                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].packagePrice!!.call!!.titleValueRight!!)) {
                                    pricesLayout.seperator!!.visibility = View.VISIBLE
                                } else {
                                    pricesLayout.seperator!!.visibility = View.GONE
                                }
                            } else {
                                pricesLayout.seperator!!.visibility = View.GONE
                            }
                        } else {
                            pricesLayout.seperator!!.visibility = View.GONE
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.call!!.attributes != null) {
                        showPrices(pricesLayout.call_content_layout!!, priceTemplate, position)
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.sms != null) {
                        TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position].packagePrice!!.sms!!.iconName!!, pricesLayout.sms_icon, context)

                        if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.title != null) {
                            // Unlike the call fields, sms and internet values skip the hasValue
                            // check, so an empty string is assigned as it is.
                            pricesLayout.tv_sms_lbl!!.text = tariffPlanModel!!.data!![position].packagePrice!!.sms!!.title!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.titleValue != null) {
                            pricesLayout.tv_sms_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.sms!!.titleValue!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.sms!!.attributes != null) {
                            showDescription(pricesLayout.sms_content_layout!!, position)
                        }
                    }

                    if (tariffPlanModel!!.data!![position].packagePrice!!.internet != null) {
                        TariffsIconsSetterTool.setTariffsIcons(
                            tariffPlanModel!!.data!![position].packagePrice!!.internet!!.iconName!!,
                            pricesLayout.internet_icon, context
                        )

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.title != null) {
                            pricesLayout.tv_internet_lbl!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.title!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.titleValue != null) {
                            pricesLayout.tv_internet_value!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.titleValue!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitle != null) {
                            pricesLayout.tv_InternetSubTitle!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitle!!
                        }

                        if (tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitleValue != null) {
                            pricesLayout.tv_InternetSubTitleValue!!.text = tariffPlanModel!!.data!![position].packagePrice!!.internet!!.subTitleValue!!
                        }
                    }
                }
            }
        }

    }

}
