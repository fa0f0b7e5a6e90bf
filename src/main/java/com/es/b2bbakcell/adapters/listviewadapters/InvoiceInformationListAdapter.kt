/*
 * Lists the invoice entry points, each row with a name and an icon from an
 * InvoiceInformationListModel, and sends a tap to the matching screen by row position. getView
 * recycles rows through a ViewHolder kept in the row's tag and binds text and image from getItem.
 * It then sets a listener that starts CompanyInvoiceActivity for row 0 or
 * SingleUserSelectionActivity for row 1, so the list must keep that order.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.CompanyInvoiceActivity
import com.es.b2bbakcell.activities.landingactivities.SingleUserSelectionActivity
import com.es.b2bbakcell.models.listviewmodels.InvoiceInformationListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class InvoiceInformationListAdapter(context: Context, activity: Activity, resource: Int, var list: ArrayList<InvoiceInformationListModel>) : ArrayAdapter<InvoiceInformationListModel>(context, resource, list) {

    /**
     * The launching context for both target activities; it is asserted with !! when a row is
     * tapped.
     */
    var activity: Activity? = activity

    /**
     * Caches the name label, the icon and the clickable root of one row so that recycled rows skip
     * the lookups.
     */
    class ViewHolder(view: View?) {
        var invoiceName: BakcellTextViewNormal? = null
        var invoiceImage: ImageView? = null
        var parentLayout: RelativeLayout? = null

        init {
            invoiceName = view?.findViewById(R.id.invoiceNameLabel) as BakcellTextViewNormal?
            invoiceImage = view?.findViewById(R.id.invoiceImage) as ImageView?
            parentLayout = view?.findViewById(R.id.parentLayout) as RelativeLayout?
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val view : View
        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // With a null root, the row's own layout_* attributes get no parent layout params
            // during inflation.
            view = inflater.inflate(R.layout.list_invoice_info_layout, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val invoiceInformationListModel = getItem(position)

        viewHolder.invoiceName!!.text = invoiceInformationListModel!!.invoiceName
        // invoiceIcon must hold a drawable resource id; a null value throws at the !!.
        viewHolder.invoiceImage!!.setImageResource(invoiceInformationListModel.invoiceIcon!!)

        // Each bind replaces the previous listener, so the position captured here is the one the
        // row was last bound to.
        viewHolder.parentLayout!!.setOnClickListener {
            // Row 1 opens the single-user selection screen, with the "single_user_selection_for"
            // extra naming the user-invoice flow. Row 0, checked below, opens the company invoice
            // with no extras, and any other row ignores taps.
            if (position == 1) {
                val msisdnSelectionIntent = Intent(activity, SingleUserSelectionActivity::class.java)
                msisdnSelectionIntent.putExtra("single_user_selection_for", "single.user.selection.msisdn.user.invoice")
                activity!!.startActivity(msisdnSelectionIntent)
            }
            if (position == 0) {
                val companyInvoiceIntent = Intent(activity, CompanyInvoiceActivity::class.java)
                activity!!.startActivity(companyInvoiceIntent)
            }
        }

        return view
    }

}
