/*
 * Backs a Spinner with a string array, inflating one period row layout for both the closed view
 * and the open dropdown. The constructor stores the context and values in public fields in init,
 * and every row method reads them with !!. Each new row is paired with a ViewHolder through its
 * tag, so recycled rows reuse the cached label, container and separator. The dropdown rows show
 * the separator on the separator colour, while the closed view hides it on white.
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

class UsageHistorySummaryPeriodSpinnerAdapter(
    contxt: Context,
    spinnerValues: Array<String>
) :
    BaseAdapter() {

    /**
     * These fields are public and nullable, so outside code can reassign them. A null context or
     * values makes the next row or count call throw.
     */
    var context: Context?
    var values: Array<String>?
    var inflater: LayoutInflater?

    override fun getCount(): Int {
        return values!!.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var currentView: View? = convertView

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached.
        if (currentView == null) {
            currentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.usage_history_period_spinner,
                null
            )

            holder = ViewHolder(currentView)

            currentView?.tag = holder
        } else {
            // Recycling depends on the tag holding this adapter's ViewHolder.
            holder = currentView.tag as ViewHolder
        }


        holder.filterName!!.setSelected(true)
        holder.filterName!!.text = values!![position]
        holder.separator!!.visibility = View.VISIBLE
        // getColor(int) on Resources ignores the theme, so the colour comes straight from the
        // resource.
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))
        return currentView!!
    }

    /**
     * The closed view shows the chosen entry. Hiding the separator with INVISIBLE keeps the row's
     * height the same as the dropdown rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder
        var currentView: View? = convertView

        if (currentView == null) {
            currentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.usage_history_period_spinner,
                null
            )
            holder = ViewHolder(currentView)
            currentView?.tag = holder
        } else {
            holder = currentView.tag as ViewHolder
        }


        // Marks the label selected, the state TextView needs for marquee scrolling if the layout
        // enables it.
        holder.filterName!!.isSelected = true
        holder.filterName!!.text = values!![position]
        holder.separator!!.visibility = View.INVISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return currentView!!
    }

    override fun getItem(position: Int): String {
        return values!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ViewHolder(view: View?) {


        /**
         * The casts run at construction, so a null view or a layout missing an id throws even
         * though the properties are nullable.
         */
        var filterName: TextView? = view?.findViewById<View>(R.id.filter_name) as TextView
        var mainView: RelativeLayout? =
            view?.findViewById<View>(R.id.main_view) as RelativeLayout
        var separator: View? = view?.findViewById<View>(R.id.separator) as View


    }

    /**
     * The fields are declared without initializers and are assigned here at construction, before
     * any adapter method can be called.
     */
    init {
        context = contxt
        values = spinnerValues
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
