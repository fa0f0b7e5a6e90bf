/*
 * Shows a list of limit entries, each row with a name and an icon, and turns a tap on a row into
 * opening UsersSelectionActivity. getView recycles rows through a tagged ViewHolder, fills them
 * from the item at that position, and attaches a click listener that hands the position to
 * onLimitRowClick. That method maps position 0 to an individual selection type and position 1 to a
 * corporate one, passed as the "user_selection_type" extra.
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
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.listviewmodels.ChangeLimitListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

class ChangeLimitListAdapter
//This is the constructor
(
    context: Context,
    activity: Activity,
    alterDialogListLayout: Int,
    var list: ArrayList<ChangeLimitListModel>
) :
    ArrayAdapter<ChangeLimitListModel>(context, alterDialogListLayout, list) {

    var activity: Activity? = activity

    private var listener: FragmentToActivityEvents? = null

    // The listener is kept only when the activity implements FragmentToActivityEvents; otherwise
    // it stays null.
    init {

        if (activity is FragmentToActivityEvents) {
            listener = activity
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View
        val holder: ViewHolder

        if (convertView == null) {

            // this a new view instance
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.list_changelimit_items_layout, null)

            holder = ViewHolder(view)

            // the setTag is used to store the data within this view
            view.tag = holder

        } else {
            // this view has already been created, recycle the view
            view = convertView

            holder = convertView.tag as ViewHolder

        }



        // getItem returns a nullable type, so a null entry, or a null limitIcon resource id below,
        // throws at bind time.
        val listModel = getItem(position)

        //Show limit name
        holder.limitName!!.text = listModel!!.limitName

        //Show limit icon
        holder.limitIcon!!.setImageResource(listModel.limitIcon!!)




        // The listener is replaced on every bind, so a recycled row reports the position it shows
        // now, not the one it was created for.
        holder.parentLayout!!.setOnClickListener {
            //open the user selection screen for the clicked limit
            onLimitRowClick(position,this@ChangeLimitListAdapter, it)
        }

        return view

    }

    // The choice depends only on position, so the list must keep the individual entry first and
    // the corporate entry second, and any later row does nothing on tap. Example: a tap on row 1
    // starts UsersSelectionActivity with user_selection_type set to
    // user_selection_for_corporate_change_limit.
    private fun onLimitRowClick(position: Int, adapter: ChangeLimitListAdapter, view: View) {
        if (position == 0) {

            val intent = Intent(adapter.activity, UsersSelectionActivity::class.java)
            intent.putExtra("user_selection_type", "user_selection_for_individual_change_limit")
            adapter.activity!!.startActivity(intent)
        }
        if (position == 1) {
            val intent = Intent(adapter.activity, UsersSelectionActivity::class.java)
            intent.putExtra("user_selection_type", "user_selection_for_corporate_change_limit")
            adapter.activity!!.startActivity(intent)
        }
    }


    //Holder class to hold the views.
    class ViewHolder(itemView: View?) {


        var limitName: BakcellTextViewNormal? = null
        var limitIcon : ImageView?=null
        var parentLayout: RelativeLayout? = null

        //This is the constructor
        init {


            limitName = itemView?.findViewById<View>(R.id.limitName) as BakcellTextViewNormal?
            limitIcon = itemView?.findViewById<View>(R.id.limitIcon) as ImageView?
            parentLayout = itemView?.findViewById<View>(R.id.parentLayout) as RelativeLayout?
        }


    }
}
