/*
 * Renders each ServicesListModel as a row showing its name and icon and, on tap, opens a screen
 * chosen by the model's identifier. getView inflates list_services_layout only when the list
 * offers no recycled row, caches the looked-up child views in a ViewHolder stored as the row's
 * tag, and reads that holder back on later calls. Each bind replaces the row's click listener, so
 * a recycled row always navigates for the item it currently shows. navigateToService uses the
 * adapter only for its activity and context, and starts screens from that activity, so activity
 * must be non-null whenever a row is tapped.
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
import android.widget.Toast
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.ActionHistoryActivityNew
import com.es.b2bbakcell.activities.landingactivities.BroadCastActivity
import com.es.b2bbakcell.activities.landingactivities.ChangeGroupActivity
import com.es.b2bbakcell.activities.landingactivities.ChangeLimitActivity
import com.es.b2bbakcell.activities.landingactivities.InvoiceInformationListActivity
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity
import com.es.b2bbakcell.activities.landingactivities.SimSwapActivity
import com.es.b2bbakcell.activities.landingactivities.SingleUserSelectionActivity
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.listviewmodels.ServicesListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * The list is handed to ArrayAdapter as its backing data, so getItem reads from it; resource
 * reaches the superclass but getView ignores it and always inflates list_services_layout.
 */
class ServicesListAdapter(context: Context, activity: Activity, resource: Int, var list: ArrayList<ServicesListModel>) :
    ArrayAdapter<ServicesListModel>(context, resource, list) {

    var activity: Activity? = activity

    private var fragmentEvents: FragmentToActivityEvents? = null

    init {
        if (activity is FragmentToActivityEvents) {
            fragmentEvents = activity
        }
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView1 = convertView
        val holder: ViewHolder

        // A null convertView means there is no recycled row; the layout is inflated without a
        // parent, which is why the InflateParams lint warning is suppressed.
        if (convertView1 == null) {
            val vi = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView1 = vi.inflate(R.layout.list_services_layout, null)

            holder = ViewHolder(convertView1)
            convertView1?.tag = holder
        } else {
            // Any recycled row came from this method and so already carries the ViewHolder tag set
            // when it was first inflated.
            holder = convertView1.tag as ViewHolder
        }

        // The !! throws if the list holds a null element at this position.
        val servicesListModel = getItem(position)!!
        holder.serviceNameLabel!!.text = servicesListModel.serviceName
        // serviceIcon is used as a drawable resource id; a null icon throws here.
        holder.serviceImage!!.setImageResource(servicesListModel.serviceIcon!!)
        // The listener captures this position's model, so re-binding a recycled row points its tap
        // at the new item.
        holder.parentLayout!!.setOnClickListener { navigateToService(servicesListModel, this, it) }
        return convertView1 as View
    }

    /**
     * Looks up the row's children once per inflated view; a field is null when its id is absent
     * from the layout, and the !! uses in getView would then throw.
     */
    class ViewHolder(view: View?) {
        var footerView: View? = view?.findViewById(R.id.footerView)
        var serviceNameLabel: BakcellTextViewNormal? = view?.findViewById(R.id.serviceNameLabel)
        var serviceImage: ImageView? = view?.findViewById(R.id.serviceImage)
        var parentLayout: RelativeLayout? = view?.findViewById(R.id.parentLayout)

    }

    companion object {
        // Opens the screen that matches the tapped service's identifier.
        fun navigateToService(servicesListModel: ServicesListModel, servicesListAdapter: ServicesListAdapter, view: View) {
            // Every comparison ignores case and the first match wins, so "Top_Up" opens the top-up
            // flow; a null identifier matches no branch and falls through to the toast.
            if (servicesListModel.identifier.equals("broadcast_sms", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, BroadCastActivity::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("change_limit", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, ChangeLimitActivity::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("packages", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, PackagesActivity::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("top_up", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, SingleUserSelectionActivity::class.java)
                // top_up and core_services are the only branches that add a string extra to the
                // intent.
                intent.putExtra("single_user_selection_for", "user_selection_for_top_up")
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("core_services", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, UsersSelectionActivity::class.java)
                intent.putExtra("user_selection_type", "servicesScreen")
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("change_group", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, ChangeGroupActivity::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("invoice_information", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, InvoiceInformationListActivity::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("change_sim", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, SimSwapActivity::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else if (servicesListModel.identifier.equals("action_history", ignoreCase = true)) {
                val intent = Intent(servicesListAdapter.activity, ActionHistoryActivityNew::class.java)
                servicesListAdapter.activity!!.startActivity(intent)
            } else {
                // Any unmatched identifier shows a short toast built from the adapter's context
                // and a string resource instead of starting a screen.
                Toast.makeText(servicesListAdapter.context, servicesListAdapter.context.resources.getString(R.string.server_stopped_responding_please_try_again), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
