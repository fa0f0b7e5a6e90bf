/*
 * Backs a spinner of plain strings with the same row layout and child ids as the period spinner
 * adapter, so both look alike. A row is inflated only when no convertView is offered, and a
 * TypeViewHolder kept in the view's tag spares later findViewById calls. The drop-down list shows
 * each row with a visible separator on the separator colour, and the collapsed spinner shows the
 * chosen string on white with the separator hidden. Count, item and id all come straight from the
 * array and the position.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.es.b2bbakcell.R

class ActionHistoryDetailsTypeSpinnerAdapter(contxt: Context, spinnerValues: Array<String>) : BaseAdapter() {

    /**
     * Source of every row's text; getCount returns its length, so an empty array gives a spinner
     * with no rows.
     */
    internal var spinnerValues: Array<String>? = null
    internal var inflater: LayoutInflater? = null
    private var context: Context? = null

    init {
        this.context = contxt
        this.spinnerValues = spinnerValues
        inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return spinnerValues!!.size
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?,
                                 parent: ViewGroup): View {

        /**
         * The child views in each row.
         */


        var holder: TypeViewHolder

        var view: View?
        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = TypeViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = view.tag as TypeViewHolder
        }

        // Text, selection, separator and background are all reset on every bind so that a recycled
        // row never keeps another position's state.
        holder.nameView!!.isSelected = true
        holder.nameView!!.text = spinnerValues!![position]
        // VISIBLE here versus INVISIBLE in getView is the only visual difference between list rows
        // and the collapsed selection, apart from the background colour.
        holder.separatorView!!.visibility = View.VISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))

        return view as View

    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        /**
         * The child views in each row.
         */


        val holder: TypeViewHolder
        val view: View?
        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, so the row is not attached here and the spinner adds it;
            // the InflateParams lint warning about this is suppressed on the method.
            view = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = TypeViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = view.tag as TypeViewHolder
        }

        holder.nameView!!.isSelected = true
        holder.nameView!!.text = spinnerValues!![position]
        // INVISIBLE hides the divider but still reserves its space, so the collapsed row keeps the
        // same height as a drop-down row.
        holder.separatorView!!.visibility = View.INVISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return view as View

    }

    override fun getItem(position: Int): String {
        return spinnerValues!![position]
    }

    /**
     * Ids equal positions, e.g. position 0 gives id 0, so they carry no identity beyond the index.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Built once per inflated row and stored in its tag; the casts require filter_name, main_view
     * and separator to exist in the layout.
     */
    class TypeViewHolder(view: View?) {
        val nameView: TextView?
        val mainView: RelativeLayout?
        val separatorView: View?

        init {
            nameView = view?.findViewById<TextView>(R.id.filter_name) as TextView
            mainView = view.findViewById<View>(R.id.main_view) as RelativeLayout
            separatorView = view.findViewById<View>(R.id.separator) as View
        }
    }


}
