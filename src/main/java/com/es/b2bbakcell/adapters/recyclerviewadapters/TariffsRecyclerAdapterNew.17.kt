package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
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

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null

    // Holder of a tariff row: builds price views and fills in the description and detail sections.
    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerLayout: HeaderLayout = HeaderLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()
        /**
         * Must be assigned before setDescription runs, or the first access throws.
         */
        lateinit var descriptionLayout: DescriptionLayout
        var detail_expand_icon: ImageView? = null
        var description_expand_icon: ImageView? = null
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
        /**
         * Builds one price block from details.price[priceBlockId]; the index must be valid, and
         * title, value, description and iconName must be non-null, since each is read with !!.
         */
        fun createPriceView(
            details: Details,
            priceBlockId: Int
        ): ViewItemTariffsDetailPrice {
            // The adapter's context must be set before binding, or this throws.
            val view = ViewItemTariffsDetailPrice(context!!)
            if (TextCheckerTool.hasValue(details.price!![priceBlockId].title!!)) {
                view.detailPriceTitlea.text = details.price!![priceBlockId].title!!
                // A TextView only scrolls a marquee while selected, so this lets a long title
                // scroll if it is set to marquee ellipsizing.
                view.detailPriceTitlea.isSelected = true
            } else {
                view.detailPriceTitlea.text = ""
            }
            if (TextCheckerTool.hasValue(details.price!![priceBlockId].value!!)) {
                view.detailPriceValuea.text = details.price!![priceBlockId].value
            } else {
                view.detailPriceValuea.text = ""
            }
            if (TextCheckerTool.hasValue(details.price!![priceBlockId].description!!)) {
                view.detailPriceDescriptiona.text =
                    Html.fromHtml(details.price!![priceBlockId].description!!)
            } else {
                // Unlike title and value, an empty description removes its row instead of leaving
                // a blank line.
                view.detailPriceDescriptiona.visibility = View.GONE
            }
            // With no icon name, the price icon is left as the view created it.
            if (TextCheckerTool.hasValue(details.price!![priceBlockId].iconName!!)) {
                TariffsIconsSetterTool.setTariffsIcons(
                    details.price!![priceBlockId].iconName!!.trim(),
                    view.priceTitleIcona,
                    context
                )
            }

            // A null or empty attribute list hides the attribute area, so no empty container takes
            // space.
            if (details.price!![priceBlockId].attributeList != null) {
                if (details.price!![priceBlockId].attributeList!!.size != 0) {
                    view.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    // Clears any existing children so the block shows only the attributes added
                    // below.
                    view.offerDetailAttributeLayouta.removeAllViews()
                    for (attributeBlockId in 0 until details.price!![priceBlockId].attributeList!!.size) { // Attribute block
                        val attributeView = ViewItemOfferDetailPriceAttribute(context!!)
                        if (TextCheckerTool.hasValue(details.price!![priceBlockId].attributeList!![attributeBlockId].title!!)) {
                            attributeView.priceSubTitlea.text =
                                details.price!![priceBlockId].attributeList!![attributeBlockId].title
                        } else {
                            attributeView.priceSubTitlea.text = ""
                        }
                        if (TextCheckerTool.hasValue(details.price!![priceBlockId].attributeList!![attributeBlockId].value!!)) {
                            attributeView.prceValuea.text =
                                details.price!![priceBlockId].attributeList!![attributeBlockId].value
                            // Only numeric values get the AZN marker; text values and empty values
                            // hide it.
                            if (TextCheckerTool.isNumeric(details.price!![priceBlockId].attributeList!![attributeBlockId].value)) {
                                attributeView.showAZN()
                            } else {
                                attributeView.hideAZN()
                            }
                        } else {
                            attributeView.hideAZN()
                            attributeView.prceValuea.text = ""
                        }
                        view.offerDetailAttributeLayouta.addView(attributeView)
                    }
                } else {
                    view.offerDetailAttributeLayouta.visibility = View.GONE
                }
            } else {
                view.offerDetailAttributeLayouta.visibility = View.GONE
            }
            return view
        }

        fun setDescription(description: Description) {
            if (description.descLabel != null) {
                if (TextCheckerTool.hasValue(description.descLabel!!)) {
                    description_title_txt!!.text = description.descLabel!!
                }
            }
            // Every description field is reset before filling because holders are reused; a tariff
            // without advantages or classification would otherwise show the previous row's texts.
            description_belew_line!!.visibility = View.VISIBLE
            thirdLayout!!.visibility = View.VISIBLE
            descriptionLayout.every_subcriber_txt!!.text = ""
            descriptionLayout.tv_advantages_description!!.text = ""
            descriptionLayout.advantage_txt_title!!.text = ""
            descriptionLayout.clarification_txt_title!!.text = ""
            descriptionLayout.advantage_header_layout!!.visibility = View.GONE
            descriptionLayout.clarification_header_layout!!.visibility = View.GONE
            // The advantages header is shown whenever the object exists, even if its title and
            // description are null and stay blank.
            if (description.advantages != null) {
                descriptionLayout.advantage_header_layout!!.visibility = View.VISIBLE
                if (description.advantages!!.title != null) {
                    if (TextCheckerTool.hasValue(description.advantages!!.title!!)) {
                        descriptionLayout.advantage_txt_title!!.text =
                            description.advantages!!.title!!
                    }
                }
                if (description.advantages!!.description != null) {
                    descriptionLayout.tv_advantages_description!!.text =
                        description.advantages!!.description!!
                }
            }
            // Classification data fills the clarification header and every_subcriber_txt.
            if (description.classification != null) {
                descriptionLayout.clarification_header_layout!!.visibility = View.VISIBLE
                if (description.classification!!.title != null) {
                    if (TextCheckerTool.hasValue(description.classification!!.title!!)) {
                        descriptionLayout.clarification_txt_title!!.text =
                            description.classification!!.title!!
                    }
                }
                if (description.classification!!.description != null) {
                    descriptionLayout.every_subcriber_txt!!.text =
                        description.classification!!.description!!
                }

            }
        }

        /**
         * detailLabel must be non-null; an empty label keeps the title text already on the holder.
         */
        fun setDetails(details: Details) {
            detail_belew_line!!.visibility = View.VISIBLE
            secondLayout!!.visibility = View.VISIBLE
            if (TextCheckerTool.hasValue(details.detailLabel!!)) {
                detail_title_txt!!.text = details.detailLabel!!
            }
            bindDetails(details, detailLayout)
        }
    }

}
