/*
 * Shows the change-SIM options as list rows, each with a label and an icon taken from a
 * ChangeSimListModel, and starts SimSwapActivity when a row is tapped. getView reuses rows through
 * a ViewHolder kept in the row's tag and fills it from getItem. It then attaches a click listener
 * that picks the "sim_type" extra by row position, so what each row does depends on the order of
 * the list passed in.
 */
package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.SimSwapActivity
import com.es.b2bbakcell.models.listviewmodels.ChangeSimListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ChangeSimListAdapter(context: Context, activity: Activity, resource: Int, var list: ArrayList<ChangeSimListModel>) : ArrayAdapter<ChangeSimListModel>(context, resource, list) {

    /**
     * Kept apart from context because it launches SimSwapActivity; the click handlers assert it
     * with !!, so it must stay non-null while rows can be tapped.
     */
    var activity: Activity? = activity

    /**
     * Looks up the three row views once per inflated row; a field stays null if view is null or
     * the id is missing, and getView asserts each one with !!.
     */
    class ViewHolder(view: View?) {
        var typeText: BakcellTextViewNormal? = null
        var icon: ImageView? = null
        var parentLayout: RelativeLayout? = null

        init {
            typeText = view?.findViewById(R.id.changeSimType) as BakcellTextViewNormal?
            icon = view?.findViewById(R.id.changeSimTypeIcon) as ImageView?
            parentLayout = view?.findViewById(R.id.parentLayout) as RelativeLayout?
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val view : View
        if (convertView == null) {
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // With a null root, which the InflateParams suppression allows, the layout_*
            // attributes on the row's root element get no parent layout params during inflation.
            view = inflater.inflate(R.layout.list_change_sim, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val changeSimListModel = getItem(position)

        viewHolder.typeText!!.text = changeSimListModel!!.changeSimType
        // changeSimTypeIcon must hold a drawable resource id; a null value throws at the !!.
        viewHolder.icon!!.setImageResource(changeSimListModel.changeSimTypeIcon!!)

        // Each bind replaces the previous listener, so a recycled row acts on the position it was
        // last bound to.
        viewHolder.parentLayout!!.setOnClickListener {
            // Position 0 opens SimSwapActivity in swap mode and position 1 in number-restoration
            // mode; taps on any other row do nothing.
            if (position == 0) {
                val simSwapActivityIntent = Intent(activity, SimSwapActivity::class.java)
                simSwapActivityIntent.putExtra("sim_type",  "sim_type_swap")
                activity!!.startActivity(simSwapActivityIntent)
            }
            if (position == 1) {
                val simSwapActivityIntent = Intent(activity, SimSwapActivity::class.java)
                simSwapActivityIntent.putExtra("sim_type",  "sim_type_number_restoration")
                activity!!.startActivity(simSwapActivityIntent)
            }
        }

        return view
    }

}
