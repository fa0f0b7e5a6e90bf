package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Description
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Details
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapterNew(
    var context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class IndividualViewHolder(inflate: View) :
        RecyclerView.ViewHolder(inflate) {

        val headerLayout = HeaderLayout()
        var descriptionLayout = DescriptionLayout()
        var expandable_detail_layout: ExpandableLayout? =
            inflate.findViewById<ExpandableLayout>(R.id.layout_tariffs_detail)
        var detailLayout = TariffDetailLayout()
        var expandable_title_layout: ExpandableLayout? = null
        var expandable_description_layout: ExpandableLayout? =
            inflate.findViewById<ExpandableLayout>(R.id.layout_tariffs_description)
        var detail_expand_icon: ImageView? = inflate.findViewById<ImageView>(R.id.right_icon)
        var description_expand_icon: ImageView? = inflate.findViewById<ImageView>(R.id.right_icon1)
        var detail_title_txt: BakcellTextViewNormal? =
            inflate.findViewById<BakcellTextViewNormal>(R.id.tv_title_Txt)
        var description_title_txt: BakcellTextViewNormal? =
            inflate.findViewById<BakcellTextViewNormal>(R.id.tv_title_Txt1)
        var secondLayout: LinearLayout? = inflate.findViewById<LinearLayout>(R.id.second_layout)
        var thirdLayout: LinearLayout? = inflate.findViewById<LinearLayout>(R.id.third_layout)
        var button_subscribe: BakcellButtonNormal? =
            inflate.findViewById<BakcellButtonNormal>(R.id.button_subscribe)
        var detail_belew_line: View? = inflate.findViewById<View>(R.id.line_item_detail)
        var description_belew_line: View? = inflate.findViewById<View>(R.id.line_item_description)
        var line_belew_expanable_title: View? = inflate.findViewById<View>(R.id.line_bellow_item)

        fun createPriceView(priceItem: Details, serialNo: Int): ViewItemTariffsDetailPrice? {
            // Throws if price is null or serialNo is outside its range. A null entry, or a missing
            // context, yields null instead of a view, so callers must skip null results.
            if (priceItem.price!![serialNo] == null || context == null) {
                return null
            }
            val viewItemTariffsDetailPrice = ViewItemTariffsDetailPrice(context!!)

            // The title, value, description and iconName of the entry must be non-null; a null
            // field throws. An empty field blanks or hides its view.
            if (TextCheckerTool.hasValue(priceItem.price!![serialNo].title!!)) {
                viewItemTariffsDetailPrice.detailPriceTitlea.run {
                    text = priceItem.price!![serialNo].title!!
                    // Selection is set only when a title is shown.
                    isSelected = true
                }
            } else {
                viewItemTariffsDetailPrice.detailPriceTitlea.text = ""
            }

            if (TextCheckerTool.hasValue(priceItem.price!![serialNo].value!!)) {
                viewItemTariffsDetailPrice.detailPriceValuea.text = priceItem.price!![serialNo].value
            } else {
                viewItemTariffsDetailPrice.detailPriceValuea.text = ""
            }
            if (TextCheckerTool.hasValue(priceItem.price!![serialNo].description!!)) {
                viewItemTariffsDetailPrice.detailPriceDescriptiona
                    .text = Html.fromHtml(priceItem.price!![serialNo].description!!)
            } else {
                // An empty description removes its row with GONE, unlike title and value, which
                // keep their space as empty text.
                viewItemTariffsDetailPrice.detailPriceDescriptiona
                    .visibility = View.GONE
            }
            if (TextCheckerTool.hasValue(priceItem.price!![serialNo].iconName!!)) {
                TariffsIconsSetterTool.setTariffsIcons(
                    priceItem.price!![serialNo].iconName!!.trim(),
                    viewItemTariffsDetailPrice.priceTitleIcona, context
                )
            }

            if (priceItem.price!![serialNo].attributeList != null
                && priceItem.price!![serialNo].attributeList!!.isNotEmpty()
            ) {
                viewItemTariffsDetailPrice
                    .offerDetailAttributeLayouta.visibility = View.VISIBLE
                // Cleared before filling so the layout holds exactly one row per attribute, in
                // list order.
                viewItemTariffsDetailPrice
                    .offerDetailAttributeLayouta.removeAllViews()
                for (j in priceItem.price!![serialNo].attributeList!!.indices) {
                    val viewItemOfferDetailPriceAttribute =
                        ViewItemOfferDetailPriceAttribute(context!!)
                    // Each attribute's title and value must be non-null; only emptiness is
                    // tolerated.
                    if (TextCheckerTool.hasValue(priceItem.price!![serialNo].attributeList!![j].title!!)) {
                        viewItemOfferDetailPriceAttribute
                            .priceSubTitlea.text = priceItem.price!![serialNo].attributeList!![j].title
                    } else {
                        viewItemOfferDetailPriceAttribute.priceSubTitlea.text =
                            ""
                    }
                    if (TextCheckerTool.hasValue(priceItem.price!![serialNo].attributeList!![j].value!!)) {
                        viewItemOfferDetailPriceAttribute
                            .prceValuea.text = priceItem.price!![serialNo].attributeList!![j].value
                        // The currency label appears only beside a value that
                        // TextCheckerTool.isNumeric accepts. Text values and empty values have it
                        // hidden.
                        if (TextCheckerTool.isNumeric(priceItem.price!![serialNo].attributeList!![j].value)) {
                            viewItemOfferDetailPriceAttribute.showAZN()
                        } else {
                            viewItemOfferDetailPriceAttribute.hideAZN()
                        }
                    } else {
                        viewItemOfferDetailPriceAttribute.hideAZN()
                        viewItemOfferDetailPriceAttribute.prceValuea.text = ""
                    }
                    viewItemTariffsDetailPrice
                        .offerDetailAttributeLayouta
                        .addView(viewItemOfferDetailPriceAttribute)
                }
            } else {
                // A null or empty attribute list hides the whole attribute block.
                viewItemTariffsDetailPrice
                    .offerDetailAttributeLayouta.visibility = View.GONE
            }
            return viewItemTariffsDetailPrice
        }

        /**
         * Shows the description section each time it is bound. The title is replaced only when
         * non-empty, so an empty title leaves the current text in place.
         */
        fun setDescription(description: Description) {
            if (description.title != null && TextCheckerTool.hasValue(description.title!!)) {
                description_title_txt!!.text = description.title!!
            }
            thirdLayout!!.visibility = View.VISIBLE
            description_belew_line!!.visibility = View.VISIBLE
            // These four texts are reset before filling because a recycled holder would otherwise
            // keep another tariff's text wherever the new description has no value.
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""

            // A missing classification leaves its two texts empty after the reset above.
            if (description.classification != null) {
                if (description.classification!!.title != null) {
                    if (description.classification!!.title != null) {
                        if (TextCheckerTool.hasValue(description.classification!!.title!!)) {
                            descriptionLayout
                                .clarification_txt_title!!
                                .text = description.classification!!.title
                        }
                    }
                }
                if (description.classification!!.description != null) {
                    if (description.classification!!.description != null) {
                        if (TextCheckerTool.hasValue(description.classification!!.description!!)) {
                            descriptionLayout
                                .every_subcriber_txt!!
                                .text = description.classification!!.description!!
                        }
                    }
                }

            }
            if (description.advantages != null) {
                if (description.advantages != null) {
                    // When advantages is present its title must be non-null, while its description
                    // may be null.
                    if (TextCheckerTool.hasValue(description.advantages!!.title!!)) {
                        descriptionLayout
                            .advantage_txt_title!!
                            .text = description.advantages!!.title
                    }
                }
                if (description.advantages!!.description != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.description!!)) {
                        descriptionLayout
                            .tv_advantages_description!!
                            .text = description.advantages!!.description!!
                    }
                }
            }
        }

        /**
         * Makes the detail section and its divider visible, then passes the content to
         * renderDetails.
         */
        fun setDetails(detailItem: Details) {
            detail_belew_line!!.visibility = View.VISIBLE
            secondLayout!!.visibility = View.VISIBLE
            // A null or empty detailLabel keeps the title text already in the view.
            if (detailItem.detailLabel != null) {
                if (TextCheckerTool.hasValue(detailItem.detailLabel!!)) {
                    detail_title_txt!!.text = detailItem.detailLabel!!
                }
            }
            renderDetails(detailItem, detailLayout)
        }

    }
}
