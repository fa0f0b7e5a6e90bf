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

/**
 * Binds one bill sub-item per row. Each column shows the matching detail string, or is cleared when
 * that string has no value.
 */
class CompanyInvoiceDetailsListAdapter(context: Context, activity: Activity, resource: Int, billSubItemCodes: ArrayList<BillSubItemCodes>) : ArrayAdapter<BillSubItemCodes>(context, resource, billSubItemCodes) {

    /**
     * Used only to resolve the _8ssp dimension for the size span, so it must be non-null whenever
     * an amount, discount or total column is bound.
     */
    private var listContext: Context? = context
    /**
     * getView indexes this reference directly by position, so position must be within its size or
     * the lookup throws.
     */
    private var billSubItemCodes: ArrayList<BillSubItemCodes>? = billSubItemCodes
    /**
     * Supplies the LayoutInflater for new rows and is asserted non-null there.
     */
    private var activity: Activity? = activity

    /**
     * Holds the six column views of one row, looked up once per inflated row and asserted with !!
     * each time they are bound.
     */
    class ViewHolder(view: View?) {
        var serviceValue: BakcellTextViewNormal? = null
        var discountValue: BakcellTextViewNormal? = null
        var volumeValue: BakcellTextViewNormal? = null
        var unitValue: BakcellTextViewNormal? = null
        var amountValue: BakcellTextViewNormal? = null
        var totalValue: BakcellTextViewNormal? = null

        init {
            serviceValue = view?.findViewById(R.id.serviceValue) as BakcellTextViewNormal?
            discountValue = view?.findViewById(R.id.discountValue) as BakcellTextViewNormal?
            volumeValue = view?.findViewById(R.id.volumeValue) as BakcellTextViewNormal?
            unitValue = view?.findViewById(R.id.unitValue) as BakcellTextViewNormal?
            amountValue = view?.findViewById(R.id.amountValue) as BakcellTextViewNormal?
            totalValue = view?.findViewById(R.id.totalValue) as BakcellTextViewNormal?
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val view : View
        if (convertView == null) {
            val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The null root means the row root's layout_* attributes are not turned into parent
            // layout params during inflation.
            view = inflater.inflate(R.layout.company_invoice_list_detail_items, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder

        } else {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }


        for (i in 0..billSubItemCodes!!.size - 1) {
        if (billSubItemCodes!![position] != null) {
            if ((billSubItemCodes!![position]).details != null) {
                val billSubItemCode = billSubItemCodes!![position]
                val details = billSubItemCode.details!!

                // A title that is null or fails hasValue clears the column to an empty string.
                // isSelected is set only on the value branch, so a cleared, recycled row keeps its
                // earlier selected state.
                if (details.subitemTitle != null && TextCheckerTool.hasValue(details.subitemTitle)) {
                    viewHolder.serviceValue!!.text = details.subitemTitle
                    viewHolder.serviceValue!!.isSelected = true
                } else {
                    viewHolder.serviceValue!!.text = ""
                }

                // Unit and usage follow the same show-or-clear rule as the title, with no styling.
                if (details.detailUnit != null && TextCheckerTool.hasValue(details.detailUnit)) {
                    viewHolder.unitValue!!.text = details.detailUnit
                    viewHolder.unitValue!!.isSelected = true
                } else {
                    viewHolder.unitValue!!.text = ""
                }

                if (details.detailUsage != null && TextCheckerTool.hasValue(details.detailUsage)) {
                    viewHolder.volumeValue!!.text = details.detailUsage
                    viewHolder.volumeValue!!.isSelected = true
                } else {
                    viewHolder.volumeValue!!.text = ""
                }

                //region for AMOUNT
                if (details.detailInvoice != null && TextCheckerTool.hasValue(details.detailInvoice)) {
                    val detailInvoice = details.detailInvoice
                    val invoiceString = SpannableStringBuilder(detailInvoice + "\u20BC")

                    // Three spans stack on that one character: CustomCharacterSpan(-0.25f) flagged
                    // EXCLUSIVE_EXCLUSIVE, a SuperscriptSpan, and an AbsoluteSizeSpan at the _8ssp
                    // size in pixels. The last two pass flags 0.
                    invoiceString.setSpan(CustomCharacterSpan(-0.25f), invoiceString.indexOf("\u20BC"), invoiceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    invoiceString.setSpan(SuperscriptSpan(), invoiceString.indexOf("\u20BC"), invoiceString.length, 0)
                    invoiceString.setSpan(AbsoluteSizeSpan(listContext!!.resources.getDimensionPixelSize(R.dimen._8ssp)), invoiceString.indexOf("\u20BC"), invoiceString.length, 0)

                    viewHolder.amountValue!!.text = invoiceString
                    viewHolder.amountValue!!.isSelected = true
                } else {
                    viewHolder.amountValue!!.text = ""
                }
                //endregion for AMOUNT

                //region for DISCOUNT
                if (details.detailDesc != null && TextCheckerTool.hasValue(details.detailDesc)) {
                    val detailDesc = details.detailDesc
                    // The discount column shows detailDesc with the same appended character and
                    // the same three spans as the amount.
                    val descString = SpannableStringBuilder(detailDesc + "\u20BC")

                    descString.setSpan(CustomCharacterSpan(-0.25f), descString.indexOf("\u20BC"), descString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    descString.setSpan(SuperscriptSpan(), descString.indexOf("\u20BC"), descString.length, 0)
                    descString.setSpan(AbsoluteSizeSpan(listContext!!.resources.getDimensionPixelSize(R.dimen._8ssp)), descString.indexOf("\u20BC"), descString.length, 0)

                    viewHolder.discountValue!!.text = descString
                    viewHolder.discountValue!!.isSelected = true
                } else {
                    viewHolder.discountValue!!.text = ""
                }
                //endregion for DISCOUNT


                //region for TOTAL
                if (details.detailTotal != null && TextCheckerTool.hasValue(details.detailTotal)) {
                    val detailTotal = details.detailTotal
                    // Total repeats the same styling, so a change to how the appended character
                    // looks has to be made in all three amount blocks.
                    val totalString = SpannableStringBuilder(detailTotal + "\u20BC")

                    totalString.setSpan(CustomCharacterSpan(-0.25f), totalString.indexOf("\u20BC"), totalString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    totalString.setSpan(SuperscriptSpan(), totalString.indexOf("\u20BC"), totalString.length, 0)
                    totalString.setSpan(AbsoluteSizeSpan(listContext!!.resources.getDimensionPixelSize(R.dimen._8ssp)), totalString.indexOf("\u20BC"), totalString.length, 0)

                    viewHolder.totalValue!!.text = totalString
                    viewHolder.totalValue!!.isSelected = true
                } else {
                    viewHolder.totalValue!!.text = ""
                }
                //endregion for TOTAL
            }
        }
        }

        // The returned view is either the newly inflated row or the reused convertView, now
        // holding this position's values.
        return view
    }

}
