package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Description
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Details
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapterNew(
    var context: Context?,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every view reference is nullable but force-unwrapped in the bind methods. All of them must
     * be assigned before setDescription, setDetails or buildPriceView is called, or those calls
     * throw.
     */
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var internet_content_layout: LinearLayout? = null
        var title_belew_line: View? = null
        var price_belew_line: View? = null
        var detail_belew_line: View? = null
        var desc_belew_line: View? = null
        var headerLayout = HeaderLayout()
        var prices_title_txt: BakcellTextViewNormal? = null
        var details_title_txt: BakcellTextViewNormal? = null
        var description_title_txt: BakcellTextViewNormal? = null
        var pricesLayout = PricesLayout()
        var detailLayout = TariffDetailLayout()
        var descriptionLayout = DescriptionLayout()
        var expandable_package_price_layout: ExpandableLayout? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null
        var expandable_title_layout: ExpandableLayout? = null
        var scrollView1: ScrollView? = null
        var package_expand_icon: ImageView? = null
        var payg_price_expand_icon: ImageView? = null
        var detail_expand_icon: ImageView? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null
        var attribute_content_layout: LinearLayout? = null
        var button_subscribe: BakcellButtonNormal? = null


        fun setDescription(description: Description) {
            // Description Label
            if (description.descLabel != null) {
                if (TextCheckerTool.hasValue(description.descLabel!!)) {
                    description_title_txt!!.text = description.descLabel!!
                }
            }
            // The section and its divider are shown on every bind, even when every field below
            // ends up empty.
            desc_belew_line!!.visibility = View.VISIBLE
            fourthLayout!!.visibility = View.VISIBLE
            // A recycled holder keeps the text of its previous item, so these four fields are
            // cleared before binding; a missing or blank field below then shows empty rather than
            // stale text.
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""

            // Set classification
            if (description.classification != null) {
                if (description.classification!!.title != null) {
                    if (TextCheckerTool.hasValue(description.classification!!.title!!)) {
                        descriptionLayout.clarification_txt_title!!.text =
                            description.classification!!.title!!
                    }
                }
                if (description.classification!!.description != null) {
                    if (TextCheckerTool.hasValue(description.classification!!.description!!)) {
                        descriptionLayout.every_subcriber_txt!!.text =
                            description.classification!!.description!!
                    }
                }
            }

            // Setting advantage details
            if (description.advantages != null) {
                if (description.advantages!!.title != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.title!!)) {
                        descriptionLayout.advantage_txt_title!!.text = description.advantages!!.title!!
                    }
                }
                if (description.advantages!!.description != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.description!!)) {
                        descriptionLayout.tv_advantages_description!!.text =
                            description.advantages!!.description!!
                    }
                }
            }
        }

        fun setDetails(details: Details) {
            // The details section is made visible before any content check, so it appears even
            // without a label.
            detail_belew_line!!.visibility = View.VISIBLE
            thirdLayout!!.visibility = View.VISIBLE
            // Details Title Text
            if (details.detailLabel != null) {
                if (TextCheckerTool.hasValue(details.detailLabel!!)) {
                    details_title_txt!!.text = details.detailLabel!!
                }
            }
            bindDetails(details, detailLayout)
        }

        inner class HeaderLayout {
            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
        }

        /**
         * Builds a new price row for one entry of details.price each call. It returns null when
         * the adapter has no context, so callers must skip adding a row in that case.
         */
        fun buildPriceView(details: Details, index: Int): ViewItemTariffsDetailPrice? {
            if (context == null) return null
            val detailPrice = ViewItemTariffsDetailPrice(context!!)

            // Setting Title Text
            if (TextCheckerTool.hasValue(details.price!![index].title!!)) {
                detailPrice.detailPriceTitlea.text = details.price!![index].title!!
                // Selecting the TextView is what lets a marquee-ellipsized title scroll, so long
                // titles can move if the layout uses marquee.
                detailPrice.detailPriceTitlea.isSelected = true
            } else {
                detailPrice.detailPriceTitlea.text = ""
            }

            // Setting Value Text
            if (TextCheckerTool.hasValue(details.price!![index].value!!)) {
                detailPrice.detailPriceValuea.text = details.price!![index].value
            } else {
                detailPrice.detailPriceValuea.text = ""
            }

            // Setting Description Text
            if (TextCheckerTool.hasValue(details.price!![index].description!!)) {
                detailPrice.detailPriceDescriptiona.text =
                    Html.fromHtml(details.price!![index].description!!)
            } else {
                // The row is built fresh on every call, so hiding the description here never needs
                // undoing for a later entry.
                detailPrice.detailPriceDescriptiona.visibility = View.GONE
            }

            // Setting Icon Resource
            if (TextCheckerTool.hasValue(details.price!![index].iconName!!)) {
                TariffsIconsSetterTool.setTariffsIcons(
                    details.price!![index].iconName!!.trim(),
                    detailPrice.priceTitleIcona,
                    context
                )
            }

            // Creating Attribute View And Adding Them
            if (details.price!![index].attributeList == null
                || details.price!![index].attributeList!!.size == 0
            ) {
                detailPrice.offerDetailAttributeLayouta.visibility = View.GONE
            } else {
                detailPrice.offerDetailAttributeLayouta.visibility = View.VISIBLE
                detailPrice.offerDetailAttributeLayouta.removeAllViews()
                // One attribute view is added per list entry, in list order. Each entry's title
                // and value must be non-null, since both are force-unwrapped.
                for (i in 0 until details.price!![index].attributeList!!.size) {
                    // Setting Title Text
                    val detailPriceAttribute = ViewItemOfferDetailPriceAttribute(context!!)
                    if (TextCheckerTool.hasValue(details.price!![index].attributeList!![i].title!!)) {
                        detailPriceAttribute.priceSubTitlea.text =
                            details.price!![index].attributeList!![i].title
                    } else {
                        detailPriceAttribute.priceSubTitlea.text = ""
                    }

                    // Setting Value Text
                    if (TextCheckerTool.hasValue(details.price!![index].attributeList!![i].value!!)) {
                        detailPriceAttribute.prceValuea.text =
                            details.price!![index].attributeList!![i].value
                        // The AZN marker is shown only for numeric values. Text values and blank
                        // values hide it, so a value such as "Unlimited" carries no currency.
                        if (TextCheckerTool.isNumeric(details.price!![index].attributeList!![i].value)
                        ) {
                            detailPriceAttribute.showAZN()
                        } else {
                            detailPriceAttribute.hideAZN()
                        }
                    } else {
                        detailPriceAttribute.hideAZN()
                        detailPriceAttribute.prceValuea.text = ""
                    }

                    // Adding Attribute to layout
                    detailPrice.offerDetailAttributeLayouta.addView(detailPriceAttribute)
                }
            }
            return detailPrice
        }
    }

}
