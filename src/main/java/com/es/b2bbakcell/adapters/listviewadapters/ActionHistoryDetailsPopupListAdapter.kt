/*
 * Binds each Orderdetails entry to a popup list row that shows its msisdn and result description.
 * getView reuses a recycled row and pulls its ViewHolder from the view tag, or inflates a new row
 * and tags it with a fresh holder. Either way, both labels are then filled from the item at that
 * position.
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
import com.es.b2bbakcell.models.gsonmodels.actionhistorymodels.Orderdetails
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ActionHistoryDetailsPopupListAdapter
//This is the constructor
(context: Context, activity: Activity, alterDialogListLayout: Int, var list: ArrayList<Orderdetails>) :
    ArrayAdapter<Orderdetails>(context, alterDialogListLayout, list) {

    var activity: Activity? = activity

    // Inflating with a null parent drops the row root's XML layout parameters, and the annotation
    // silences the lint warning about that.
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View
        val holder: ViewHolder

        if (convertView == null) {

            // this a new view instance
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.action_history_pop_list_items, null)

            holder = ViewHolder(view)

            // the setTag is used to store the data within this view
            view.tag = holder

        } else {
            // this view has already been created, recycle the view
            view = convertView

            // Only rows inflated here carry a ViewHolder tag, so this cast relies on the list
            // never passing in a view from elsewhere.
            holder = convertView.tag as ViewHolder

        }


        val listModel = list[position]

        //Show msisdn
        var msisdn = ""
        if (TextCheckerTool.hasValue(listModel.msisdn)) {
            msisdn = listModel.msisdn!!
        }
        // Both labels are always reassigned, to an empty string when the value fails the check, so
        // a recycled row never shows the previous item's text.
        holder.msisdnLabel!!.text = msisdn
        holder.msisdnLabel!!.isSelected = true

        //Show description
        var description = ""
        if (TextCheckerTool.hasValue(listModel.resultDescription)) {
            description = listModel.resultDescription!!
        }
        holder.descriptionLabel!!.text = description
        holder.descriptionLabel!!.isSelected = true


        return view

    }


    //Holder class to hold the views.
    class ViewHolder(itemView: View?) {


        var msisdnLabel: BakcellTextViewNormal? =
            null
        var descriptionLabel: BakcellTextViewNormal? =
            null


        //This is the constructor
        init {

            // A null itemView or a missing id leaves a field null, and the !! in getView then
            // throws a NullPointerException on the first bind.
            msisdnLabel = itemView?.findViewById<View>(R.id.msisdnLabel) as BakcellTextViewNormal?
            descriptionLabel = itemView?.findViewById<View>(R.id.descriptionLabel) as BakcellTextViewNormal?

        }


    }

}
