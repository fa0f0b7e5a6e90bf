/*
 * Adapts a list of filter models to a spinner, showing each model's filterText in the shared
 * period row layout. It extends ArrayAdapter but binds rows itself through a FilterViewHolder
 * cached in each view's tag, inflating only when no convertView is supplied. The open list shows a
 * visible separator on the separator colour, and the closed spinner shows white with the separator
 * hidden. The row count comes from the list kept in this class, while getItem defers to the
 * ArrayAdapter superclass, which received the same list in its constructor.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.spinnermodels.ActionHistoryFilterSpinnerModel

class ActionHistoryFilterSpinnerAdapter(context: Context, filtersList: ArrayList<ActionHistoryFilterSpinnerModel>) : ArrayAdapter<ActionHistoryFilterSpinnerModel>(context, R.layout.usage_history_period_spinner, R.id.filter_name, filtersList) {

    /**
     * Reference to the constructor list, kept so getCount and the bind methods can index it
     * directly; positions past its size throw.
     */
    private var filters:ArrayList<ActionHistoryFilterSpinnerModel>? = null


    init {
        this.filters = filtersList
    }

    override fun getCount(): Int {
        return filters!!.size
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: FilterViewHolder
        var view:View? = convertView
        if (view == null) {
            // Context here is the ArrayAdapter's own; a new row is inflated without a parent and
            // its holder saved in the tag, otherwise the tag is assumed to hold a
            // FilterViewHolder.
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = FilterViewHolder(view)
            view?.tag = holder
        }
        else {
            holder = view.tag as FilterViewHolder
        }

        holder.nameView!!.isSelected = true
        // The row text comes only from filterText, so two models with equal filterText look
        // identical in the list.
        holder.nameView!!.text = filters!![position].filterText
        holder.separatorView!!.visibility = View.VISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))

        return view as View
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: FilterViewHolder
        var view: View? = convertView
        if (view == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = FilterViewHolder(view)
            view?.tag = holder
        }
        else {
            holder = view.tag as FilterViewHolder
        }


        holder.nameView!!.isSelected = true
        holder.nameView!!.text = filters!![position].filterText
        // Every field is rebound on each call since recycled rows keep earlier values; hiding the
        // separator with INVISIBLE keeps the closed row the same height as list rows.
        holder.separatorView!!.visibility = View.INVISIBLE
        holder.mainView!!.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return view as View
    }

    override fun getItem(position: Int): ActionHistoryFilterSpinnerModel? {
        // Delegates to ArrayAdapter, which looks the model up in the list passed to its
        // constructor rather than in filters.
        return super.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        // Position is used as the id, e.g. the third filter has id 2.
        return position.toLong()
    }

    /**
     * Finds the three child views once per row; the casts require the view and its filter_name,
     * main_view and separator children to be present.
     */
    class FilterViewHolder(view: View?) {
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
