/*
 * Shows the list of service entries on a screen, built from a shared menu list. onCreateView reads
 * the menu from HorizontalMenuItemsUtility.Singleton.getInstance() and switches between the list
 * and the noDataFound view. When the menu has entries, it passes them through createServicesList
 * to get the rows. createServicesList gives each known identifier its drawable. The resulting list
 * is held in services and handed to a ServicesListAdapter that the ListView uses.
 */
package com.es.b2bbakcell.fragments.servicefragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.ServicesListAdapter
import com.es.b2bbakcell.models.horizontalmenuitemmodels.HorizontalMenuItemsUtility
import com.es.b2bbakcell.models.horizontalmenuitemmodels.ServicesMenuModel
import com.es.b2bbakcell.models.listviewmodels.ServicesListModel
import com.es.b2bbakcell.tools.KeyBoardShowHideTool

import java.util.ArrayList

class ServicesFragment : Fragment() {
    /**
     * Rows currently bound to the adapter. A new list replaces them each time the view is created.
     */
    var services: ArrayList<ServicesListModel> = ArrayList()
    var adapter: ServicesListAdapter? = null
    /**
     * Builds one row per menu entry whose identifier matches one of nine fixed keys, ignoring
     * case. Entries with any other identifier, or a null one, are skipped, while order and
     * duplicates are kept. For example, a menu of top_up, an unknown key and PACKAGES yields two
     * rows: top_up with topup and PACKAGES with packagesimage, each keeping its identifier as
     * given.
     */
    fun createServicesList(servicesHorizontalMenu: ArrayList<ServicesMenuModel>): ArrayList<ServicesListModel> {
        // A fresh local list that shadows the services field; the field is not touched here.
        val services: ArrayList<ServicesListModel> = ArrayList()
        if (servicesHorizontalMenu.size > 0) {
            for (y in 0 until servicesHorizontalMenu.size) {
                // equals with ignoreCase true on a nullable identifier returns false for null, so
                // the identifier!! below only runs after a match.
                if (servicesHorizontalMenu.get(y).identifier.equals(
                        "packages",
                        true
                    )
                ) {
                    // title!! throws if a matched entry has no title.
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.packagesimage
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "action_history",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.actionhistory
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "broadcast_sms",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.broadcastsms
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "change_group",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.changegroup
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "change_limit",
                        true
                    )
                ) {
                    // change_limit is shown with the changepaymentrelation drawable.
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.changepaymentrelation
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "invoice_information",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.invoiceinfo
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "top_up",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.topup
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "core_services",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.coreservices
                        )
                    )
                } else if (servicesHorizontalMenu.get(y).identifier.equals(
                        "change_sim",
                        true
                    )
                ) {
                    services.add(
                        ServicesListModel(
                            servicesHorizontalMenu.get(y).identifier!!,
                            servicesHorizontalMenu.get(y).title!!,
                            R.drawable.changesim
                        )
                    )
                }
            }
        }
        // An empty menu gives an empty list.
        return services
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_services, container, false)
        // activity!! throws if the fragment is not attached when the view is created.
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        val servicesHorizontalMenu = HorizontalMenuItemsUtility.Singleton.getInstance().servicesMenuModel
        // A null or empty menu shows noDataFound and hides the list. The choice depends on the
        // menu size, not on how many rows createServicesList keeps, so a menu whose identifiers
        // are all unknown shows an empty list instead.
        if (servicesHorizontalMenu != null) {
            if (servicesHorizontalMenu.size > 0) {
                view.findViewById<View>(R.id.noDataFound).visibility = View.GONE
                view.findViewById<ListView>(R.id.servicesList).visibility = View.VISIBLE
                // Empties the list object held before, then points the field at the newly built
                // one.
                services.clear()
                services = createServicesList(servicesHorizontalMenu)
                // context!! and activity!! throw if the fragment is detached at this point.
                adapter = ServicesListAdapter(
                    context!!,
                    activity!!,
                    R.layout.list_services_layout,
                    services
                )
                // The adapter is set only on this branch; the other two branches leave the
                // ListView without one.
                view.findViewById<ListView>(R.id.servicesList).adapter = adapter
            } else {
                view.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                view.findViewById<ListView>(R.id.servicesList).visibility = View.GONE
            }
        } else {
            view.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            view.findViewById<ListView>(R.id.servicesList).visibility = View.GONE
        }

        return view
    }
}
