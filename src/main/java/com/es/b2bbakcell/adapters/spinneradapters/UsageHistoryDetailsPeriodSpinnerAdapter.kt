/*
 * Supplies a Spinner with rows built from a fixed string array, inflating one layout for both the
 * closed selection and the open dropdown list. Each new row gets a ViewHolder stored in its tag,
 * so recycled rows skip the view lookups. The two row methods differ only in styling: dropdown
 * rows show the separator on the separator colour, while the closed view hides it on white.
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

class UsageHistoryDetailsPeriodSpinnerAdapter(
    contxt: Context,
    spinnerValues: Array<String>
) : BaseAdapter() {
    /**
     * Both fields are nullable but set only at construction and later read with !!, so setting
     * either to null would crash the next getCount, getView or getDropDownView call.
     */
    private var context: Context? = contxt
    private var values: Array<String>? = spinnerValues
    private var inflater: LayoutInflater?


    override fun getCount(): Int {
        return values!!.size
    }

    /**
     * Dropdown rows make the separator visible, which draws a divider between the listed entries.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View? = convertView

        if (view == null) {
            // Inflating with a null parent means the layout's root layout_* attributes are not
            // applied, so row sizing comes from the Spinner.
            view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.usage_history_period_spinner,
                null
            )

            holder = ViewHolder(view)

            view?.tag = holder
        } else {
            // The cast assumes every convertView came from this adapter and carries a ViewHolder
            // tag.
            holder = view.tag as ViewHolder
        }


        // Marks the label selected, which TextView needs for marquee scrolling if the layout
        // enables it.
        holder.filterName!!.setSelected(true)
        holder.filterName!!.text = values!![position]
        holder.separator!!.visibility = View.VISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))
        return view!!
    }

    /**
     * The closed Spinner view uses INVISIBLE rather than GONE, so the separator keeps its space
     * and the row height matches the dropdown rows.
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
        // Ids are just positions, so they stay stable only while the array keeps its order.
        return position.toLong()
    }

    private class ViewHolder(view: View?) {


        /**
         * Each lookup is cast to a non-null type, so a null view or a missing id throws here
         * despite the nullable property types.
         */
        val filterName: TextView? = view?.findViewById<View>(R.id.filter_name) as TextView
        val mainView: RelativeLayout? =
            view?.findViewById<View>(R.id.main_view) as RelativeLayout
        val separator: View? = view?.findViewById<View>(R.id.separator) as View


    }

    init {

        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
