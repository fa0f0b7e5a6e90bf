/*
 * Displays each MSISDNInvoiceInfoListModel as a row of msisdn_invoice_info_list_layout, copying
 * six string fields into text views held by a ViewHolder stored in the row's tag. After setting
 * the text, getView also attaches a click listener to the row's parentLayout that shows a short
 * toast.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Toast
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.listviewmodels.MSISDNInvoiceInfoListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

@Suppress("DEPRECATION")
class MSISDNInvoiceInfoListAdapter(context: Context, activity: Activity, resource: Int,
                                   var list: ArrayList<MSISDNInvoiceInfoListModel>) : ArrayAdapter<MSISDNInvoiceInfoListModel>(context, resource, list) {

    var activity: Activity? = activity

    /**
     * Besides the six text views, this holder keeps the row's parentLayout so that a click
     * listener can be attached on each bind.
     */
    private class ViewHolder(view: View?) {
        internal var parentLayout: RelativeLayout? = null
        internal var serviceText: BakcellTextViewNormal? = null
        internal var discountText: BakcellTextViewNormal? = null
        internal var volumeText: BakcellTextViewNormal? = null
        internal var unitText: BakcellTextViewNormal? = null
        internal var amountText: BakcellTextViewNormal? = null
        internal var totalText: BakcellTextViewNormal? = null

        init {
            this.parentLayout = view?.findViewById(R.id.parentLayout)
            this.serviceText = view?.findViewById(R.id.serviceValue)
            this.discountText = view?.findViewById(R.id.endirimValue)
            this.volumeText = view?.findViewById(R.id.miqdarValue)
            this.unitText = view?.findViewById(R.id.vahidValue)
            this.amountText = view?.findViewById(R.id.mablaqValue)
            this.totalText = view?.findViewById(R.id.camiValue)
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder


        // The inflater comes from the adapter's own context. A recycled convertView reuses its
        // tagged holder, so the cast assumes that row was inflated by this adapter.
        if (convertView == null) {
            val mInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.msisdn_invoice_info_list_layout, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        // A null entry in the list throws here through !!.
        val model = getItem(position)!!


        viewHolder.serviceText!!.text = model.serviceName
        viewHolder.volumeText!!.text = model.miqdarValue
        viewHolder.unitText!!.text = model.vahidValue
        viewHolder.amountText!!.text = model.mablaqValue
        viewHolder.discountText!!.text = model.endirimValue
        viewHolder.totalText!!.text = model.camiValue

        // The listener is set on every getView call, which replaces the previous listener on a
        // recycled row instead of adding another one. The handler reads neither the model nor the
        // position.
        viewHolder.parentLayout!!.setOnClickListener {
            Toast.makeText(context!!, "Hello", Toast.LENGTH_SHORT).show()
        }


        return view
    }
}
