/*
 * Binds a list of ChangeGroupFromSpinnerModel items to a spinner and shows each item's changeFrom
 * text. getView builds the collapsed spinner face and getDropDownView builds each row of the open
 * list. Both inflate the same layout, keep a ViewHolder in the view's tag, and reuse that holder
 * when a recycled view is passed back. The face shows a grey arrow, while drop-down rows show a
 * red arrow whose visibility depends on position.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.spinnermodels.ChangeGroupFromSpinnerModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * The list goes to ArrayAdapter, which backs getItem. Rows are inflated from a fixed layout, not
 * from resource.
 */
class ChangeGroupFromSpinnerAdapter(context: Context, resource: Int, textViewResource: Int, itemsList: ArrayList<ChangeGroupFromSpinnerModel>) : ArrayAdapter<ChangeGroupFromSpinnerModel>(context, resource, textViewResource, itemsList) {

    private var items: ArrayList<ChangeGroupFromSpinnerModel>? = null

    init {
        items = itemsList
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        // A fresh row is inflated and its ViewHolder is stored in the tag, so reused rows skip the
        // findViewById lookups.
        if (convertView == null) {
            val infalter = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalter.inflate(R.layout.convert_from_spinner_drop_down, null)
            holder = ViewHolder(convertView)


            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        // If the layout sets marquee ellipsizing, the selected state is what makes long text
        // scroll.
        holder.title!!.isSelected = true
        holder.arrow!!.setImageDrawable(context.resources.getDrawable(R.drawable.drop_down_arrow_state_red))
        // Only the first drop-down row shows the arrow
        if (position == 0) {
            holder.arrow!!.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because a reused view that last showed position 0 would
            // otherwise keep its visible arrow.
            holder.arrow!!.visibility = View.INVISIBLE
        }
        // getItem reads this position from the backing list, so a null entry throws at the !!.
        holder.title!!.text = item!!.changeFrom

        return convertView as View


    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        if (convertView == null) {
            val infalter = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalter.inflate(R.layout.convert_from_spinner_drop_down, null)
            holder = ViewHolder(convertView)


            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        holder.title!!.isSelected = true
        // The face uses the grey arrow, and getView never changes the arrow's visibility.
        holder.arrow!!.setImageDrawable(context.resources.getDrawable(R.drawable.drop_down_arrow_state_grey))
        holder.title!!.text = item!!.changeFrom

        return convertView as View


    }

    /**
     * Caches the two child lookups per inflated row. Both fields stay null if v is null.
     */
    private class ViewHolder
        (v: View?) {
        var title: BakcellTextViewNormal? = null
        var arrow: ImageView?= null

        init {
            title = v?.findViewById<BakcellTextViewNormal>(R.id.spinnerTitle)
            arrow = v?.findViewById<ImageView>(R.id.dropDownAnchor)
        }
    }
}
