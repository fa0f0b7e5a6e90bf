/*
 * Supplies a spinner with one row per string in a fixed array, using one row layout for both the
 * closed spinner and its drop-down list. Each row is inflated once, given a PeriodViewHolder in
 * its tag, and rebound whenever the spinner hands it back for reuse. getView and getDropDownView
 * differ only in separator visibility and background colour. The position doubles as the item id,
 * and getItem returns the raw array string.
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

class ActionHistoryDetailsPeriodSpinnerAdapter(contxt: Context, spinnerValues: Array<String>) : BaseAdapter() {

    /**
     * Assigned in init from the constructor array; getCount, getItem and both bind methods index
     * into it, so a position past its length throws.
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


        var holder: PeriodViewHolder

        var view = convertView
        // A null convertView means there is no row to recycle, so one is inflated with no parent
        // (hence the lint suppression) and its holder is cached in the tag; otherwise the tag is
        // assumed to hold a PeriodViewHolder stored by this branch.
        if (view == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = PeriodViewHolder(view)
            view?.tag = holder
        } else {
            holder = view.tag as PeriodViewHolder
        }


        // Every property is set on each bind, because a recycled row still shows the text,
        // separator and colour it had for its previous position.
        holder.nameView!!.isSelected = true
        holder.nameView!!.text = spinnerValues!![position]
        // Drop-down rows show the separator over the separator colour, while getView uses
        // INVISIBLE and white, so the collapsed spinner keeps the row's spacing but shows no
        // divider.
        holder.separatorView!!.visibility = View.VISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))
        return view as View

    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: PeriodViewHolder
        var resultView: View? = null

        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            resultView = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = PeriodViewHolder(resultView)
            resultView?.tag = holder
        } else {
            holder = convertView.tag as PeriodViewHolder
            resultView = convertView
        }


        holder.nameView!!.isSelected = true
        holder.nameView!!.text = spinnerValues!![position]
        holder.separatorView!!.visibility = View.INVISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return resultView as View

    }

    override fun getItem(position: Int): String {
        return spinnerValues!![position]
    }

    /**
     * The id is the position itself, e.g. row 2 has id 2, so ids are not stable if the array is
     * replaced or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Looks up the three child views once per inflated row; the non-null casts make construction
     * fail if the view is null or lacks filter_name, main_view or separator.
     */
    class PeriodViewHolder(view: View?) {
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
