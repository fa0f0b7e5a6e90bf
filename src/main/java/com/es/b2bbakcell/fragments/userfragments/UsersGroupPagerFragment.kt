/*
 * Shows user groups in an expandable list, each group opening to its users, built from a GroupData
 * parcelable in the fragment arguments; a no-data panel replaces the list when that data is null
 * or empty. onCreateView reads the arguments, registers a search callback with the
 * BakcellRootValues singleton, turns the groups into list models through populateGroups, and
 * publishes the resulting adapter in the shared AdapterTypeConstant object. The callback and
 * onCreateView both switch between the same two views, list and no-data panel, which are never
 * visible together. onDestroyView releases the shared adapter only when this fragment's list still
 * holds it.
 */
package com.es.b2bbakcell.fragments.userfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.expandablelistviewadpters.UserGroupsExpandableListPagerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.NoGroupUsersDataFoundEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.UserGroupsChildListModel
import com.es.b2bbakcell.models.expandablelistviewmodels.UserGroupsListModel
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.UsersGroupData
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.TextCheckerTool

class UsersGroupPagerFragment : Fragment() {
    private lateinit var rootView: View
    private var groupData: GroupData? = null
    /**
     * Stays empty unless the arguments carry the key, and is handed to the adapter unchanged.
     */
    private var singleUserSelection: String = ""
    private lateinit var noGroupUsersEvents: NoGroupUsersDataFoundEvents
    private lateinit var userGroups: ArrayList<UserGroupsListModel>
    /**
     * One slot shared by every instance of this fragment, so the most recent fragment with data
     * overwrites the adapter set by an earlier one.
     */
    object AdapterTypeConstant {
        var adapter: UserGroupsExpandableListPagerAdapter? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_users_group_pager_layout, container, false)
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        if (arguments != null && arguments!!.containsKey("singleUserSelectionFor")) {
            groupData = arguments!!.getParcelable("groupData")
            // Read only while the key is present; once the arguments are cleared, the values
            // already read are kept.
            singleUserSelection = arguments!!.getString("singleUserSelectionFor")!!
        }
        // Registered before the data checks, so the search callback can switch the views even when
        // the fragment opened on the no-data panel.
        registerNoGroupEvents()
        // A null GroupData, a null group list and an empty group list all end in the same no-data
        // state.
        if (groupData != null) {
            if (groupData!!.usersGroupData != null) {
                if (groupData!!.usersGroupData!!.size > 0) {
                    rootView.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.GONE
                    rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).visibility = View.VISIBLE
                    populateGroups(groupData!!.usersGroupData!!)
                    // Must follow populateGroups, because userGroups is lateinit and only assigned
                    // there; reading it earlier would throw.
                    AdapterTypeConstant.adapter = UserGroupsExpandableListPagerAdapter(singleUserSelection ,
                        context!!, activity!!, userGroups)
                    rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1)
                        .setAdapter(AdapterTypeConstant.adapter)
                } else {
                    rootView.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.VISIBLE
                    rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).visibility =
                        View.GONE
                }
            } else {
                rootView.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.VISIBLE
                rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).visibility =
                    View.GONE
            }
        } else {
            rootView.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.VISIBLE
            rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).visibility =
                View.GONE
        }
        // After clearing, a later onCreateView finds no key and keeps the groupData and
        // singleUserSelection already read.
        if (arguments != null) {
            arguments!!.clear()
        }
        return rootView
    }

    override fun onDestroyView() {
        // Compared by identity, so an adapter published by another instance is left in place; only
        // the one this list shows is dropped.
        if (AdapterTypeConstant.adapter === rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).expandableListAdapter) {
            AdapterTypeConstant.adapter = null
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Always stores the selection key, so fragments made here pass the key check in
         * onCreateView even when groupUsersData is null.
         */
        fun newInstance(groupUsersData: GroupData?, singleUserSelectionFor: String): UsersGroupPagerFragment {
            val usersGroupFragmentPager = UsersGroupPagerFragment()
            val bundle = Bundle()
            bundle.putParcelable("groupData", groupUsersData)
            bundle.putString("singleUserSelectionFor", singleUserSelectionFor)
            usersGroupFragmentPager.arguments = bundle
            return usersGroupFragmentPager
        }
    }


    /**
     * The callback shows the list on true and the no-data panel on false, using this fragment's
     * rootView.
     */
    private fun registerNoGroupEvents() {
        noGroupUsersEvents = object : NoGroupUsersDataFoundEvents {
            override fun onSearchUsers(isFound: Boolean) {
                if (isFound) {
                    rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).visibility =
                        View.VISIBLE
                    rootView.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.GONE
                } else {
                    rootView.findViewById<ExpandableListView>(R.id.usersGroupsPagerList1).visibility =
                        View.GONE
                    rootView.findViewById<RelativeLayout>(R.id.noDataFound).visibility =
                        View.VISIBLE
                }

            }

        }
        val instance = BakcellRootValues.Singleton.instance
        instance.saveNoGroupUsersDataFoundEvents(noGroupUsersEvents)
    }

    /**
     * Builds one group model per entry, in input order. Each group's usersData must be non-null,
     * or the !! throws.
     */
    private fun populateGroups(usersGroupData: ArrayList<UsersGroupData>) {
        userGroups = ArrayList()
        val size = usersGroupData.size
        if (size > 0) {
            var i1 = 0
            while (i1 < size) {
                val users = ArrayList<UserGroupsChildListModel>()
                val sz = usersGroupData[i1].usersData!!.size
                if (sz > 0) {
                    var i = 0
                    while (i < sz) {
                        val name = StringBuilder()
                        // A missing first or last name becomes empty but the space stays, so first
                        // name "Ali" with no last name gives "Ali ", and both missing give " ".
                        name.append(if (TextCheckerTool.hasValue(usersGroupData[i1].usersData!![i].cust_fst_name)) usersGroupData[i1].usersData!![i].cust_fst_name!! else "")
                        name.append(" ")
                        name.append(if (TextCheckerTool.hasValue(usersGroupData[i1].usersData!![i].cust_last_name)) usersGroupData[i1].usersData!![i].cust_last_name!! else "")
                        // A missing msisdn becomes "", so the !! below never sees null.
                        val msisdn = if (TextCheckerTool.hasValue(usersGroupData[i1].usersData!![i].msisdn)) usersGroupData[i1].usersData!![i].msisdn else ""
                        users.add(UserGroupsChildListModel(name.toString(), msisdn!!))
                        i++
                    }
                }
                // A group with no users is still added, with an empty child list, and a missing
                // group name becomes "".
                userGroups.add(
                    UserGroupsListModel(
                        if (TextCheckerTool.hasValue(usersGroupData[i1].groupName)) usersGroupData[i1].groupName!! else "", users
                    )
                )
                i1++
            }
        }
    }
}
