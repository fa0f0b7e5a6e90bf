/*
 * Shows a list of users filtered by a selection type that arrives in the fragment arguments.
 * newInstance packs the type and the user list into a Bundle. onCreateView reads them, runs
 * buildModelList to keep only the users whose group fits the type, and hands the rows to a
 * UserSelectionListPagerAdapter. The rows and adapter go into the shared AdapterTypeConstant
 * object and the row count goes to UserDataManager, where code outside this fragment can read
 * them. A search callback stored in BakcellRootValues switches between the list and the no-data
 * view, and onDestroyView releases the shared adapter only if this fragment still owns it.
 */
package com.es.b2bbakcell.fragments.userselectionfragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.UserSelectionListPagerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.NoSingleSelectionUsersDataFoundEvents
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users
import com.es.b2bbakcell.models.listviewmodels.UsersSelectionPagerListModel
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager

class UsersSelectionByUsersPagerFragment : Fragment() {
    /**
     * Users read from the arguments; they stay in this field across view re-creation, because the
     * arguments are cleared after the first read.
     */
    private var usersData: ArrayList<Users>? = null
    var activityEvents: FragmentToActivityEvents? = null
    private var rootView: View? = null
    /**
     * Number of rows built on the last view creation, whatever the selection type; 0 when there
     * was no user data.
     */
    private var totalPartPayAndFullPayUsers: Int = 0

    private var noSingleSelectionEvents: NoSingleSelectionUsersDataFoundEvents? = null

