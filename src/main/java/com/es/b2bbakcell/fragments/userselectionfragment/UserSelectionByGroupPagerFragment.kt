/*
 * Shows the users in a GroupData as an expandable list of groups with their members, filtered by a
 * selection-type string. onCreateView reads both values from the arguments and registers a no-data
 * listener with the BakcellRootValues singleton. When there is at least one group, it rebuilds the
 * group list with populateUserGroupList and attaches a new adapter to it. The list and the adapter
 * live in AdapterTypeConstant, a single object shared by every instance of this fragment, so the
 * instance that most recently created its view decides what they hold. The saved listener switches
 * between the list and the no-data layout whenever onSearchUsers is called on it, and
 * onDestroyView releases the shared adapter only while this fragment's list still shows it.
 */
package com.es.b2bbakcell.fragments.userselectionfragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.expandablelistviewadpters.UserSelectionGroupsExpandableListPagerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.NoGroupSelectionUsersDataFoundEvents
import com.es.b2bbakcell.models.expandablelistviewmodels.UserSelectionGroupChildListModel
import com.es.b2bbakcell.models.expandablelistviewmodels.UserSelectionGroupsListModel
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.UsersGroupData
import com.es.b2bbakcell.tools.TextCheckerTool

class UserSelectionByGroupPagerFragment : Fragment() {

    /**
     * Set in onCreateView and read by the no-data listener, so the listener can reach this
     * fragment's views after creation; it is null before the first onCreateView.
     */
    private var rootView: View? = null
    /**
     * Stays null when the hosting activity does not implement FragmentToActivityEvents.
     */
    private var activityEvents: FragmentToActivityEvents? = null
    /**
     * Filled from the "groupData" argument; it stays null when that argument is absent, which
     * leads onCreateView to the no-data layout.
     */
    private var groupData: GroupData? = null
    /**
     * Starts empty, and an empty type matches none of the named branches in populateUserGroupList,
     * so it falls through to the unfiltered branch.
     */
    private var userSelectionType: String = ""
    private var noDataListener: NoGroupSelectionUsersDataFoundEvents? = null

    /**
     * Being a Kotlin object, this holder has exactly one instance for the whole process, shared by
     * all fragments of this class, so each page overwrites what the previous page stored.
     */
    object AdapterTypeConstant {
        /**
         * Replaced by a fresh list at the start of every populateUserGroupList call, so an adapter
         * built earlier keeps a reference to the older list.
         */
        var userGroupList = ArrayList<UserSelectionGroupsListModel>()
        var adapter: UserSelectionGroupsExpandableListPagerAdapter? = null
    }


    /**
     * Rebuilds the shared group list from the server data. It picks one of six branches by
     * selectionType, compared case-insensitively. Each branch walks every group and every user,
     * shows each user as "first last" with the msisdn as the number, and puts "" in place of any
     * missing field. A user is kept only if its group_name passes the branch's filter. For
     * example, with "fullpay", a group holding one FullPay user and one PartPay user yields one
     * child, and a group holding only PartPay users is dropped. Every group's usersData must be
     * non-null, or the !! throws.
     */
    fun populateUserGroupList(usersGroupData: ArrayList<UsersGroupData>, selectionType: String) {
        AdapterTypeConstant.userGroupList = ArrayList()
        // Individual change limit keeps only users whose group_name is PaybySub or PaybySubs.
        if (selectionType.equals("user_selection_for_individual_change_limit", ignoreCase = true)) {
            for (i in usersGroupData.indices) {

                val userUsersGroupList = ArrayList<UserSelectionGroupChildListModel>()

                // The !! throws a NullPointerException for any group whose usersData is null,
                // aborting the whole rebuild part-way.
                for (j in usersGroupData[i].usersData!!.indices) {
                    // A missing first name still leaves the separating space, so first null and
                    // last "Smith" displays as " Smith", and both missing displays as " ".
                    val customerName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_fst_name)) {
                        usersGroupData[i].usersData!![j].cust_fst_name!!
                    } else ""

                    val customerLastName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_last_name)) {
                        usersGroupData[i].usersData!![j].cust_last_name!!
                    } else ""


