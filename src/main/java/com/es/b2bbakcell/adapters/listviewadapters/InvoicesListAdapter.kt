/*
 * Displays each InvoicesListModel in the list as one row of invoices_list_layout, filling six text
 * views with the model's strings. getView builds a new row or reuses one, caches the row's text
 * views in a ViewHolder kept in the row's tag, then copies the model's six fields into those
 * views.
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
import com.es.b2bbakcell.models.listviewmodels.InvoicesListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

@Suppress("DEPRECATION")
class InvoicesListAdapter(context: Context, activity: Activity, resource: Int,
                          var list: ArrayList<InvoicesListModel>) : ArrayAdapter<InvoicesListModel>(context, resource, list) {

    var activity: Activity? = activity

    /**
     * Looks up the six text views once per inflated row, so recycled rows skip findViewById. With
     * a null view every field stays null, and the later !! writes throw.
     */
    private class ViewHolder(view: View?) {
        internal var serviceText: BakcellTextViewNormal? = null
        internal var discountText: BakcellTextViewNormal? = null
        internal var volumeText: BakcellTextViewNormal? = null
        internal var unitText: BakcellTextViewNormal? = null
        internal var amountText: BakcellTextViewNormal? = null
        internal var totalText: BakcellTextViewNormal? = null

        init {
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


        // A null convertView means no recycled row is available, so a new one is inflated.
        // Otherwise the holder saved in the tag is reused, which assumes every recycled row was
        // created by this adapter.
        if (convertView == null) {
            val mInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.invoices_list_layout, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        // getItem reads from the list handed to ArrayAdapter, and a null entry throws here through
        // !!.
        val model = getItem(position)!!

        viewHolder.serviceText!!.text = model.serviceName
        viewHolder.volumeText!!.text = model.miqdarValue
        viewHolder.unitText!!.text = model.vahidValue
        viewHolder.amountText!!.text = model.mablaqValue
        viewHolder.discountText!!.text = model.endirimValue
        viewHolder.totalText!!.text = model.camiValue

        return view
    }

}
