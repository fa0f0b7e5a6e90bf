/*
 * Supplies a searchable list of country names. The adapter shows displayedCountries, while
 * CountryFilter matches the typed text against allCountries and swaps in the list of matches. Both
 * fields start as the same list passed to the constructor. The filter only replaces
 * displayedCountries with a new list and never edits either list, so the full set stays intact.
 * getItem, getCount and getView all read displayedCountries rather than ArrayAdapter's own
 * storage, so the visible rows follow the latest published result. android.widget.Filter runs
 * performFiltering on a worker thread and publishResults on the main thread.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

import java.util.Locale

class RoamingCountryAdapter(context: Context, resource: Int, countriesList: ArrayList<String>) : ArrayAdapter<String>(context, resource, countriesList), Filterable {
    private var context: Context? = null
    private var filter: CountryFilter? = null
    /**
     * These are the rows currently shown. publishResults replaces the whole list rather than
     * changing its contents.
     */
    var displayedCountries: ArrayList<String>?
    var allCountries: ArrayList<String>?

    override fun getItem(position: Int): String? {
        // Indexes the filtered list, so a position beyond its current size throws.
        return displayedCountries!![position]
    }

    override fun getItemId(position: Int): Long {
        // An id is a position in the current filtered list, so the same country can get a
        // different id after the filter changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return displayedCountries!!.size
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = getContext()?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.adapter_item_roaming_country,
                    null)
            holder = ViewHolder(
                    convertView
            )
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The row text comes from the filtered list at this position.
        holder.filterName!!.text = displayedCountries!![position]
        return convertView
    }

    class ViewHolder(view: View?) {

        var filterName: BakcellTextViewNormal? = view?.findViewById<BakcellTextViewNormal>(R.id.filter_name)!!
        var separator: View? = view?.findViewById<View>(R.id.view_seperator)!!
    }

    override fun getFilter(): Filter {
        // The filter is created on the first call and reused afterwards, so every call returns the
        // same CountryFilter.
        if (filter == null) {
            filter = CountryFilter()
        }
        return filter!!
    }

    inner class CountryFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null constraint gives no values. publishResults ignores that, so the current list
            // stays.
            if (constraint == null) {
                return results
            }
            val subCountries = ArrayList<String>()
            val charSequence = constraint.toString()
            val length = charSequence.length
            var i = 0
            // i and k end as the first and last indices of the trimmed text. j switches from 0 to
            // 1 once a non-blank character is found at the front, after which the loop moves k
            // down from the back. Example: for "  fr " the loop gives i=2 and k=3, so the trimmed
            // text is "fr". For "   " i passes k and the trimmed text is empty.
            var k = length - 1
            var j = 0
            // skip characters <= ' ' at both ends of the constraint
            while (i <= k) {
                val bl = charSequence[if (j == 0) i else k] <= ' '
                if (j == 0) {
                    if (!bl) {
                        j = 1
                    } else {
                        i++
                    }
                } else if (!bl) {
                    break
                } else {
                    k--
                }
            }
            // A blank constraint selects every country. The loop below matches the trimmed
            // text, and its matches replace this result.
            if (charSequence.subSequence(i, k + 1).toString().length == 0) {
                results.count = allCountries!!.size
                results.values = allCountries
            }
            // Matching is a case-insensitive substring test using the default locale. An empty
            // trimmed text is contained in every name, so all countries match.
            for (country in allCountries!!) {
                val str1 = country.lowercase(Locale.getDefault())
                val str2 = charSequence.subSequence(i, k + 1).toString().lowercase(Locale.getDefault())
                if (str1.contains(str2)) {
                    subCountries.add(country)
                }
            }
            // Results take the matches. With no match, count stays 0 and values holds the empty
            // list.
            if (subCountries.size > 0) {
                results.count = subCountries.size
                results.values = subCountries
            } else {
                results.values = subCountries
            }
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            // A result without values leaves the previous list on screen.
            if (filterResults.values != null) {
                // The unchecked cast holds because performFiltering only ever stores an
                // ArrayList<String> in values.
                displayedCountries = filterResults.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Property initializers and init blocks run in declaration order. displayedCountries and
     * allCountries have no initializer, so they get their values here, before any method can read
     * them.
     */
    init {
        this.context = context
        displayedCountries = countriesList
        allCountries = countriesList
    }
}
