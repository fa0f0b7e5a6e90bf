/*
 * Binds a list of ChangeGroupToSpinnerModel items to a spinner and shows each item's changeTo
 * text. getView draws the collapsed face and getDropDownView draws the open-list rows. Both
 * inflate one layout, attach a ViewHolder to the tag on first inflation, and read it back from
 * recycled views. Drop-down rows use a red arrow that appears only on the first row, and the face
 * uses a grey arrow with its visibility left untouched.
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
import com.es.b2bbakcell.models.spinnermodels.ChangeGroupToSpinnerModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * ArrayAdapter receives the list and serves getItem from it. Views come from a fixed layout rather
 * than from resource.
 */
class ChangeGroupToSpinnerAdapter(context: Context, resource: Int, textViewResource: Int, itemsList: ArrayList<ChangeGroupToSpinnerModel>) : ArrayAdapter<ChangeGroupToSpinnerModel>(context, resource, textViewResource, itemsList) {

    private var items: ArrayList<ChangeGroupToSpinnerModel>? = null

    init {
        items = itemsList
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        // A new row is inflated here and its holder is stored in the tag, so later reuse avoids
        // repeated findViewById calls.
        if (convertView == null) {
            val inflater = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.group_type_spinner_drop_down, null)
            holder = ViewHolder(convertView)


            convertView?.tag = holder
        } else {
            // A recycled view is expected to carry the ViewHolder set in the branch above.
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        holder.title!!.isSelected = true
        holder.arrow!!.setImageDrawable(context.resources.getDrawable(R.drawable.drop_down_arrow_state_red))

        // Only the first drop-down row shows the arrow
        if (position == 0) {
            holder.arrow!!.visibility = View.VISIBLE
        } else {
            // The arrow is reset on every call because reused rows keep the visibility they had
            // before.
            holder.arrow!!.visibility = View.INVISIBLE
        }
        // A null entry at this position in the backing list throws at the !!.
        holder.title!!.text = item!!.changeTo

        return convertView as View


    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        if (convertView == null) {
            val inflater = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.group_type_spinner_drop_down, null)
            holder = ViewHolder(convertView)


            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        holder.title!!.isSelected = true
        // The grey arrow marks the closed spinner, unlike the red one in the open list.
        holder.arrow!!.setImageDrawable(context.resources.getDrawable(R.drawable.drop_down_arrow_state_grey))
        holder.title!!.text = item!!.changeTo

        return convertView as View


    }

    /**
     * Holds the title and arrow lookups for one inflated row. The lookups are null if v is null.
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
