package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Details
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Header
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.tariffwidgets.TariffDetailLayout
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemOfferDetailPriceAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsDetailPrice
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsKlassAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null

    // This class is used to show KLASS/POSTPAID item
    inner class KlassPostPaidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var packagePriceLayout: PackagePriceLayout = PackagePriceLayout()
        var paYgPricesLayout: PAYgPricesLayout = PAYgPricesLayout()
        var detailLayout: TariffDetailLayout = TariffDetailLayout()

        var creditValueTxt: BakcellTextViewNormal? = null
        var detail_title_txt: BakcellTextViewNormal? = null

        var button_subscribe: BakcellButtonNormal? = null

        var payg_belew_line: View? = null
        var detail_belew_line: View? = null
        var package_belew_line: View? = null
        var offer_title_txt: TextView? = null
        var attribute_content_layout: LinearLayout? = null
        var secondLayout: LinearLayout? = null
        var thirdLayout: LinearLayout? = null
        var fourthLayout: LinearLayout? = null

        var expandable_title_layout: ExpandableLayout? = null
        var expandable_package_price_layout: ExpandableLayout? = null
        var expandable_payg_price_layout: ExpandableLayout? = null
        var expandable_detail_layout: ExpandableLayout? = null

        var package_expand_icon: ImageView? = null
        var payg_price_expand_icon: ImageView? = null
        var detail_expand_icon: ImageView? = null
        var detail_header_layout: RelativeLayout? = null

        fun createPriceView(details: Details, i: Int) : ViewItemTariffsDetailPrice? {

            var priceView: ViewItemTariffsDetailPrice? = null
            // Without a context no row can be inflated, so null is returned and the caller must
            // skip it. The later context!! in the attribute loop relies on this check.
            priceView = if (context != null) {
                ViewItemTariffsDetailPrice(context!!)
            } else {
                return null
            }
            if (TextCheckerTool.hasValue(details.price!![i].title)) {
                priceView.detailPriceTitlea.text = details.price!![i].title!!
                priceView.detailPriceTitlea.isSelected = true
            } else {
                priceView.detailPriceTitlea.text = ""
            }
            if (TextCheckerTool.hasValue(details.price!![i].value)) {
                priceView.detailPriceValuea.text = details.price!![i].value
            } else {
                priceView.detailPriceValuea.text = ""
            }

            if (TextCheckerTool.hasValue(details.price!![i].description)) {
                priceView.detailPriceDescriptiona.text = Html.fromHtml(details.price!![i].description!!)
            } else {
                // A blank description is hidden rather than left as an empty line.
                priceView.detailPriceDescriptiona.visibility = View.GONE
            }
            if (TextCheckerTool.hasValue(details.price!![i].iconName)) {
                // The icon name is trimmed before lookup, so surrounding spaces in the data do not
                // affect which icon is chosen.
                TariffsIconsSetterTool.setTariffsIcons(details.price!![i].iconName!!.trim(), priceView.priceTitleIcona, context)
            }

            if (details.price!![i].attributeList != null) {
                if (details.price!![i].attributeList!!.size != 0) {
                    priceView.offerDetailAttributeLayouta.visibility = View.VISIBLE
                    // Existing rows are cleared first, so binding the same view again does not add
                    // duplicate attribute rows.
                    priceView.offerDetailAttributeLayouta.removeAllViews()

                    for (k in 0 until details.price!![i].attributeList!!.size) {
                        val attributeView = ViewItemOfferDetailPriceAttribute(context!!)
                        if (TextCheckerTool.hasValue(details.price!![i].attributeList!![k].title)) {
                            attributeView.priceSubTitlea.text = details.price!![i].attributeList!![k].title
                        } else {
                            attributeView.priceSubTitlea.text = ""
                        }
                        if (TextCheckerTool.hasValue(details.price!![i].attributeList!![k].value)) {
                            attributeView.prceValuea.text = details.price!![i].attributeList!![k].value
                            // The AZN unit shows only for numeric values, e.g. "5" shows AZN and
                            // "Unlimited" hides it.
                            if (TextCheckerTool.isNumeric(details.price!![i].attributeList!![k].value)) {
                                attributeView.showAZN()
                            } else {
                                attributeView.hideAZN()
                            }
                        } else {
                            attributeView.hideAZN()
                            attributeView.prceValuea.text = ""
                        }
                        priceView.offerDetailAttributeLayouta.addView(attributeView)
                    }
                } else {
                    // An empty list hides the attribute block as well, the same as a null list.
                    priceView.offerDetailAttributeLayouta.visibility = View.GONE
                }
            } else {
                priceView.offerDetailAttributeLayouta.visibility = View.GONE
            }
            return priceView
        }

        fun clearAttributes() {
            // attribute_content_layout must be bound before any attributes are set.
            attribute_content_layout!!.removeAllViews()
        }

        fun setKlassAttributes(header: Header) {
            header?.let {
                // Old rows are removed before new ones are added, so rebinding a recycled holder
                // does not stack attributes.
                clearAttributes()
            }
            var i = 0
            // The attributes list must be non-null. An empty list adds no rows and leaves the
            // layout cleared.
            val l = header.attributes!!.size
            if (l > 0) {
                do {
                    val attributeView = ViewItemTariffsKlassAttribute(context!!)
                    attributeView.attribute_name.text = ""
                    attributeView.attribute_value.text = ""
                    if (header.attributes!![i].title != null) {
                        attributeView.attribute_name.text = header.attributes!![i].title
                    }
                    if (header.attributes!![i].value != null) {
                        // The shown value is the value, a space, then the metrics, e.g. 500 and
                        // "MB" give "500 MB".
                        val value = header.attributes!![i].value.toString() + " " + header.attributes!![i].metrics
                        attributeView.attribute_value.text = value

                        // The trim drops every character up to and including a space, as Java trim
                        // does. Values judged red use the primary colour, all others black.
                        if (RedValueCheckerTool.isValueRed(value.trim { it <= ' ' })) {
                            attributeView.setValueTextColor(R.color.colorPrimary)
                        } else {
                            attributeView.setValueTextColor(R.color.colorTextBlack)
                        }
                    }
                    // The last row hides its divider, so no line is drawn under the final
                    // attribute.
                    if (i == header.attributes!!.size - 1) {
                        attributeView.view.visibility = View.GONE
                    } else {
                        attributeView.view.visibility = View.VISIBLE
                    }
                    header.attributes?.let {
                        // Every attribute must carry an icon name, because a null one throws here.
                        TariffsIconsSetterTool.setTariffsIcons(header.attributes!![i].iconName!!, attributeView.icon, context)
                    }
                    attribute_content_layout!!.addView(attributeView)
                    ++i
                } while (i < l)
            }
        }

        fun setDetails(details: Details) {
            // Calling this always reveals the details section and its divider, even when no label
            // is set.
            detail_belew_line!!.visibility = View.VISIBLE
            fourthLayout!!.visibility = View.VISIBLE
            details?.let {
                if (TextCheckerTool.hasValue(details.detailLabel)) {
                    detail_title_txt!!.text = details.detailLabel!!
                }
            }

            details?.let {
                bindDetails(details, detailLayout)
            }
        }

        fun setKlassType(header: Header) {
            // Layouts without the offer title are left untouched. When the title is present,
            // creditValueTxt is expected to be bound too.
            if (offer_title_txt == null) {
                return
            }
            offer_title_txt!!.text = header.name
            creditValueTxt!!.text = header.priceValue
        }
    }

}
