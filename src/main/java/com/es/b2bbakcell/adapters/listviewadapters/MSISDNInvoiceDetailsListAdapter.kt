/*
 * Shows a list of BillSubItemCodes entries as rows of msisdn_invoice_list_detail_items, one entry
 * per position. getView inflates a row or recycles one, keeps its six text views in a ViewHolder
 * tag, clears them, then fills each one from the entry's details when TextCheckerTool.hasValue
 * accepts that field. The three money fields become spannable strings with one extra trailing
 * character styled by three spans. The inflater comes from the activity and the text-size
 * dimension from the stored context, so both must be non-null whenever getView runs.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails.BillSubItemCodes
import com.es.b2bbakcell.tools.CustomCharacterSpan
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

@Suppress("DEPRECATION")
class MSISDNInvoiceDetailsListAdapter(context: Context, activity: Activity, resource: Int,
                                      billSubItemCodes: ArrayList<BillSubItemCodes>) : ArrayAdapter<BillSubItemCodes>(context, resource, billSubItemCodes) {

    /**
     * These are nullable properties holding the constructor arguments. getView reads the list and
     * the context through !!, so setting either to null makes the next getView throw.
     */
    internal var context: Context? = context
    internal var billSubItemCodes: ArrayList<BillSubItemCodes>? = billSubItemCodes
    internal var activity: Activity? = activity

    private class ViewHolder(view: View?) {
        internal var serviceText: BakcellTextViewNormal? = null
        internal var discountText: BakcellTextViewNormal? = null
        internal var volumeText: BakcellTextViewNormal? = null
        internal var unitText: BakcellTextViewNormal? = null
        internal var amountText: BakcellTextViewNormal? = null
        internal var totalText: BakcellTextViewNormal? = null

        init {
            this.serviceText = view?.findViewById(R.id.serviceValue)
            this.discountText = view?.findViewById(R.id.discountValue)
            this.volumeText = view?.findViewById(R.id.volumeValue)
            this.unitText = view?.findViewById(R.id.unitValue)
            this.amountText = view?.findViewById(R.id.amountValue)
            this.totalText = view?.findViewById(R.id.totalValue)
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder


        if (convertView == null) {
            val mInflater = this.activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row is inflated with a null parent, so layout attributes on the row's root are
            // not resolved against the list.
            view = mInflater.inflate(R.layout.msisdn_invoice_list_detail_items, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        // size is the last valid index. For an empty list it is -1, and 0..-1 is an empty range,
        // so nothing is written. Each pass reads the entry at position rather than i, so every
        // pass writes the same values.
        val size = billSubItemCodes!!.size - 1
        for (i in 0..size) {
            if (billSubItemCodes!![position] != null) {
                val billSubItemCode = billSubItemCodes!![position]
                // Every field is cleared first because a recycled row still holds the previous
                // entry's text. A field that fails its check below would otherwise keep showing
                // that stale text.
                viewHolder.serviceText!!.text = ""
                viewHolder.unitText!!.text = ""
                viewHolder.volumeText!!.text = ""
                viewHolder.amountText!!.text = ""
                viewHolder.discountText!!.text = ""
                viewHolder.totalText!!.text = ""
                if (billSubItemCode.details != null) {
                    val detail = billSubItemCode.details
                    // A field is written only when TextCheckerTool.hasValue accepts it. Otherwise
                    // the view is left empty.
                    if (detail!!.subitemTitle != null && TextCheckerTool.hasValue(detail.subitemTitle)) {
                        viewHolder.serviceText!!.text = detail.subitemTitle
                        viewHolder.serviceText!!.isSelected = true
                    }
                    if (detail.detailUnit != null && TextCheckerTool.hasValue(detail.detailUnit)) {
                        viewHolder.unitText!!.text = detail.detailUnit
                        viewHolder.unitText!!.isSelected = true
                    }
                    if (detail.detailUsage != null && TextCheckerTool.hasValue(detail.detailUsage)) {
                        viewHolder.volumeText!!.text = detail.detailUsage
                        viewHolder.volumeText!!.isSelected = true
                    }
                    // Amounts get a smaller, superscripted manat sign appended
                    if (detail.detailInvoice != null && TextCheckerTool.hasValue(detail.detailInvoice)) {
                        val stringToSpan = detail.detailInvoice
                        // The sign is appended last, so indexOf normally points at the final
                        // character. For example, "12.50" gives a builder of length 6, and all
                        // three spans cover index 5 to 6. If the amount text already contained the
                        // sign, indexOf would find that earlier copy and the spans would start
                        // there instead.
                        val str = SpannableStringBuilder(stringToSpan + "\u20bc")
                        str.setSpan(CustomCharacterSpan(-0.25f), str.indexOf("\u20bc"), str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        str.setSpan(SuperscriptSpan(), str.indexOf("\u20bc"), str.length, 0)
                        // The sign's size is a fixed pixel value read from the _8ssp dimension, so
                        // it does not follow the view's own text size.
                        str.setSpan(AbsoluteSizeSpan(context!!.resources.getDimensionPixelSize(R.dimen._8ssp)), str.indexOf("\u20bc"), str.length, 0)
                        viewHolder.amountText!!.text = str
                        viewHolder.amountText!!.isSelected = true
                    }
                    // This repeats the construction above for detailDesc, placing the result in
                    // the discount view.
                    if (detail.detailDesc != null && TextCheckerTool.hasValue(detail.detailDesc)) {
                        val stringToSpan = detail.detailDesc
                        val str = SpannableStringBuilder(stringToSpan + "\u20bc")
                        str.setSpan(CustomCharacterSpan(-0.25f), str.indexOf("\u20bc"), str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        str.setSpan(SuperscriptSpan(), str.indexOf("\u20bc"), str.length, 0)
                        str.setSpan(AbsoluteSizeSpan(context!!.resources.getDimensionPixelSize(R.dimen._8ssp)), str.indexOf("\u20bc"), str.length, 0)
                        viewHolder.discountText!!.text = str
                        viewHolder.discountText!!.isSelected = true
                    }
                    // This repeats it again for detailTotal in the total view. All three blocks
                    // must change together to keep the money fields styled the same.
                    if (detail.detailTotal != null && TextCheckerTool.hasValue(detail.detailTotal)) {
                        val stringToSpan = detail.detailTotal
                        val str = SpannableStringBuilder(stringToSpan + "\u20bc")
                        str.setSpan(CustomCharacterSpan(-0.25f), str.indexOf("\u20bc"), str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        str.setSpan(SuperscriptSpan(), str.indexOf("\u20bc"), str.length, 0)
                        str.setSpan(AbsoluteSizeSpan(context!!.resources.getDimensionPixelSize(R.dimen._8ssp)), str.indexOf("\u20bc"), str.length, 0)
                        viewHolder.totalText!!.text = str
                        viewHolder.totalText!!.isSelected = true
                    }
                }
            }
        }

        return view
    }
}
