/*
 * Binds each MSISDNInvoiceListModel to a row of msisdn_list_layout, showing its limit, MSISDN and
 * invoice amount, and opens MSISDNInvoiceInformationListActivity when the row's container is
 * tapped. A row is inflated only when the list view has none to recycle. A new row gets a
 * ViewHolder stored in its tag, so a recycled row reads the holder back instead of looking up its
 * views again. The activity passed to the constructor is the one that starts the detail screen.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.MSISDNInvoiceInformationListActivity
import com.es.b2bbakcell.models.listviewmodels.MSISDNInvoiceListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class MSISDNInvoiceListAdapter(context: Context, activity: Activity,
                               resource: Int, list: ArrayList<MSISDNInvoiceListModel>) :
        ArrayAdapter<MSISDNInvoiceListModel>(context, resource, list) {

    /**
     * Refers to the same list object handed to the ArrayAdapter constructor, which is where
     * getItem reads rows from.
     */
    var list: ArrayList<MSISDNInvoiceListModel>
    var activity: Activity? = null

    init {
        this.list = list
        this.activity = activity
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vi = convertView
        val viewHolder: ViewHolder
        // A null convertView means no row can be reused. A non-null one came from this branch
        // earlier and already carries a ViewHolder in its tag.
        if (vi == null) {
            val inflater = context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater.inflate(R.layout.msisdn_list_layout, null)
            viewHolder = ViewHolder(vi)
            vi?.tag = viewHolder
        } else {
            viewHolder = vi.tag as ViewHolder
        }

        val invoice = getItem(position)
        // The item is asserted non-null. A position outside the list already fails inside getItem.
        invoice!!.let {
            viewHolder.limit!!.text = it.limit
            viewHolder.msisdn!!.text = it.msisdn
            viewHolder.invoiceAmount!!.text = it.invoiceAmount
        }

        // A fresh listener replaces the one from the row's previous use on every bind. The intent
        // carries no extras, so every row opens the same screen.
        viewHolder.container!!.setOnClickListener {
            val intent = Intent(activity, MSISDNInvoiceInformationListActivity::class.java)
            activity!!.startActivity(intent)
        }

        return vi!!
    }

    class ViewHolder(view: View?) {

        var invoiceAmount: BakcellTextViewNormal? = view?.findViewById(R.id.invoiceAmountValue)
        var msisdn: BakcellTextViewNormal? = view?.findViewById(R.id.MSISDNValue)
        var limit: BakcellTextViewNormal? = view?.findViewById(R.id.limitValue)
        var container: RelativeLayout? = view?.findViewById(R.id.nestedContainer)
    }

}
