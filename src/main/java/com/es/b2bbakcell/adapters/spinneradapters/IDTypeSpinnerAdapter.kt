/*
 * Shows a list of IDTypeSpinnerModel items in a spinner by their idType text. getView and
 * getDropDownView inflate the same row layout, cache its views in a ViewHolder kept in the tag,
 * and reuse that holder on recycled views. Drop-down rows get a red arrow that shows only on the
 * first row and a bottom divider that is hidden only on the last row. The collapsed face gets a
 * grey arrow and leaves the divider as it is.
 */
package com.es.b2bbakcell.adapters.spinneradapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.spinnermodels.IDTypeSpinnerModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class IDTypeSpinnerAdapter(context: Context, resource: Int, textViewResource: Int, itemsList: ArrayList<IDTypeSpinnerModel>) : ArrayAdapter<IDTypeSpinnerModel>(context, resource, textViewResource, itemsList) {

    /**
     * Holds the list passed to the constructor. getDropDownView reads its size to find the last
     * row.
     */
    private var items: ArrayList<IDTypeSpinnerModel>? = null

    init {
        items = itemsList
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        // On first use the row is inflated and its holder is stored in the tag for later reuse.
        if (convertView == null) {
            val inflater = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.id_type_spinner_layout, null)
            holder = ViewHolder(convertView)


            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        holder.title!!.isSelected = true
        // The red arrow marks open-list rows, and getView uses grey for the face.
        holder.arrow!!
                .setImageDrawable(context.resources.getDrawable(R.drawable.drop_down_arrow_state_red))

        // Only the first drop-down row shows the arrow
        if (position == 0) {
            holder.arrow!!.visibility = View.VISIBLE
        } else {
            // The arrow is reset on every call because a reused row keeps its earlier visibility.
            holder.arrow!!.visibility = View.INVISIBLE
        }
        holder.title!!.text = item!!.idType
        // The last row has no bottom divider
        if (position == items!!.size - 1) {
            // With three items, only position 2 gets GONE. GONE also drops the divider's space,
            // unlike the INVISIBLE used for the arrow.
            holder.bottomView!!.visibility = View.GONE
        } else {
            // VISIBLE is set again because a reused row that was last earlier would otherwise keep
            // GONE.
            holder.bottomView!!.visibility = View.VISIBLE
        }

        return convertView as View


    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        val holder: ViewHolder

        if (convertView == null) {
            val infalter = context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalter.inflate(R.layout.id_type_spinner_layout, null)
            holder = ViewHolder(convertView)


            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        holder.title!!.isSelected = true
        // The face shows the grey arrow. Neither arrow visibility nor the divider is changed here.
        holder.arrow!!.setImageDrawable(context.resources.getDrawable(R.drawable.drop_down_arrow_state_grey))
        holder.title!!.text = item!!.idType

        return convertView as View


    }

    private class ViewHolder
        (v: View?) {
        var title: BakcellTextViewNormal? = null
        var arrow: ImageView?= null
        var bottomView: View? = null

        init {
            title = v?.findViewById<BakcellTextViewNormal>(R.id.spinnerTitle)
            // bottomView is only toggled by getDropDownView, as the divider between rows.
            bottomView = v?.findViewById<View>(R.id.bottomView)
            arrow = v?.findViewById<ImageView>(R.id.dropDownAnchor)
        }
    }
}
