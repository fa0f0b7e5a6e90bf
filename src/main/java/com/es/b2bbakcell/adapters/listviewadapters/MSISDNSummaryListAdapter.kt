/*
 * Fills rows of msisdn_invoice_summary_adapter_items with the MSISDN, limit and invoice amount of
 * each MsisdnSummaryItem. Rows are inflated only when the list view offers none to recycle. Each
 * new row keeps a ViewHolder in its tag, so recycled rows reuse the looked-up text views.
 * Inflation goes through the stored activity rather than the adapter's context.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.msisdninvoicesummary.MsisdnSummaryItem
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Summary row adapter. A field shows its value only when TextCheckerTool.hasValue accepts it; otherwise it is cleared.
 */
class MSISDNSummaryListAdapter(context: Context, activity: Activity,
                               resource: Int, msisdnSummary: List<MsisdnSummaryItem>) :
        ArrayAdapter<MsisdnSummaryItem>(context, resource, msisdnSummary) {

    /**
     * This private field holds the same Context that is passed to the super constructor.
     */
    private var context: Context? = null
    var items: List<MsisdnSummaryItem>? = null
    var activity: Activity? = null

    init {
        this.context = context
        this.items = msisdnSummary
        this.activity = activity
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vi = convertView
        val viewHolder: ViewHolder
        // A row is inflated only when none is offered for reuse. A reused row already holds its
        // ViewHolder in the tag set here.
        if (vi == null) {
            val inflater = activity!!.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater.inflate(R.layout.msisdn_invoice_summary_adapter_items, null)
            viewHolder = ViewHolder(vi)
            vi?.tag = viewHolder
        } else {
            viewHolder = vi.tag as ViewHolder
        }

        val item = getItem(position)
        item!!.let {

            // The null check comes first, so hasValue only ever receives a non-null string. The
            // else branch clears the text because a recycled row may still show the MSISDN of the
            // item it displayed before.
            if (it.misdn != null && TextCheckerTool.hasValue(it.misdn)) {
                BakcellLogger.logE("msiusda23", "no:::${it.misdn}", "xhkj", "asdhjlkjhj")
                viewHolder.msisdn!!.text = it.misdn
                // Selecting the text view lets it scroll as a marquee when its layout sets marquee
                // ellipsizing.
                viewHolder.msisdn!!.isSelected = true
            } else {
                BakcellLogger.logE("msiusda23", "no:::NUMBer", "xhkj", "asdhjlkjhj")
                viewHolder.msisdn!!.text = ""
            }

            // The limit follows the same rule: show it when it is present and accepted by
            // hasValue, otherwise blank out any text left by a recycled row.
            if (it.limit != null && TextCheckerTool.hasValue(it.limit)) {
                viewHolder.limit!!.text = it.limit
                viewHolder.limit!!.isSelected = true
            } else {
                viewHolder.limit!!.text = ""
            }
            // The invoice amount is shown in the includingVat view, under the same
            // present-or-clear rule.
            if (it.invoiceAmount != null && TextCheckerTool.hasValue(it.invoiceAmount)) {
                viewHolder.includingVat!!.text = it.invoiceAmount
                viewHolder.includingVat!!.isSelected = true
            } else {
                viewHolder.includingVat!!.text = ""
            }


        }

        return vi!!
    }

    class ViewHolder(view: View?) {

        var msisdn: BakcellTextViewNormal? = view?.findViewById(R.id.msisdnValue)
        var limit: BakcellTextViewNormal? = view?.findViewById(R.id.limitValue)
        var includingVat: BakcellTextViewNormal? = view?.findViewById(R.id.includingVatValue)
    }
}