    // registers a callback that shows either the list or the no-data view after a search
    private fun registerNoSingleSelectionEvents() {
        // The callback looks up both views through rootView on every call, so it acts on the view
        // from this fragment's latest onCreateView and throws if it runs before any view exists.
        noSingleSelectionEvents = object : NoSingleSelectionUsersDataFoundEvents {
            override fun onSearchUsers(isFound: Boolean) {
                // isFound true shows the list and hides the no-data layout; false does the
                // reverse, so exactly one of the two is visible.
                if (isFound) {
                    rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList).visibility =
                        View.VISIBLE
                    rootView!!.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.GONE
                } else {
                    rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList).visibility =
                        View.GONE
                    rootView!!.findViewById<RelativeLayout>(R.id.noDataFound).visibility =
                        View.VISIBLE
                }
            }
        }

        // Stored in the BakcellRootValues singleton so the callback outlives this method and can
        // be fetched from there.
        BakcellRootValues.Singleton.instance.saveNoSingleSelectionUsersDataFoundEvents(
            noSingleSelectionEvents!!
        )
    }

    // builds the list models for the users whose group matches the selection type
    private fun buildModelList(
        data: ArrayList<Users>?,
        userSelectionType: String
    ): ArrayList<UsersSelectionPagerListModel> {
        var modelList: ArrayList<UsersSelectionPagerListModel> = ArrayList()
        // The type is matched case-insensitively against five known values. Each matching branch
        // keeps only users whose group_name fits its groups, also compared case-insensitively. For
        // example, with the corporate type, users in groups PartPay, fullpay and PaybySub give two
        // rows, and the PaybySub user is dropped.
        if (userSelectionType.equals(
                "user_selection_for_individual_change_limit",
                true
            )
        ) {
            // data is dereferenced with !!, so a null list throws; onCreateView only calls this
            // with a non-empty list.
            if (data!!.size > 0) {
                for (i in 0..data.size - 1) {
                    // In every filtered branch, users whose group_name has no value are skipped
                    // before any other field is read.
                    if (TextCheckerTool.hasValue(data[i].group_name)) {
                        // Missing name parts become empty strings, so a user with first name Ali
                        // and no last name shows as "Ali " with a trailing space, and one with
                        // neither name shows as a single space.
                        val firstName =
                            if (TextCheckerTool.hasValue(data[i].cust_fst_name)) data[i].cust_fst_name!! else ""
                        val lastName =
                            if (TextCheckerTool.hasValue(data[i].cust_last_name)) data[i].cust_last_name!! else ""
                        val msisdn =
                            if (TextCheckerTool.hasValue(data[i].msisdn)) data[i].msisdn!! else ""
                        val groupNameDisp =
                            if (TextCheckerTool.hasValue(data[i].group_name_disp)) data[i].group_name_disp!! else ""
                        // The individual-limit type lists only pay-by-subscriber users and accepts
                        // both the singular and the plural group spelling.
                        if (data[i].group_name.equals("PaybySub", true) || data[i].group_name.equals(
                                "PaybySubs",
                                true
                            )
                        ) {
                            // Every row is created with its last constructor argument false.
                            modelList.add(
                                UsersSelectionPagerListModel(
                                    "$firstName $lastName",
                                    msisdn,
                                    groupNameDisp,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        } else if (userSelectionType.equals(
                "user_selection_for_corporate_change_limit",
                true
            )
        ) {
            if (data!!.size > 0) {
                for (i in 0..data.size - 1) {
                    if (TextCheckerTool.hasValue(data[i].group_name)) {
                        val firstName =
                            if (TextCheckerTool.hasValue(data[i].cust_fst_name)) data[i].cust_fst_name!! else ""
                        val lastName =
                            if (TextCheckerTool.hasValue(data[i].cust_last_name)) data[i].cust_last_name!! else ""
                        val msisdn =
                            if (TextCheckerTool.hasValue(data[i].msisdn)) data[i].msisdn!! else ""
                        val groupNameDisp =
                            if (TextCheckerTool.hasValue(data[i].group_name_disp)) data[i].group_name_disp!! else ""
                        // The corporate-limit type lists PartPay and FullPay users together and
                        // leaves PaybySub users out.
                        if (data[i].group_name.equals(
                                "PartPay",
                                true
                            ) || data[i].group_name.equals(
                                "FullPay",
                                true
                            )
                        ) {
                            modelList.add(
                                UsersSelectionPagerListModel(
                                    "$firstName $lastName",
                                    msisdn,
                                    groupNameDisp,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        } else if (userSelectionType.equals("PartPay", true)) {
            // Keeps only the PartPay group; the FullPay branch below follows the same rule for
            // FullPay.
            if (data!!.size > 0) {
                for (i in 0..data.size - 1) {
                    if (TextCheckerTool.hasValue(data[i].group_name)) {
                        val firstName =
                            if (TextCheckerTool.hasValue(data[i].cust_fst_name)) data[i].cust_fst_name!! else ""
                        val lastName =
                            if (TextCheckerTool.hasValue(data[i].cust_last_name)) data[i].cust_last_name!! else ""
                        val msisdn =
                            if (TextCheckerTool.hasValue(data[i].msisdn)) data[i].msisdn!! else ""
                        val groupNameDisp =
                            if (TextCheckerTool.hasValue(data[i].group_name_disp)) data[i].group_name_disp!! else ""
                        if (data[i].group_name.equals("PartPay", true)) {
                            modelList.add(
                                UsersSelectionPagerListModel(
                                    "$firstName $lastName",
                                    msisdn,
                                    groupNameDisp,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        } else if (userSelectionType.equals("FullPay", true)) {
            if (data!!.size > 0) {
                for (i in 0..data.size - 1) {
                    if (TextCheckerTool.hasValue(data[i].group_name)) {
                        val firstName =
                            if (TextCheckerTool.hasValue(data[i].cust_fst_name)) data[i].cust_fst_name!! else ""
                        val lastName =
                            if (TextCheckerTool.hasValue(data[i].cust_last_name)) data[i].cust_last_name!! else ""
                        val msisdn =
                            if (TextCheckerTool.hasValue(data[i].msisdn)) data[i].msisdn!! else ""
                        val groupNameDisp =
                            if (TextCheckerTool.hasValue(data[i].group_name_disp)) data[i].group_name_disp!! else ""
                        if (data[i].group_name.equals("FullPay", true)) {
                            modelList.add(
                                UsersSelectionPagerListModel(
                                    "$firstName $lastName",
                                    msisdn,
                                    groupNameDisp,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        } else if (userSelectionType.equals("PaybySub", true) || userSelectionType.equals(
                "PaybySubs",
                true
            )
        ) {
            // Same groups as the individual-limit branch, reached when the type names the group
            // itself.
            if (data!!.size > 0) {
                for (i in 0..data.size - 1) {
                    if (TextCheckerTool.hasValue(data[i].group_name)) {
                        val firstName =
                            if (TextCheckerTool.hasValue(data[i].cust_fst_name)) data[i].cust_fst_name!! else ""
                        val lastName =
                            if (TextCheckerTool.hasValue(data[i].cust_last_name)) data[i].cust_last_name!! else ""
                        val msisdn =
                            if (TextCheckerTool.hasValue(data[i].msisdn)) data[i].msisdn!! else ""
                        val groupNameDisp =
                            if (TextCheckerTool.hasValue(data[i].group_name_disp)) data[i].group_name_disp!! else ""
                        if (data[i].group_name.equals(
                                "PaybySub",
                                true
                            ) || data[i].group_name.equals(
                                "PaybySubs",
                                true
                            )
                        ) {
                            modelList.add(
                                UsersSelectionPagerListModel(
                                    "$firstName $lastName",
                                    msisdn,
                                    groupNameDisp,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // Fallback for any other type, including an empty string. Every user becomes a row and
            // group_name is not checked, so users without a group are included too.
            if (data!!.size > 0) {
                for (i in 0..data.size - 1) {
                    val firstName =
                        if (TextCheckerTool.hasValue(data[i].cust_fst_name)) data[i].cust_fst_name!! else ""
                    val lastName =
                        if (TextCheckerTool.hasValue(data[i].cust_last_name)) data[i].cust_last_name!! else ""
                    val msisdn =
                        if (TextCheckerTool.hasValue(data[i].msisdn)) data[i].msisdn!! else ""
                    val groupNameDisp =
                        if (TextCheckerTool.hasValue(data[i].group_name_disp)) data[i].group_name_disp!! else ""
                    modelList.add(
                        UsersSelectionPagerListModel(
                            "$firstName $lastName",
                            msisdn,
                            groupNameDisp,
                            false
                        )
                    )
                }
            }
        }
        // Always a new list, which is empty when nothing matched.
        return modelList
    }

    /**
     * activityEvents stays null when the host activity does not implement
     * FragmentToActivityEvents, so any use of it has to allow for null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }

    }

    /**
     * Stays empty when the arguments lack the key, which sends buildModelList to its keep-everyone
     * branch.
     */
    var userSelectionType: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_users_selection_by_users, container, false)
        rootView = view
        // Registered on every view creation, whether or not there is data.
        registerNoSingleSelectionEvents()
        if (arguments != null && arguments!!.containsKey("userSelectionType")) {
            // A null users list given to newInstance comes back here as null, which leads to the
            // no-data view below.
            usersData = arguments!!.getParcelableArrayList("singleUsersData")
            // Read only while the arguments still hold this key; once cleared, the values
            // already read are kept.
            userSelectionType = arguments!!.getString("userSelectionType")!!
        }
        // Publishes the count from the previous view creation (0 on the first) before it is
        // recomputed; it is written again below once the new count is known.
        UserDataManager.Singleton.instance.totalNumberOfPartPayAndFullPayUsers = (
            totalPartPayAndFullPayUsers
        )
        // A null or empty user list skips the list setup entirely and shows the no-data view.
        if (usersData != null && usersData!!.size > 0) {
            rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList).visibility =
                View.VISIBLE
            rootView!!.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.GONE
            // The rows and adapter go into the shared AdapterTypeConstant object, replacing
            // whatever another instance of this fragment stored there.
            AdapterTypeConstant.modelList = buildModelList(usersData, userSelectionType)
            // Counts rows after filtering: ten users of whom three are PartPay give 3 for the
            // PartPay type.
            totalPartPayAndFullPayUsers = AdapterTypeConstant.modelList.size
            AdapterTypeConstant.adapter =
                UserSelectionListPagerAdapter(
                    this!!.context!!,
                    R.layout.list_users_pager_layout, AdapterTypeConstant.modelList
                )
            // Turns on the ListView's text filtering, which only has an effect if the adapter is
            // Filterable.
            rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList).isTextFilterEnabled =
                true
            rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList).adapter =
                AdapterTypeConstant.adapter
        } else {
            rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList).visibility = View.GONE
            rootView!!.findViewById<RelativeLayout>(R.id.noDataFound).visibility = View.VISIBLE
            // Resets the count so no earlier value survives into the publication below.
            totalPartPayAndFullPayUsers = 0
        }

        // Second publication with the count just computed; this is the value left in
        // UserDataManager once the view is built.
        UserDataManager.Singleton.instance.totalNumberOfPartPayAndFullPayUsers = (
            totalPartPayAndFullPayUsers
        )

        // Lets the list take part in nested scrolling inside a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(
            rootView!!.findViewById<ListView>(R.id.usersSelectionPagerList),
            true
        )

        // Because the arguments are cleared after being read, a later onCreateView on the same
        // instance finds no type key and reuses the fields set here.
        if (arguments != null) {
            arguments!!.clear()
        }
        return view
    }

    override fun onDestroyView() {
        // Identity check: the shared adapter is released only if it is still the one on this
        // fragment's list, so destroying an older page does not clear an adapter that another
        // instance set afterwards.
        if (rootView?.findViewById<ListView>(R.id.usersSelectionPagerList)?.adapter === AdapterTypeConstant.adapter) {
            AdapterTypeConstant.adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Process-wide holder shared by every instance of this fragment; it holds the rows and adapter
     * from the most recent onCreateView that had data.
     */
    object AdapterTypeConstant {
        var adapter: UserSelectionListPagerAdapter? = null
        /**
         * Not cleared in onDestroyView, so it keeps the last built rows after the adapter is
         * released.
         */
        var modelList: ArrayList<UsersSelectionPagerListModel> = ArrayList()
    }

    companion object {
        /**
         * users may be null; it is stored as given and read back in onCreateView, where a null or
         * empty list shows the no-data view.
         */
        fun newInstance(userSelectionType: String, users: ArrayList<Users>?) =
            UsersSelectionByUsersPagerFragment().apply {
                arguments = Bundle().apply {
                    putString("userSelectionType", userSelectionType)
                    putParcelableArrayList("singleUsersData", users)
                }
            }
    }
}
