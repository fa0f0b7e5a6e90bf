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
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapter :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * bindPriceView needs this model and its data, details and price list to be non-null; any of
     * them missing throws rather than returning null.
     */
    private var tariffPlanModel: TariffPlanModel? = null
    private var context: Context? = null

    inner class CinViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout = TariffDetailLayout()
        /**
         * This must be assigned before it is first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var descriptionLayout: DescriptionLayout

        var line_belew_expanable_title: View? = null
        var detail_belew_line: View? = null
        var description_belew_line: View? = null

        var detail_title_txt: BakcellTextViewNormal? = null
        var description_title_txt: BakcellTextViewNormal? = null

        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null

        var button_subscribe: BakcellButtonNormal? = null

        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null

        // Builds the view for one price entry of the tariff at the given position;
        // returns null when the price entry or the context is missing.
        fun bindPriceView(index: Int, position: Int): ViewItemTariffsDetailPrice? {
            // Only a null price entry or a missing context gives null; an index past the price
            // list throws.
            if (tariffPlanModel!!.data!![position].details!!.price!![index] == null || context == null) {
                return null
            }
            val viewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

            // The title, value, description and icon name must be non-null because of the non-null
            // assertions, though they may be empty.
            if (TextCheckerTool.hasValue(
                    tariffPlanModel!!.data!![position].details!!.price!![index].title!!)) {
                viewItemTariffsDetailPrice.detailPriceTitlea.text = tariffPlanModel!!.data!![position].details!!.price!![index].title!!
                viewItemTariffsDetailPrice.detailPriceTitlea.isSelected = true
            } else {
                viewItemTariffsDetailPrice.detailPriceTitlea.text = ""
            }

            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.price!![index].value!!)) {
                viewItemTariffsDetailPrice.detailPriceValuea.text = tariffPlanModel!!.data!![position].details!!.price!![index].value
            } else {
                viewItemTariffsDetailPrice.detailPriceValuea.text = ""
            }

            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.price!![index].description!!)) {

                // Only the description is parsed as HTML; the title and value are shown as plain
                // text.
                viewItemTariffsDetailPrice.detailPriceDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![position].details!!.price!![index].description!!)
            } else {
                // An empty title or value still keeps its view with blank text, but an empty
                // description removes its view from the layout.
                viewItemTariffsDetailPrice.detailPriceDescriptiona.visibility = View.GONE
            }
            if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![position].details!!.price!![index].iconName!!)) {
                TariffsIconsSetterTool.setTariffsIcons(
                    tariffPlanModel!!.data!![position].details!!.price!![index].iconName!!.trim(),
                    viewItemTariffsDetailPrice.priceTitleIcona,
                    context
                )
            }

            if (tariffPlanModel!!.data!![position].details!!.price!![index].attributeList != null &&
                !tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!!.isEmpty()
            ) {

                viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.VISIBLE
                // Clearing first leaves exactly one row per attribute, in list order.
                viewItemTariffsDetailPrice.offerDetailAttributeLayouta.removeAllViews()
                for (i in 0 until tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!!.size) {
                    val viewItemOfferDetailPriceAttribute = ViewItemOfferDetailPriceAttribute(context!!)

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].title!!
                        )) {
                        viewItemOfferDetailPriceAttribute.priceSubTitlea.text =
                            tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].title
                    } else {
                        viewItemOfferDetailPriceAttribute.priceSubTitlea.text = ""
                    }

                    if (TextCheckerTool.hasValue(
                            tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].value!!
                        )) {
                        viewItemOfferDetailPriceAttribute.prceValuea.text = tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].value
                        // The AZN currency mark appears only beside a value that
                        // TextCheckerTool.isNumeric accepts, so text values show without a
                        // currency.
                        if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![position].details!!.price!![index].attributeList!![i].value)
                        ) {
                            viewItemOfferDetailPriceAttribute.showAZN()
                        } else {
                            viewItemOfferDetailPriceAttribute.hideAZN()
                        }

                    } else {
                        // An empty value shows blank text with no currency mark.
                        viewItemOfferDetailPriceAttribute.hideAZN()
                        viewItemOfferDetailPriceAttribute.prceValuea.text = ""
                    }
                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.addView(
                        viewItemOfferDetailPriceAttribute
                    )
                }

            } else {
                // With a null or empty attribute list, the whole attribute area is hidden.
                viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.GONE
            }


            return viewItemTariffsDetailPrice
        }
    }
}
