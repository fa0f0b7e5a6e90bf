/*
 * Feeds a fixed array of strings to a spinner through BaseAdapter, and getCount, getItem and
 * getItemId all work from that array by position. getView draws the collapsed face with a white
 * background and a hidden separator. getDropDownView draws each open-list row from the same layout
 * with the separator shown and a separator-coloured background. Each view gets a ViewHolder in its
 * tag when inflated and reuses it when recycled.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.es.b2bbakcell.R

class OperationsHistoryDetailsPeriodSpinnerAdapter(contxt: Context, spinnerValues: Array<String>) :
    BaseAdapter() {

    /**
     * context and values are set only from the constructor and never reassigned, and every method
     * dereferences them with !!.
     */
    private var context: Context? = contxt

    private var values: Array<String>? = spinnerValues
    private var inflater: LayoutInflater? = null

    init {

        inflater = context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun getCount(): Int {

        // The spinner gets exactly one row per array entry, and an empty array gives no rows.
        return values!!.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: OperationsHistoryDetailsPeriodSpinnerAdapter.ViewHolder

        if (convertView == null) {
            val inflater = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = OperationsHistoryDetailsPeriodSpinnerAdapter.ViewHolder(view);
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as OperationsHistoryDetailsPeriodSpinnerAdapter.ViewHolder
        }

        holder.label!!.isSelected = true
        holder.label!!.text = values!![position]
        // Separator and background are set on every call because a reused view keeps its previous
        // state.
        holder.separator!!.visibility = View.VISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))


        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: OperationsHistoryDetailsPeriodSpinnerAdapter.ViewHolder

        if (convertView == null) {
            val infalter = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = infalter.inflate(R.layout.usage_history_period_spinner, null)
            holder = OperationsHistoryDetailsPeriodSpinnerAdapter.ViewHolder(view);
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as OperationsHistoryDetailsPeriodSpinnerAdapter.ViewHolder
        }

        holder.label!!.isSelected = true
        holder.label!!.text = values!![position]
        // INVISIBLE hides the separator but still reserves its space in the layout.
        holder.separator!!.visibility = View.INVISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return view
    }

    override fun getItem(position: Int): String {

        return values!![position]
    }

    override fun getItemId(position: Int): Long {

        // The position doubles as the id, so the third entry gets id 2. Ids follow position, not
        // the string.
        return position.toLong()
    }

    private class ViewHolder(v: View?) {
        var label: TextView? = null
        var mainView: RelativeLayout? = null
        var separator: View? = null

        init {
            // These casts are non-null, so a null v or a missing id throws here. A built holder
            // never has null fields.
            label = v?.findViewById<View>(R.id.filter_name) as TextView
            mainView = v?.findViewById<View>(R.id.main_view) as RelativeLayout
            separator = v?.findViewById<View>(R.id.separator) as View
        }
    }

}
