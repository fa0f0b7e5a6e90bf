package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Header
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for tariff cards. The context must be assigned before any holder is bound, because
 * binding reads it with !! both directly and inside the delayed attribute fill.
 */
class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null

    /**
     *
     * rate plan holder ...
     *
     */
    inner class CorporateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * setHeader dereferences these header views and the content, scroll and button views below
         * with !!, so they must be found before the first bind.
         */
        var headerLayout = HeaderLayout()
        var booster_view: View? = null
        var vasBelowLine: View? = null
        var pricesBelowLine: View? = null
        var freeBelowLine: View? = null
        var headerMainContentLayout: LinearLayout? = null
        var detailButton: BakcellButtonNormal? = null
        var subscribeButton: BakcellButtonNormal? =null
        var internetExpandLayout: ExpandableLayout? = null

        var internet_content_layout: LinearLayout? = null
        var package_expand_icon: ImageView? = null
        var vasExpandIcon: ImageView? = null
        var expandableLayout1: ExpandableLayout? = null
        var vasContentLayout: LinearLayout? = null
        var vasTitleTxt: BakcellTextViewNormal? = null

        var pricesLayout = PricesLayout()
        var prices_title_txt: BakcellTextViewNormal? = null
        var payg_price_expand_icon: ImageView? = null
        var expandableLayout2: ExpandableLayout? = null
        var price_belew_line: View? = null
        var paygContentLayout: LinearLayout? = null
        var corporateTariffTxt: BakcellTextViewNormal? = null

        var freeResourceTitleTxt: BakcellTextViewNormal? = null
        var noValueLayout: RelativeLayout? = null
        var attributeContentLayout: LinearLayout? = null
        var scrollView: ScrollView? = null

        var testVasTitleTxt:TextView? = null
        var testVasTitleTxtValue:TextView? = null

        var testPackageTitleTxt:TextView? = null
        var testPackageTitleTxtValue:TextView? = null

        var testPaygTxt:TextView? = null
        var testPaygTxtValue:TextView? = null

        var testCorporateTxt:TextView? = null
        var testCorporateTxtValue:TextView? = null


        inner class HeaderLayout {
            var offer_title_txt: BakcellTextViewBold? = null
            var tv_price_label: BakcellTextViewNormal? = null
            var creditValueTxt: BakcellTextViewNormal? = null
        }


        /**
         *
         * Set the rate plan section
         *
         */

        fun setHeader(header: Header) {

            // Holders are recycled, so all three texts are cleared first. A header with a null
            // field then shows blank instead of the previous item's text.
            headerLayout.creditValueTxt!!.text = ""
            headerLayout.tv_price_label!!.text = ""
            headerLayout.offer_title_txt!!.text = ""

            if (header.name != null) {
                headerLayout.offer_title_txt!!.text = header.name
                // Selecting a TextView is what lets marquee ellipsizing scroll long text.
                headerLayout.offer_title_txt!!.isSelected = true
                headerLayout.creditValueTxt!!.isSelected = true
            }
            if (header.priceLabel != null) {
                headerLayout.tv_price_label!!.text = header.priceLabel
                headerLayout.tv_price_label!!.isSelected = true
            }
            if (header.priceValue != null)
                headerLayout.creditValueTxt!!.text = header.priceValue

            // Cleared before refilling so a recycled holder does not pile up rows from earlier
            // items.
            attributeContentLayout!!.removeAllViews()

            if (header.attributes != null) {

                // A Handler built without a Looper posts to the calling thread's looper, so the
                // fill runs on that thread about 10 ms later.
                val mHandlerPackage: Handler? = Handler()

                // Attribute rows are filled two per row after a short delay
                mHandlerPackage!!.postDelayed({


                    val display = header.attributes!!
                    var rowLayout: View? = null
                    // Attributes are laid out two per row. An even index inflates a new row for
                    // the first column, and the next odd index fills the second column of that
                    // row. For example, 5 attributes give 3 rows, and the last row's second column
                    // is never made visible here.
                    for (i in 0 until display.size) {
                        if (i % 2 == 0) {
                            rowLayout = LayoutInflater.from(context).inflate(R.layout.item_row_one_column, null)
                            rowLayout.tag = 0
                            val titleTxt = rowLayout.findViewById<TextView>(R.id.keyTxt) as BakcellTextViewNormal
                            titleTxt.text = String.format(context!!.resources.getString(R.string.title_colon_value_format_lbl), display[i].title, display[i].value)
                            attributeContentLayout!!.addView(rowLayout)
                        } else {
                            if (rowLayout != null) {
                                val titleTxt = rowLayout.findViewById<TextView>(R.id.item2_keyTxt) as BakcellTextViewNormal
                                titleTxt.text = String.format(context!!.resources.getString(R.string.title_colon_value_format_lbl), display[i].title, display[i].value)
                                (rowLayout.findViewById<View>(R.id.item2_titleLayout) as LinearLayout).visibility = View.VISIBLE
                            }
                        }

                    }
                }, 10)




                // More than 2 attributes means more than one row, so the scroll area is capped at
                // _120sdp. With one or two attributes it wraps its content.
                val params = if ((header.attributes!!.size > 2)) {
                    val height = context!!.resources.getDimensionPixelSize(R.dimen._120sdp)
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
                } else {
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                }
                scrollView!!.layoutParams = params
            }

            if (header.subscribable != null) {

                // Subscribable codes: "1" is subscribe (enabled), "2" is subscribed (disabled),
                // "3" is renew (enabled), and "0" or any other value is disabled.
                if (header.subscribable!!.equals("0", ignoreCase = true)) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

                } else if (header.subscribable!!.equals("2", ignoreCase = true)) {
                    subscribeButton!!.setText(R.string.subscribed_lbl)
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.isEnabled = false
                } else if (header.subscribable!!.equals("3", ignoreCase = true)) {
                    subscribeButton!!.setText(R.string.renew_lbl)
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else if (header.subscribable!!.equals("1", ignoreCase = true)) {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    subscribeButton!!.setText(R.string.subscribe_lbl)
                    subscribeButton!!.isEnabled = true
                } else {
                    subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    subscribeButton!!.isEnabled = false
                }
                subscribeButton!!.isSelected = true
            }

        }
    }
}
