package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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

/**
 * Adapter for tariff offers; the view holders read tariffPlanModel and context from here, so set
 * both before building any price views.
 */
class TariffsRecyclerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tariffPlanModel: TariffPlanModel? = null
    var context: Context? = null

    /**
     * Inner class so the holders see the adapter's current tariffPlanModel and context rather than
     * a copy.
     */
    inner class KlassViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {


        var offer_title_txt: TextView? = null
        var payg_belew_line: View? = null

        var detail_title_txt: BakcellTextViewNormal? = null
        var detail_belew_line: View? = null

        var package_belew_line: View? = null

        var detail_expand_icon: ImageView? = null
        var payg_price_expand_icon: ImageView? = null
        var package_expand_icon: ImageView? = null
        var button_subscribe: BakcellButtonNormal? = null


        var attribute_content_layout: LinearLayout? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null

        var detail_header_layout: RelativeLayout? = null

        var expandable_title_layout: ExpandableLayout? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var detailLayout: TariffDetailLayout = TariffDetailLayout()

        var expandable_package_price_layout: ExpandableLayout? = null
        var packagePriceLayout: PackagePriceLayout = PackagePriceLayout()
        var paYgPricesLayout: PAYgPricesLayout = PAYgPricesLayout()


        fun clearAttributeContent() {
            // Throws if attribute_content_layout has not been assigned yet, because of the `!!`.
            attribute_content_layout!!.removeAllViews()

        }


        // Builds the view for one price of an offer; null when that price or the context is missing.
        fun buildPriceView(
            priceCounter: Int, offserCountForRecyclerObject: Int
        ): ViewItemTariffsDetailPrice? {


            // The null check covers only the price element and the context. tariffPlanModel, data,
            // details and price must already be non-null and both indices in range, or this line
            // throws.
            if (tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter] != null && context != null) {

                val viewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

                // The `!!` runs before hasValue, so a null title throws. Only a present but
                // valueless title falls to the empty text. The same holds for value, description
                // and iconName below.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter].title!!)) {
                    viewItemTariffsDetailPrice.detailPriceTitlea.text =
                        tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter].title!!
                    // Selection is what lets a TextView set to marquee ellipsizing scroll. It is
                    // set only when there is a title to show.
                    viewItemTariffsDetailPrice.detailPriceTitlea.isSelected = true
                } else {
                    viewItemTariffsDetailPrice.detailPriceTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.value!!)) {
                    viewItemTariffsDetailPrice.detailPriceValuea.text =
                        tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.value
                } else {
                    viewItemTariffsDetailPrice.detailPriceValuea.text = ""
                }



                    if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.description!!)) {
                        viewItemTariffsDetailPrice.detailPriceDescriptiona.text =
                            Html.fromHtml(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.description!!)
                    } else {
                        // Unlike title and value, a missing description hides its view. The view
                        // is created fresh on each call, so GONE never carries over to another
                        // price.
                        viewItemTariffsDetailPrice.detailPriceDescriptiona.visibility = View.GONE
                    }


                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.iconName!!)) {
                    // The icon name is trimmed before lookup. With no icon name the icon view is
                    // left as created.
                    TariffsIconsSetterTool.setTariffsIcons(
                        tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.iconName!!.trim(),
                        viewItemTariffsDetailPrice.priceTitleIcona,
                        context
                    )
                }

                if (tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList != null &&
                    !tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!!.isEmpty()
                ) {

                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    // Clears any children the new layout may start with, so it holds only the
                    // attributes added below.
                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.removeAllViews()


                    for (k in 0 until tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!!.size) {

                        val viewItemOfferDetailPriceAttribute =
                            ViewItemOfferDetailPriceAttribute(context!!)


                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k].title!!)) {
                            viewItemOfferDetailPriceAttribute.priceSubTitlea.text =
                                tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k].title
                        } else {
                            viewItemOfferDetailPriceAttribute.priceSubTitlea.text = ""
                        }



                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k]!!.value!!)) {
                            viewItemOfferDetailPriceAttribute.prceValuea.text =
                                tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k]!!.value
                            // The AZN label appears only for numeric values. Non-numeric text is
                            // shown without it, and an empty value hides it and blanks the text.
                            if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![offserCountForRecyclerObject].details!!.price!![priceCounter]!!.attributeList!![k]!!.value)) {
                                viewItemOfferDetailPriceAttribute.showAZN()
                            } else {
                                viewItemOfferDetailPriceAttribute.hideAZN()
                            }
                        } else {

                            viewItemOfferDetailPriceAttribute.hideAZN()
                            viewItemOfferDetailPriceAttribute.prceValuea.text = ""

                        }




                        viewItemTariffsDetailPrice.offerDetailAttributeLayouta.addView(
                            viewItemOfferDetailPriceAttribute
                        )


                    }


                } else {

                    // A null or empty attribute list hides the whole attribute section instead of
                    // showing an empty box.
                    viewItemTariffsDetailPrice.offerDetailAttributeLayouta.visibility = View.GONE

                }


                return viewItemTariffsDetailPrice


            } else {
                return null
            }

        }

    }

}
