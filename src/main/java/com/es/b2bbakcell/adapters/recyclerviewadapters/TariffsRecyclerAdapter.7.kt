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

/**
 * Adapter for tariff plans; context and tariffPlanModel are assigned from outside and read by the
 * inner view holder when building price views.
 */
class TariffsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null

    var tariffPlanModel: TariffPlanModel? = null


    /**
     * Inner so price views can read the adapter's tariffPlanModel and context directly.
     */
    inner class IndividualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /*Header*/
        var line_belew_expanable_title: View? = null
            private set
        var headerLayout = HeaderLayout()
            private set

        var detailLayout = TariffDetailLayout()
            private set
        var descriptionLayout = DescriptionLayout()
            private set

        var expandable_detail_layout: ExpandableLayout? = null
            private set
        var expandable_title_layout: ExpandableLayout? = null
            private set
        var expandable_description_layout: ExpandableLayout? = null
            private set

        var detail_title_txt: BakcellTextViewNormal? = null
            private set
        var description_title_txt: BakcellTextViewNormal? = null
            private set


        var detail_belew_line: View? = null
            private set
        var description_belew_line: View? = null
            private set

        var secondLayout: LinearLayout? = null
            private set
        var thirdLayout: LinearLayout? = null
            private set
        var button_subscribe: BakcellButtonNormal? = null


        /**
         * Builds the view for data[oldDetailParentPosition].details.price[priceViewIndex], or
         * returns null if that entry or context is null. A null model, data, details or price
         * list, or an out-of-range index, throws instead.
         */
        fun createPriceView(priceViewIndex: Int, oldDetailParentPosition: Int): ViewItemTariffsDetailPrice? {

            if (tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex] != null && context != null) {

                val detailPriceView: ViewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

                // Title, value, description, icon name and attribute fields must be non-null even
                // when empty, or the !! throws.
                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].title!!)) {
                    detailPriceView.detailPriceTitlea.text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].title!!
                    // Selecting the text view is what lets a marquee-ellipsized TextView scroll.
                    detailPriceView.detailPriceTitlea.isSelected = true

                } else {
                    detailPriceView.detailPriceTitlea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].value!!)) {
                    detailPriceView.detailPriceValuea.text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].value
                } else {
                    detailPriceView.detailPriceValuea.text = ""
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].description!!)) {
                    // Description is rendered as HTML markup, not shown as raw text.
                    detailPriceView.detailPriceDescriptiona.text = Html.fromHtml(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].description!!)
                } else {
                    // An empty description hides the view, while an empty title or value only
                    // blanks its text.
                    detailPriceView.detailPriceDescriptiona.visibility = View.GONE
                }

                if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].iconName!!)) {
                    // Trimmed so surrounding spaces in the name don't break the icon lookup; with
                    // no name the layout's own icon stays.
                    TariffsIconsSetterTool.setTariffsIcons(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].iconName!!.trim(), detailPriceView.priceTitleIcona, this@TariffsRecyclerAdapter.context)
                }

                if (tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList != null && !tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!!.isEmpty()) {
                    detailPriceView.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    // Cleared first so every attribute row is added exactly once.
                    detailPriceView.offerDetailAttributeLayouta.removeAllViews()
                    for (u in tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!!.indices) {
                        val detailAttribute = ViewItemOfferDetailPriceAttribute(context!!)

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].title!!)) {
                            detailAttribute.priceSubTitlea.text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].title
                        } else {
                            detailAttribute.priceSubTitlea.text = ""
                        }

                        if (TextCheckerTool.hasValue(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].value!!)) {
                            detailAttribute.prceValuea.text = tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].value

                            // The AZN marker shows only beside numeric values. For example "5"
                            // gets it, but a text value or an empty value does not.
                            if (TextCheckerTool.isNumeric(tariffPlanModel!!.data!![oldDetailParentPosition].details!!.price!![priceViewIndex].attributeList!![u].value)) {
                                detailAttribute.showAZN()
                            } else {
                                detailAttribute.hideAZN()
                            }
                        } else {
                            detailAttribute.hideAZN()
                            detailAttribute.prceValuea.text = ""
                        }

                        detailPriceView.offerDetailAttributeLayouta.addView(detailAttribute)
                    }
                } else {
                    // With no attributes the whole attribute block is hidden rather than left
                    // empty.
                    detailPriceView.offerDetailAttributeLayouta.visibility = View.GONE
                }

                return detailPriceView

            }

            return null
        }
    }

}
