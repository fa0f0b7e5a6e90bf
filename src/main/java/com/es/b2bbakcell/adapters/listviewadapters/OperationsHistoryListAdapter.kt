/*
 * Shows each OperationsHistoryListModel as a row of operations_history_list_items, copying its
 * amount, ending balance, service, description and date-time into text views. A row is inflated
 * only when the list view has none to recycle, and its ViewHolder is kept in the row's tag for
 * later reuse. The constructor keeps the activity and, when that activity implements
 * FragmentToActivityEvents, also stores it as eventListener. getView itself never calls the
 * listener.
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

import com.es.b2bbakcell.R
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.listviewmodels.OperationsHistoryListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class OperationsHistoryListAdapter(context: Context, activity: Activity,
                                   resource: Int, list: ArrayList<OperationsHistoryListModel>) :
        ArrayAdapter<OperationsHistoryListModel>(context, resource, list) {

    var list: ArrayList<OperationsHistoryListModel>
    var activity: Activity? = null
    /**
     * Stays null unless the activity given to the constructor implements FragmentToActivityEvents.
     */
    var eventListener: FragmentToActivityEvents? = null

    init {

        this.list = list
        this.activity = activity
        // The type check smart-casts activity, so it can be assigned to the interface-typed field
        // without an explicit cast.
        if (activity is FragmentToActivityEvents) {
            this.eventListener = activity
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vi = convertView
        val viewHolder: ViewHolder
        // A null convertView means nothing can be recycled. Otherwise the holder attached when the
        // row was first inflated is read back from its tag.
        if (vi == null) {
            val inflater = context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater.inflate(R.layout.operations_history_list_items, null)
            viewHolder = ViewHolder(vi)
            vi?.tag = viewHolder
        } else {
            viewHolder = vi.tag as ViewHolder
        }

        // This local hides the list field. It holds the single model at this position, not the
        // whole list.
        val list = getItem(position)
        list!!.let {
            viewHolder.amount!!.text = it.amount
            viewHolder.endingBalance!!.text = it.endingBalance
            viewHolder.service!!.text = it.service
            viewHolder.description!!.text = it.description
            // The model's dataTime property fills the dateTime view.
            viewHolder.dateTime!!.text = it.dataTime


        }

        return vi!!
    }

    class ViewHolder(view: View?) {

        var service: BakcellTextViewNormal? = view?.findViewById(R.id.serviceLabel)
        var dateTime: BakcellTextViewNormal? = view?.findViewById(R.id.dateTimeLabel)
        var description: BakcellTextViewNormal? = view?.findViewById(R.id.descriptionLabel)
        var amount: BakcellTextViewNormal? = view?.findViewById(R.id.amountLabel)
        var endingBalance: BakcellTextViewNormal? = view?.findViewById(R.id.endingBalanceLabel)
        var parent: RelativeLayout? = view?.findViewById(R.id.parentLayout)
    }

}
