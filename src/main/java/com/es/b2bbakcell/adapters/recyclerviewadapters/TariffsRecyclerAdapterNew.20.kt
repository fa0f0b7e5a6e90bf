package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Header
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Price
import com.es.b2bbakcell.tools.RedValueCheckerTool
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsAttribute
import com.es.b2bbakcell.widgets.tariffwidgets.ViewItemTariffsKlassAttribute
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before any attributes are posted, because every row view is built from it with
     * !!.
     */
    var context: Context? = null

    // Fills the call, SMS and header attribute rows of a corporate tariff card into their layouts.
    inner class CorporateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var phone_number_display_tv: BakcellTextViewNormal? = null
        var price_template: String? = null

        @BindView(R.id.expandableLayout2)
        var expandableLayout2: ExpandableLayout? = null

        @BindView(R.id.btn_buy_now)
        var buy_now_btn: BakcellTextViewBold? = null

        @BindView(R.id.arrow_moving_icon)
        private val arrow_moving_icon: RelativeLayout? = null

        @BindView(R.id.prices_title_textView)
        var pricesTitleTxt: BakcellTextViewNormal? = null

        @BindView(R.id.description_title_textView)
        var descriptionTitleTxt: BakcellTextViewNormal? = null

        @BindView(R.id.details_text_view)
        var detailsTitleTxt: BakcellTextViewNormal? = null

        @BindView(R.id.price_title)
        var price_title: BakcellTextViewNormal? = null

        @BindView(R.id.sub_price_title)
        var sub_price_title: BakcellTextViewNormal? = null

        @BindView(R.id.reset_cycle_title)
        var reset_cycle_title: BakcellTextViewNormal? = null

        @BindView(R.id.currency_corporate)
        var currency_corporate: BakcellTextViewNormal? = null

        @BindView(R.id.call_details_container)
        var call_details_container: LinearLayout? = null

        @BindView(R.id.sms_details_container)
        var sms_details_container: LinearLayout? = null

        @BindView(R.id.attribute_content_layout)
        var attribute_content_layout: LinearLayout? = null

        @BindView(R.id.llPrices)
        var llPrices: LinearLayout? = null

        @BindView(R.id.descBelowLine)
        var descBelowLine: View? = null

        @BindView(R.id.details_container)
        var details_container: RelativeLayout? = null

        @BindView(R.id.rr_description_container)
        var rr_description_container: RelativeLayout? = null

        @BindView(R.id.tv_fees)
        var tvFees: BakcellTextViewNormal? = null
        private fun fillCallAttributes(
            container: LinearLayout?,
            packagePrice: Price,
            adapter: TariffsRecyclerAdapterNew,
            priceTemplate: String
        ) {
            // The holder is reused for other items, so rows from an earlier fill are removed
            // first. Without this, rows would pile up on each rebind.
            container!!.removeAllViews()
            // assert only checks when JVM assertions are enabled. Otherwise the !! below is what
            // throws a NullPointerException when call or its attributes are null.
            assert(packagePrice.call != null)
            assert(packagePrice.call!!.attributes != null)
            val size = packagePrice.call!!.attributes!!.size
            // The do-while adds exactly one row per attribute, and an empty list adds nothing.
            if (size > 0) {
                var i = 0
                do {
                    assert(adapter.context != null)
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    // Texts are cleared first, so a missing title or value leaves the field blank.
                    attribute.attribute_label_text.text = ""
                    attribute.credit_value_txt_1.text = ""
                    attribute.credit_value_txt_2.text = ""
                    var hasLeftAttr = false
                    // The template match ignores case. Only "double titles" and "double values"
                    // show the left column. INVISIBLE still keeps its space, so the right-hand
                    // values stay in the same place in every row.
                    if (priceTemplate.equals("double titles", ignoreCase = true) || priceTemplate.equals("double values", ignoreCase = true)) {
                        attribute.rl_left.visibility = View.VISIBLE
                        hasLeftAttr = true
                    } else {
                        attribute.rl_left.visibility = View.INVISIBLE
                    }
                    if (packagePrice.call!!.attributes!![i].valueLeft != null && TextCheckerTool.hasValue(
                            packagePrice.call!!
                                .attributes!![i].valueLeft!!
                        )) {
                        attribute.credit_value_txt_2.text =
                            packagePrice.call!!.attributes!![i].valueLeft!!
                    } else {
                        // If the left value is null or TextCheckerTool finds no value, the left
                        // unit is hidden along with it.
                        attribute.hideLeftAZN()
                    }
                    if (packagePrice.call!!.attributes!![i].valueRight != null && TextCheckerTool.hasValue(
                            packagePrice.call!!
                                .attributes!![i].valueRight!!
                        )) {
                        attribute.credit_value_txt_1.text =
                            packagePrice.call!!.attributes!![i].valueRight!!
                    } else {
                        attribute.hideRightAZN()
                    }
                    if (packagePrice.call!!.attributes!![i].valueRight != null && packagePrice.call!!.attributes!![i].valueLeft != null) {
                        // The separator is shown, and the right value and its unit are coloured,
                        // only when the left column is shown and both values have text. Every
                        // other case hides the separator.
                        if (hasLeftAttr && TextCheckerTool.hasValue(
                                packagePrice.call!!
                                    .attributes!![i].valueLeft!!
                            ) && TextCheckerTool.hasValue(
                                packagePrice.call!!
                                    .attributes!![i].valueRight!!
                            )
                        ) {
                            attribute.seperator.visibility = View.VISIBLE
                            attribute.credit_value_txt_1.setTextColor(
                                ContextCompat.getColor(
                                    adapter.context!!,
                                    R.color.colorPrimary
                                )
                            )
                            attribute.tv_tzn_1.setTextColor(
                                ContextCompat.getColor(
                                    adapter.context!!,
                                    R.color.colorPrimary
                                )
                            )
                        } else {
                            attribute.seperator.visibility = View.GONE
                        }
                    } else {
                        attribute.seperator.visibility = View.GONE
                    }
                    if (packagePrice.call!!.attributes!![i].title != null && TextCheckerTool.hasValue(
                            packagePrice.call!!
                                .attributes!![i].title!!
                        )) {
                        attribute.attribute_label_text.text =
                            packagePrice.call!!.attributes!![i].title!!
                    }
                    container.addView(attribute)
                    i++
                    if (i >= size) {
                        break
                    }
                } while (true)
            }
        }

        private fun fillSmsAttributes(
            container: LinearLayout?,
            packagePrice: Price,
            adapter: TariffsRecyclerAdapterNew
        ) {
            container!!.removeAllViews()
            // Both sms and its attributes must be non-null; !! throws otherwise.
            val size = packagePrice.sms!!.attributes!!.size
            if (size > 0) {
                var i = 0
                do {
                    assert(adapter.context != null)
                    val attribute = ViewItemTariffsAttribute(adapter.context!!)
                    attribute.attribute_label_text.text = ""
                    attribute.credit_value_txt_1.text = ""
                    // SMS rows have one value column, so the separator is always hidden.
                    attribute.seperator.visibility = View.GONE
                    if (packagePrice.sms!!.attributes!![i].title != null) {
                        attribute.attribute_label_text.text =
                            packagePrice.sms!!.attributes!![i].title!!
                    }
                    // Only null hides the unit here. Any non-null value is shown as it is, without
                    // the hasValue check used for call rows.
                    if (packagePrice.sms!!.attributes!![i].value != null) {
                        attribute.credit_value_txt_1.text =
                            packagePrice.sms!!.attributes!![i].value
                    } else {
                        attribute.hideRightAZN()
                    }
                    container.addView(attribute)
                    i++
                    if (i >= size) {
                        break
                    }
                } while (true)
            }
        }

        private fun fillHeaderAttributes(
            header: Header,
            adapter: TariffsRecyclerAdapterNew,
            holder: CorporateViewHolder
        ) {
            // attributes, and each title and value, must be non-null; !! throws otherwise. metrics
            // may be null, because hasValue is called on it without !!.
            val length = header.attributes!!.size
            if (length > 0) {
                var i = 0
                do {
                    assert(adapter.context != null)
                    val attribute = ViewItemTariffsKlassAttribute(adapter.context!!)
                    attribute.attribute_name.text = ""
                    attribute.attribute_value.text = ""
                    if (TextCheckerTool.hasValue(header.attributes!![i].title!!)) {
                        attribute.attribute_name.text = header.attributes!![i].title!!
                    }
                    // When the value has text, its colour follows RedValueCheckerTool, and
                    // metrics, when present, go after a space. For example, value "5" with metrics
                    // "GB" shows "5 GB".
                    if (TextCheckerTool.hasValue(header.attributes!![i].value!!)) {
                        if (RedValueCheckerTool.isValueRed(header.attributes!![i].value!!)) {
                            attribute.setValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setValueTextColor(R.color.colorTextBlack)
                        }
                        attribute.attribute_value.text =
                            header.attributes!![i].value!!
                        if (TextCheckerTool.hasValue(header.attributes!![i].metrics))
                            attribute.attribute_value.append(
                                " " + header.attributes!![i].metrics!!
                            )
                    } else if (TextCheckerTool.hasValue(header.attributes!![i].metrics)) {
                        assert(header.attributes!![i].metrics != null)
                        if (RedValueCheckerTool.isValueRed(header.attributes!![i].metrics!!)) {
                            attribute.setValueTextColor(R.color.colorPrimary)
                        } else {
                            attribute.setValueTextColor(R.color.colorTextBlack)
                        }
                        attribute.attribute_value.append(
                            " " + header.attributes!![i].metrics!!
                        )
                    }
                    // The icon is set only when iconName is non-null.
                    if (header.attributes!![i].iconName != null) TariffsIconsSetterTool.setTariffsIcons(
                        header.attributes!![i].iconName!!,
                        attribute.icon,
                        adapter.context
                    )
                    // Rows go straight into the holder's attribute_content_layout, and this method
                    // does not clear it first.
                    holder.attribute_content_layout!!.addView(attribute)
                    i++
                    if (i >= length) {
                        break
                    }
                } while (true)
            }
        }

        fun postCallAttributes(
            packagePrice: Price,
            container: LinearLayout?,
            priceTemplate: String
        ) {
            // Handler() uses the Looper of the calling thread and throws if that thread has none.
            // The fill runs on that same thread about 10 ms later, after the current bind call has
            // returned.
            Handler().postDelayed(
                { fillCallAttributes(container, packagePrice, this@TariffsRecyclerAdapterNew, priceTemplate) },
                10
            )
        }

        fun postSmsAttributes(packagePrice: Price, container: LinearLayout?) {
            Handler().postDelayed(
                { fillSmsAttributes(container, packagePrice, this@TariffsRecyclerAdapterNew) },
                10
            )
        }

        init {
            ButterKnife.bind(this, view)
        }
    }

}
