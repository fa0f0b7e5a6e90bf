package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both context and tariffPlanModel must be set before any price item is built. Otherwise
     * buildPriceItem returns null or throws.
     */
    var context: Context? = null
    var tariffPlanModel: TariffPlanModel? = null

    // View Holder
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null
        var expandable_package_price_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var title_belew_line: View? = null
        var desc_belew_line: View? = null
        var price_belew_line: View? = null
        var detail_belew_line: View? = null
        var internet_content_layout: LinearLayout? = null
        var details_title_txt: BakcellTextViewNormal? = null
        var description_title_txt: BakcellTextViewNormal? = null
        var attribute_content_layout: LinearLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        lateinit var button_subscribe: BakcellButtonNormal
        var prices_title_txt: BakcellTextViewNormal? = null

        var headerLayout = HeaderLayout()
        var pricesLayout = PricesLayout()
        var detailLayout = TariffDetailLayout()
        var descriptionLayout = DescriptionLayout()

        inner class HeaderLayout {
            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
        }

        fun buildPriceItem(i: Int, position1: Int): ViewItemTariffsDetailPrice? {

            // Returns null when this price entry or the context is null. The model, its data,
            // details and price list must be non-null, or the !! calls throw a
            // NullPointerException.
            if (null != tariffPlanModel!!.data!![position1].details!!.price!![i] && null != context) {
                val item_price = ViewItemTariffsDetailPrice(context!!)

                // hasValue only sees a non-null title. A null title throws here rather than
                // falling to the empty-text branch, and the same holds for value, description and
                // iconName.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i].title!!)) {
                    item_price.detailPriceTitle.text = tariffPlanModel!!.data!![position1].details!!.price!![i].title!!
                    item_price.detailPriceTitle.isSelected = true
                } else {
                    item_price.detailPriceTitle.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.value!!)) {
                    item_price.detailPriceValue.text = tariffPlanModel!!.data!![position1].details!!.price!![i]!!.value
                } else {
                    item_price.detailPriceValue.text = ""
                }
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.description!!)) {
                    item_price.detailPriceDescription.text = Html.fromHtml(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.description!!)
                } else {
                    // Each call builds a fresh item, so hiding the description here never needs
                    // undoing for a later entry.
                    item_price.detailPriceDescription.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.iconName!!)) {
                    // The name is trimmed before the icon lookup. With no name, the view keeps
                    // whatever icon its layout already has.
                    TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.iconName!!.trim(), item_price.priceTitleIcon, context)
                }

                /*
                        PRICE ATTRIBUTE HANDLING
                         */

                if (null != tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList && !tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!!.isEmpty()) {
                    item_price.offerDetailAttributeLayout.visibility = View.VISIBLE
                    // Clears existing children so the block holds exactly one row per attribute,
                    // added in list order.
                    item_price.offerDetailAttributeLayout.removeAllViews()
                    // Adding attributes

                    for (a in 0 until tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!!.size) {
                        val item_attribute = ViewItemOfferDetailPriceAttribute(context!!)

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a].title!!)) {
                            item_attribute.priceSubTitle.text = tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a].title
                        } else {
                            item_attribute.priceSubTitle.text = ""
                        }

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a]!!.value!!)) {
                            item_attribute.prceValue.text = tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a]!!.value
                            // The AZN label follows the value only when it is numeric. For
                            // example, "5" shows it, while "Unlimited" or an empty value hides it.
                            if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position1].details!!.price!![i]!!.attributeList!![a]!!.value)) {
                                item_attribute.showAZN()
                            } else {
                                item_attribute.hideAZN()
                            }
                        } else {
                            item_attribute.hideAZN()
                            item_attribute.prceValue.text = ""
                        }


                        item_price.offerDetailAttributeLayout.addView(item_attribute)
                    }

                } else {
                    item_price.offerDetailAttributeLayout.visibility = View.GONE
                }


                return item_price
            } else {
                return null
            }


        }

    }


}
