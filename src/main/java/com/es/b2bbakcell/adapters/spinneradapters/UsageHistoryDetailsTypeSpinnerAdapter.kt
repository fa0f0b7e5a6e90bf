/*
 * Adapts a string array for a Spinner and renders every entry with the period row layout. New rows
 * cache their label, container and separator in a ViewHolder kept in the view tag, and recycled
 * rows reuse it. The closed view and the dropdown rows set the same text but style the separator
 * and background differently.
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

class UsageHistoryDetailsTypeSpinnerAdapter(
    contxt: Context,
    spinnerValues: Array<String>
) :
    BaseAdapter() {
    /**
     * Both fields are set once from the constructor and dereferenced with !!, so each call assumes
     * neither has been cleared.
     */
    private var context: Context? = contxt
    private var values: Array<String>? = spinnerValues
    private var inflater: LayoutInflater?


    override fun getCount(): Int {
        return values!!.size
    }

    /**
     * For the open list, the separator is shown and the row background is set to the separator
     * colour.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View? = convertView

        if (view == null) {
            view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.usage_history_period_spinner,
                null
            )
            holder = ViewHolder(view)

            view?.tag = holder
        } else {
            // A recycled view must carry the ViewHolder tag set when it was inflated, or the cast
            // throws.
            holder = view.tag as ViewHolder
        }


        holder.filterName!!.setSelected(true)
        // position indexes straight into the array, so the Spinner's count from getCount keeps it
        // in range.
        holder.filterName!!.text = values!![position]
        holder.separator!!.visibility = View.VISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))

        return view!!
    }


    /**
     * The collapsed view keeps the separator's space but hides it and uses a white background.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        var view: View? = convertView

        if (view == null) {
            view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.usage_history_period_spinner,
                null
            )

            holder = ViewHolder(view)
            view?.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }


        holder.filterName!!.setSelected(true)
        holder.filterName!!.text = values!![position]
        holder.separator!!.visibility = View.INVISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return view!!
    }

    override fun getItem(position: Int): String {
        return values!![position]
    }

    override fun getItemId(position: Int): Long {
        // Position doubles as the id, so an entry's id changes if the array is reordered.
        return position.toLong()
    }

    private class ViewHolder(view: View?) {
        /**
         * The as casts run eagerly at construction, so a layout without one of these ids fails
         * when the holder is created.
         */
        var filterName: TextView? = view?.findViewById<View>(R.id.filter_name) as TextView
        var mainView: RelativeLayout? =
            view?.findViewById<View>(R.id.main_view) as RelativeLayout
        var separator: View? = view?.findViewById<View>(R.id.separator) as View

    }

    init {
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
