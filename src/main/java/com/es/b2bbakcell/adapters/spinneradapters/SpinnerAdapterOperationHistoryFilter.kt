/*
 * Supplies a fixed array of filter names to a spinner, using one row layout for both the closed
 * face and the drop-down list. Each of the two view methods inflates a row only when none is
 * recycled, keeps its subviews in a ViewHolder set as the view's tag, and rebinds on every call.
 * Drop-down rows show the separator on a separator-coloured background, while the closed face
 * hides it on white. An item's id is its position.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class SpinnerAdapterOperationHistoryFilter(contxt: Context, spinnerValues: Array<String>) : BaseAdapter() {
    var context: Context? = null
    var inflater: LayoutInflater? = null
    /**
     * Backs count, items and row text; it is non-null from the constructor, so the `!!` reads rely
     * on nothing reassigning it to null.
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
        // Recycled rows are assumed to carry a ViewHolder tag, which holds because each row
        // inflated here gets one straight away.
        if (convertView == null) {
            val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.adapter_item_operation_history_filters, null, false)
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }


        // Setting the selected state lets the text marquee-scroll if the layout enables that
        // ellipsize mode.
        holder.filterName.isSelected = true
        holder.filterName.text = values!![position]

        // Visibility and background are reset on every bind so reused rows never keep the
        // closed-face styling.
        holder.separator.visibility = View.VISIBLE
        holder.mainView.setBackgroundColor(context!!.resources.getColor(R.color.colorSeperator))

        return convertView!!
    }

    override fun getItem(position: Int): String {
        return values!![position]
    }

    /**
     * Position doubles as the id, so the first filter has id 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var convertView = view
        val holder: ViewHolder
        if (convertView == null) {
            val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.adapter_item_operation_history_filters, null, false)
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.filterName.isSelected = true
        holder.filterName.text = values!![i]

        // INVISIBLE keeps the separator's space, so the closed face stays as tall as a drop-down
        // row.
        holder.separator.visibility = View.INVISIBLE
        holder.mainView.setBackgroundColor(context!!.resources.getColor(R.color.colorWhite))

        return convertView!!
    }

    /**
     * Resolves the three subviews once per inflated row; a null view or a missing id makes
     * construction throw.
     */
    class ViewHolder constructor(v: View?) {
        var separator: View
        var filterName: BakcellTextViewNormal
        var mainView: RelativeLayout

        init {
            filterName = v!!.findViewById(R.id.filter_name)
            mainView = v!!.findViewById(R.id.main_view)
            separator = v!!.findViewById(R.id.separator)
        }
    }
}
