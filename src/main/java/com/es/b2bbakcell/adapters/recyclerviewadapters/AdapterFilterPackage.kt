/*
 * Shows a list of offer filters as checkboxes, one row per OfferFilter, and keeps a separate list
 * of the filters the user has checked. Ticking or unticking a box adds or removes that filter in
 * the selection, then hands the adapter's type and the whole selection to the OnitemSelection
 * listener. alterSelectedFilter, selectAll and deselectAll reset the selection from outside and
 * redraw every row, but only alterSelectedFilter also calls the listener. The selection list is
 * cleared and refilled rather than replaced, so the listener receives the same list object each
 * time.
 */
package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels.OfferFilter
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.checkboxes.BakcellCheckBox
import java.util.Collections

/**
 * type is stored as given and passed back unchanged on every listener call.
 */
class AdapterFilterPackage(mContext: Context, type: String, offerFilters: ArrayList<OfferFilter>, onitemSelection: OnitemSelection) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var context: Context? = null
    /**
     * Starts empty. add and remove match entries by equals, but rows are drawn as checked by
     * comparing keys, ignoring case.
     */
    private var selectedFilters: ArrayList<OfferFilter>? = ArrayList()

    private var type: String? = null
    private var offerFilters: ArrayList<OfferFilter>? = null
    private var itemSelectionListener: OnitemSelection? = null

    init {
        this.context = mContext
        this.type = type
        this.offerFilters = offerFilters
        this.itemSelectionListener = onitemSelection
    }


    /**
     * position is the adapter position captured when the row was bound. The contains checks keep
     * duplicates out and skip removing an absent filter.
     */
    private fun onCheckedChanged(position: Int, buttonView: CompoundButton?, isChecked: Boolean) {

        if (isChecked) {
            if (!selectedFilters!!.contains(offerFilters!![position])) {
                addSelectedFilter(offerFilters!![position])
            }
        } else {
            if (selectedFilters!!.contains(offerFilters!![position])) {
                removeSelectedFilter(offerFilters!![position])
            }
        }

        // Runs after every toggle, even when the selection did not change.
        itemSelectionListener!!.itemSelected(type!!, selectedFilters!!)

    }

    /**
     * Receives the adapter's type and the selection list itself, not a copy.
     */
    interface OnitemSelection {
        fun itemSelected(type: String, offerFilters: ArrayList<OfferFilter>)
    }

    fun addSelectedFilter(offerFilter: OfferFilter) {
        if (selectedFilters != null) {
            selectedFilters!!.add(offerFilter)
        }
    }

    /**
     * Replaces the selection contents: with [C] selected, passing [A, B] leaves [A, B]. Then it
     * redraws the rows and reports to the listener.
     */
    fun alterSelectedFilter(filters: ArrayList<OfferFilter>) {
        selectedFilters!!.clear()
        selectedFilters!!.addAll(filters)
        notifyDataSetChanged()
        itemSelectionListener!!.itemSelected(type!!, selectedFilters!!)
    }

    /**
     * remove drops only the first equal entry. Any exception is logged and swallowed, so the
     * caller never sees it.
     */
    fun removeSelectedFilter(offerFilter: OfferFilter) {
        if (selectedFilters != null) {
            try {
                selectedFilters!!.remove(offerFilter)
            } catch (e: Exception) {
                BakcellLogger.logE("AdapterFilterPackage", "error:::$e", "AdapterFilterPackage", "removeFromFilteredIds")

            }
        }
    }

    /**
     * Unlike alterSelectedFilter, this does not call the listener.
     */
    fun deselectAll() {
        selectedFilters!!.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return offerFilters!!.size
    }

    /**
     * Returns the selected filters, not the full list shown.
     */
    fun getOfferFilters(): ArrayList<OfferFilter> {
        if (selectedFilters == null) {
            selectedFilters = Collections.EMPTY_LIST as ArrayList<OfferFilter>
        }
        return selectedFilters!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: AdapterFilterPackageViewHolder = holder as AdapterFilterPackageViewHolder

        // The label is only written when the value has text.
        if (TextCheckerTool.hasValue(offerFilters!![position].value!!)) {
            viewHolder.checkbox!!.text = offerFilters!![position].value
        }


        // An item is shown as checked when its key is already among the selected filters
        var itemaddedinSelectionList = false
        if (selectedFilters != null) {
            // Keys are compared ignoring case, so a selected key "SMS" marks a row whose key is
            // "sms" as checked.
            for (i in 0..(selectedFilters!!.size - 1)) {
                if (selectedFilters!![i].key.equals(offerFilters!![position].key, true)) {
                    itemaddedinSelectionList = true
                    break
                }
            }
        }

        if (itemaddedinSelectionList)
            viewHolder.checkbox!!.setChecked(true, false)
        else
            viewHolder.checkbox!!.setChecked(false, false)


        // Attached after the checked state is set, so restoring the state does not go through this
        // new listener.
        viewHolder.checkbox!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(position, buttonView, isChecked)
        }
    }

    inner class AdapterFilterPackageViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var checkbox: BakcellCheckBox? = null

        init {
            checkbox = row.findViewById<View>(R.id.checkbox) as BakcellCheckBox
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val myView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_filter_item, parent, false)
        return AdapterFilterPackageViewHolder(myView)
    }

    /**
     * Copies every shown filter into the selection and redraws, without calling the listener.
     */
    fun selectAll() {
        selectedFilters!!.clear()
        selectedFilters!!.addAll(offerFilters!!)
        notifyDataSetChanged()
    }
}
