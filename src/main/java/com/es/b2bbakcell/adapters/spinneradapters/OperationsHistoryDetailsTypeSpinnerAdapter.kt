/*
 * Supplies a fixed array of strings to a spinner and draws every entry with one row layout, both
 * as the closed spinner face and in the open drop-down. getView and getDropDownView each inflate a
 * new row only when no recycled view is passed in. They cache the row's subviews in a ViewHolder
 * stored as the view's tag, then rebind text and styling on every call. Drop-down rows show the
 * separator on a separator-coloured background, while the closed face hides it on white. Item ids
 * are simply positions.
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

class OperationsHistoryDetailsTypeSpinnerAdapter(contxt: Context, spinnerValues: Array<String>) : BaseAdapter() {
    var context: Context? = null
    var inflater: LayoutInflater? = null
    /**
     * Backs getCount, getItem and every row's text; it starts non-null from the constructor, so
     * the `!!` reads hold unless it is later set to null.
     */
    var values: Array<String>? = spinnerValues

    init {
        this.context = contxt
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return values!!.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A recycled row must carry a ViewHolder tag, which holds because every row this adapter
        // inflates gets one right after inflation.
        if (convertView == null) {
            val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.usage_history_period_spinner, null, false)
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }


        // Marks the TextView as selected, which a TextView needs before it will marquee-scroll
        // long text if its layout uses that ellipsize mode.
        holder.filterName.isSelected = true
        holder.filterName.text = values!![position]

        // Both visibility and background are set on every bind, because a recycled row could
        // otherwise keep styling from its last use.
        holder.separator.visibility = View.VISIBLE
        holder.mainView.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))

        return convertView!!
    }

    override fun getItem(position: Int): String {
        return values!![position]
    }

    /**
     * The id is the position itself, so the third entry has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var convertView = view
        val holder: ViewHolder
        if (convertView == null) {
            val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.usage_history_period_spinner, null, false)
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.filterName.isSelected = true
        holder.filterName.text = values!![i]

        // INVISIBLE rather than GONE keeps the separator's space, so the closed face keeps the
        // same height as the drop-down rows.
        holder.separator.visibility = View.INVISIBLE
        holder.mainView.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return convertView!!
    }

    /**
     * Looks each subview up once per inflated row; `v` must be non-null and contain all three ids,
     * or construction throws.
     */
    class ViewHolder constructor(v: View?) {
        var separator: View
        var filterName: TextView
        var mainView: RelativeLayout

        init {
            filterName = v!!.findViewById(R.id.filter_name)
            mainView = v!!.findViewById(R.id.main_view)
            separator = v!!.findViewById(R.id.separator)
        }
    }
}