                    val customerNumber = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].msisdn)) {
                        usersGroupData[i].usersData!![j].msisdn!!
                    } else ""


                    val groupNameStr = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].group_name)) {
                        usersGroupData[i].usersData!![j].group_name!!
                    } else ""

                    // The comparison ignores case, so "paybysub" and "PAYBYSUBS" also pass.
                    if (groupNameStr.equals("PaybySub", ignoreCase = true) || groupNameStr.equals("PaybySubs", ignoreCase = true)) {
                        userUsersGroupList.add(UserSelectionGroupChildListModel("$customerName $customerLastName", customerNumber, false))
                    }
                }


                // This is the group's own name, distinct from the per-user group_name used for
                // filtering above.
                val groupName = if (TextCheckerTool.hasValue(usersGroupData[i].groupName)) {
                    usersGroupData[i].groupName!!
                } else ""


                // Groups with no matching user are left out, so the list never shows an empty
                // header in this branch.
                if (userUsersGroupList.size > 0) {
                    val userGroupChildListModel = UserSelectionGroupsListModel(groupName, userUsersGroupList)
                    AdapterTypeConstant.userGroupList.add(userGroupChildListModel)
                }

            }
        } else if (selectionType.equals("user_selection_for_corporate_change_limit", ignoreCase = true)) {

            for (i in usersGroupData.indices) {
                val userUsersGroupList = ArrayList<UserSelectionGroupChildListModel>()

                for (j in usersGroupData[i].usersData!!.indices) {
                    val customerName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_fst_name)) {
                        usersGroupData[i].usersData!![j].cust_fst_name!!
                    } else ""

                    val customerLastName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_last_name)) {
                        usersGroupData[i].usersData!![j].cust_last_name!!
                    } else ""


                    val customerNumber = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].msisdn)) {
                        usersGroupData[i].usersData!![j].msisdn!!
                    } else ""


                    val groupNameStr = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].group_name)) {
                        usersGroupData[i].usersData!![j].group_name!!
                    } else ""

                    if (groupNameStr.equals("PartPay", ignoreCase = true) || groupNameStr.equals("FullPay", ignoreCase = true)) {
                        userUsersGroupList.add(UserSelectionGroupChildListModel("$customerName $customerLastName", customerNumber, false))
                    }
                }


                val groupName = if (TextCheckerTool.hasValue(usersGroupData[i].groupName)) {
                    usersGroupData[i].groupName!!
                } else ""


                if (userUsersGroupList.size > 0) {
                    val userGroupChildListModel = UserSelectionGroupsListModel(groupName, userUsersGroupList)
                    AdapterTypeConstant.userGroupList.add(userGroupChildListModel)
                }

            }
        } else if (selectionType.equals("PartPay", ignoreCase = true)) {

            for (i in usersGroupData.indices) {
                val userUsersGroupList = ArrayList<UserSelectionGroupChildListModel>()

                for (j in usersGroupData[i].usersData!!.indices) {
                    val customerName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_fst_name)) {
                        usersGroupData[i].usersData!![j].cust_fst_name!!
                    } else ""

                    val customerLastName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_last_name)) {
                        usersGroupData[i].usersData!![j].cust_last_name!!
                    } else ""


                    val customerNumber = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].msisdn)) {
                        usersGroupData[i].usersData!![j].msisdn!!
                    } else ""


                    val groupNameStr = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].group_name)) {
                        usersGroupData[i].usersData!![j].group_name!!
                    } else ""

                    if (groupNameStr.equals("PartPay", ignoreCase = true)) {
                        userUsersGroupList.add(UserSelectionGroupChildListModel("$customerName $customerLastName", customerNumber, false))
                    }
                }


                val groupName = if (TextCheckerTool.hasValue(usersGroupData[i].groupName)) {
                    usersGroupData[i].groupName!!
                } else ""


                if (userUsersGroupList.size > 0) {
                    val userGroupChildListModel = UserSelectionGroupsListModel(groupName, userUsersGroupList)
                    AdapterTypeConstant.userGroupList.add(userGroupChildListModel)
                }

            }
        } else if (selectionType.equals("FullPay", ignoreCase = true)) {

            for (i in usersGroupData.indices) {
                val userUsersGroupList = ArrayList<UserSelectionGroupChildListModel>()

                for (j in usersGroupData[i].usersData!!.indices) {
                    val customerName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_fst_name)) {
                        usersGroupData[i].usersData!![j].cust_fst_name!!
                    } else ""

                    val customerLastName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_last_name)) {
                        usersGroupData[i].usersData!![j].cust_last_name!!
                    } else ""


                    val customerNumber = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].msisdn)) {
                        usersGroupData[i].usersData!![j].msisdn!!
                    } else ""


                    val groupNameStr = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].group_name)) {
                        usersGroupData[i].usersData!![j].group_name!!
                    } else ""

                    if (groupNameStr.equals("FullPay", ignoreCase = true)) {
                        userUsersGroupList.add(UserSelectionGroupChildListModel("$customerName $customerLastName", customerNumber, false))
                    }
                }


                val groupName = if (TextCheckerTool.hasValue(usersGroupData[i].groupName)) {
                    usersGroupData[i].groupName!!
                } else ""


                if (userUsersGroupList.size > 0) {
                    val userGroupChildListModel = UserSelectionGroupsListModel(groupName, userUsersGroupList)
                    AdapterTypeConstant.userGroupList.add(userGroupChildListModel)
                }

            }
        } else if (selectionType.equals("PaybySub", ignoreCase = true) || selectionType.equals("PaybySubs", ignoreCase = true)) {

            for (i in usersGroupData.indices) {
                val userUsersGroupList = ArrayList<UserSelectionGroupChildListModel>()

                for (j in usersGroupData[i].usersData!!.indices) {
                    val customerName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_fst_name)) {
                        usersGroupData[i].usersData!![j].cust_fst_name!!
                    } else ""

                    val customerLastName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_last_name)) {
                        usersGroupData[i].usersData!![j].cust_last_name!!
                    } else ""


                    val customerNumber = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].msisdn)) {
                        usersGroupData[i].usersData!![j].msisdn!!
                    } else ""


                    val groupNameStr = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].group_name)) {
                        usersGroupData[i].usersData!![j].group_name!!
                    } else ""

                    if (groupNameStr.equals("PaybySub", ignoreCase = true) || groupNameStr.equals("PaybySubs", ignoreCase = true)) {
                        userUsersGroupList.add(UserSelectionGroupChildListModel("$customerName $customerLastName", customerNumber, false))
                    }
                }


                val groupName = if (TextCheckerTool.hasValue(usersGroupData[i].groupName)) {
                    usersGroupData[i].groupName!!
                } else ""


                if (userUsersGroupList.size > 0) {
                    val userGroupChildListModel = UserSelectionGroupsListModel(groupName, userUsersGroupList)
                    AdapterTypeConstant.userGroupList.add(userGroupChildListModel)
                }

            }
        } else {
            for (i in usersGroupData.indices) {

                val userUsersGroupList = ArrayList<UserSelectionGroupChildListModel>()

                for (j in usersGroupData[i].usersData!!.indices) {
                    val customerName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_fst_name)) {
                        usersGroupData[i].usersData!![j].cust_fst_name!!
                    } else ""

                    val customerLastName = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].cust_last_name)) {
                        usersGroupData[i].usersData!![j].cust_last_name!!
                    } else ""


                    val customerNumber = if (TextCheckerTool.hasValue(usersGroupData[i].usersData!![j].msisdn)) {
                        usersGroupData[i].usersData!![j].msisdn!!
                    } else ""

                    // Unlike the other branches, group_name is never read here, so users with any
                    // or no group_name are included.
                    userUsersGroupList.add(UserSelectionGroupChildListModel("$customerName $customerLastName", customerNumber, false))
                }


                val groupName = if (TextCheckerTool.hasValue(usersGroupData[i].groupName)) {
                    usersGroupData[i].groupName!!
                } else ""


                // Added even when the group has zero users, which yields a header with no
                // children.
                val userGroupChildListModel = UserSelectionGroupsListModel(groupName, userUsersGroupList)
                AdapterTypeConstant.userGroupList.add(userGroupChildListModel)
            }
        }
    }

    /**
     * Builds a listener that shows either the group list or the no-data layout and stores it in
     * the BakcellRootValues singleton. Each call replaces this fragment's previous listener. The
     * callback dereferences rootView with !!, so it may only fire after onCreateView has set
     * rootView.
     */
    fun setupNoDataListener() {
        noDataListener = object : NoGroupSelectionUsersDataFoundEvents {
            override fun onSearchUsers(isFound: Boolean) {
                // True shows the list and hides the no-data layout; false does the reverse.
                if (isFound) {
                    rootView!!.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList).visibility = View.VISIBLE
                    rootView!!.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.GONE
                } else {
                    rootView!!.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList).visibility = View.GONE
                    rootView!!.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.VISIBLE
                }
            }
        }

        BakcellRootValues.Singleton.getInstance().saveNoGroupSelectionUsersDataFoundEvents(noDataListener!!)
    }


    /**
     * The checked cast means a host that does not implement FragmentToActivityEvents is accepted
     * and simply leaves activityEvents null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        /*validate the activity events before initializing*/
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }


    /**
     * Inflates the layout, reads the arguments once, registers the no-data listener, then picks
     * between the list and the no-data layout before clearing the arguments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_users_selection_by_group, container, false)
        rootView = view

        // Values are read only while the arguments still hold userSelectionType; once cleared,
        // the values already read are kept.
        if (arguments != null && requireArguments().containsKey("userSelectionType")) {
            // getParcelable returns null when the key holds null, as newInstance stores when given
            // null data, and that leads to the no-data layout below.
            groupData = requireArguments().getParcelable("groupData")
            // The !! throws if the key is present with a null value, but newInstance always stores
            // a non-null string under this key.
            userSelectionType = requireArguments().getString("userSelectionType")!!
        }
        // The listener is registered whether or not there is data, so a later search result can
        // still reveal the list.
        setupNoDataListener()
        // The test counts the raw groups before filtering, so a type that filters every group out
        // still shows the list view, now with no rows, instead of the no-data layout.
        if (groupData != null && groupData!!.usersGroupData != null && groupData!!.usersGroupData!!.size > 0) {
            view.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.GONE
            view.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList).visibility = View.VISIBLE
            // The list must be rebuilt before the adapter is created, because the adapter is
            // handed the list reference that is current at that moment.
            populateUserGroupList(groupData!!.usersGroupData!!, userSelectionType)
            AdapterTypeConstant.adapter = UserSelectionGroupsExpandableListPagerAdapter(requireContext(), requireActivity(), AdapterTypeConstant.userGroupList)

            // The adapter is also kept in the shared holder, which onDestroyView compares against
            // to decide whether to release it.
            view.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList).setAdapter(AdapterTypeConstant.adapter)
        } else {
            view.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.VISIBLE
            view.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList).visibility = View.GONE
        }
        // Applied in both branches so the list takes part in nested scrolling inside its parent.
        ViewCompat.setNestedScrollingEnabled(view.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList), true)

        // After clearing, a view recreated on this same instance reuses the fields already read. A
        // new instance built from these now-empty arguments would find neither key and show the
        // no-data layout.
        if (arguments != null) {
            arguments!!.clear()
        }
        return view
    }

    /**
     * Compares by reference, so destroying one page's view does not null an adapter stored by
     * another page that created its view later.
     */
    override fun onDestroyView() {
        if (rootView?.findViewById<ExpandableListView>(R.id.usersSelectionGroupsPagerList)?.expandableListAdapter === AdapterTypeConstant.adapter) {
            AdapterTypeConstant.adapter = null
        }
        super.onDestroyView()
    }


    companion object {
        /**
         * Method to instantiate the fragment [UserSelectionByGroupPagerFragment].
         * @param userSelectionType string. user selection radio button type.
         * @param groupUsersData parcelable object. Group users list.
         * @return A new instance of fragment [UserSelectionByGroupPagerFragment].
         */
        fun newInstance(userSelectionType: String, groupUsersData: GroupData?): UserSelectionByGroupPagerFragment {
            // The keys written here must match the ones onCreateView reads; a null groupUsersData
            // is stored as-is and produces the no-data layout.
            val args = Bundle()
            args.putString("userSelectionType", userSelectionType)
            args.putParcelable("groupData", groupUsersData)
            val fragment = UserSelectionByGroupPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
