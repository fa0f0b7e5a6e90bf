/*
 * Lists users passed in through the arguments that newInstance builds, or shows a noDataFound view
 * when there are none. onCreateView reads the parcelable users and the selection string, maps each
 * user to a UsersHelperModel, and stores the resulting adapter in the shared AdapterTypeConstant
 * object. onDestroyView clears that shared reference only if it still belongs to this fragment's
 * list. The fragment also registers a NoSingleUsersDataFoundEvents callback with the
 * BakcellRootValues singleton, so a search result can switch between the list and noDataFound. The
 * arguments are cleared once they are read.
 */
package com.es.b2bbakcell.fragments.userfragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.listviewadapters.UserListPagerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.NoSingleUsersDataFoundEvents
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users
import com.es.b2bbakcell.models.helpermodels.UsersHelperModel
import com.es.b2bbakcell.tools.KeyBoardShowHideTool

class UserPagerFragment : Fragment() {

    /**
     * Passed unchanged to the adapter. It stays empty when the argument is missing or null.
     */
    var singleUserSelectionFor = ""

    /**
     * Set only when the host activity implements FragmentToActivityEvents, and null otherwise.
     */
    var eventsListener: FragmentToActivityEvents? = null
    var usersData: ArrayList<Users>? = null
    var rootView: View? = null
    var noDataFoundEvents: NoSingleUsersDataFoundEvents? = null

    /**
     * Copies the listed fields of each Users into a UsersHelperModel, keeping input order. An
     * empty input gives an empty list.
     */
    fun toHelperModels(usersForModel: ArrayList<Users>): ArrayList<UsersHelperModel> {
        val arrayList = ArrayList<UsersHelperModel>()
        for (model in usersForModel) {
            arrayList.add(UsersHelperModel(model.tarif_id, model.group_name, model.corp_acct_code, model.cust_last_name, model.corp_id, model.group_code, model.cust_fst_name, model.msisdn, model.brand_id, model.group_id, model.group_cust_name, model.brand_name, model.corp_crm_cust_name, model.corp_crm_acct_id, model.pic_name, model.group_name_disp))
        }
        return arrayList
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is FragmentToActivityEvents) {
            eventsListener = activity as FragmentToActivityEvents?
        }
    }

    /**
     * Being an object, this holds a single adapter shared by every instance. Each onCreateView
     * that has users overwrites it.
     */
    object AdapterTypeConstant {
        var adapter: UserListPagerAdapter? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_users_pager_layout, container, false)
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        // The selection string is read only when the users key is present, and it falls back to an
        // empty string.
        if (arguments != null && arguments!!.containsKey("singleUsersData")) {
            usersData = arguments
                            ?.getParcelableArrayList<Users>(
                                "singleUsersData"
                            )
            singleUserSelectionFor = arguments
                            ?.getString(
                                "singleUserSelectionFor"
                            )
                    ?: ""
        }
        // A null list and an empty list both lead to noDataFound.
        if (usersData != null) {
            if (usersData!!.size > 0) {
                rootView?.findViewById<ListView>(R.id.usersPagerList)?.visibility = View.VISIBLE
                rootView?.findViewById<RelativeLayout>(R.id.noDataFound)?.visibility = View.GONE
                AdapterTypeConstant.adapter = UserListPagerAdapter(
                        singleUserSelectionFor,
                        context!!,
                        activity!!, R.layout.list_users_pager_layout, toHelperModels(usersData!!)
                )
                rootView?.findViewById<ListView>(R.id.usersPagerList)?.adapter =
                        AdapterTypeConstant.adapter
            } else {
                rootView?.findViewById<ListView>(R.id.usersPagerList)?.visibility = View.GONE
                rootView?.findViewById<RelativeLayout>(R.id.noDataFound)?.visibility = View.VISIBLE
            }
        } else {
            rootView?.findViewById<ListView>(R.id.usersPagerList)?.visibility = View.GONE
            rootView?.findViewById<RelativeLayout>(R.id.noDataFound)?.visibility = View.VISIBLE
        }

        // A new callback is made on each onCreateView. It reads the rootView property when it is
        // called, so it always toggles the views of the latest layout.
        noDataFoundEvents = object : NoSingleUsersDataFoundEvents {
            override fun onSearchUsers(isFound: Boolean) {
                if (isFound) {
                    rootView?.findViewById<ListView>(R.id.usersPagerList)?.visibility = View.VISIBLE
                    rootView?.findViewById<RelativeLayout>(R.id.noDataFound)?.visibility = View.GONE
                } else {
                    rootView?.findViewById<ListView>(R.id.usersPagerList)?.visibility = View.GONE
                    rootView?.findViewById<RelativeLayout>(R.id.noDataFound)?.visibility = View.VISIBLE
                }
            }
        }
        // The !! cannot fail, since noDataFoundEvents was assigned just above.
        BakcellRootValues.Singleton.instance.saveNoDataFoundEvents(noDataFoundEvents!!)

        // The arguments are read once. A later onCreateView on this instance keeps the users
        // already read.
        if (arguments != null) {
            arguments!!.clear()
        }
        return rootView
    }

    override fun onDestroyView() {
        // This is an identity comparison. It clears the shared adapter only if that adapter is the
        // one on this fragment's list, so destroying an older fragment does not drop the adapter a
        // newer one set.
        if (AdapterTypeConstant.adapter === rootView?.findViewById<ListView>(R.id.usersPagerList)?.adapter) {
            AdapterTypeConstant.adapter = null
        }
        super.onDestroyView()
    }


    companion object {
        /**
         * A null usersData is stored under its key as well. onCreateView then finds the key
         * present but gets null back, and shows noDataFound.
         */
        fun newInstance(usersData: ArrayList<Users>?, singleUserSelectionFor: String): UserPagerFragment {
            val b = Bundle()
            b.putParcelableArrayList("singleUsersData", usersData)
            b.putString("singleUserSelectionFor", singleUserSelectionFor)
            val fragment = UserPagerFragment()
            fragment.arguments = b
            return fragment
        }
    }
}
