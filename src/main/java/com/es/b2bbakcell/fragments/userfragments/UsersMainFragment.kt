/*
 * Shows a screen with two tabs, one for single users and one for groups, backed by a pager and a
 * search field. When the view is created, it reuses the users and group data cached in
 * UserDataManager if the shared success flag in BakcellRootValues is set. Otherwise it requests
 * that data asynchronously using the login msisdn and customer id. Each request outcome either
 * rebuilds the pager with the returned data or with an empty list and null group, or logs out on
 * result code "7". The tab listener keeps the two tab flags in step with the pager page, and the
 * search watcher reads those flags to decide which pager fragment's adapter filter receives the
 * typed text.
 */
package com.es.b2bbakcell.fragments.userfragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.viewpageradapters.UsersPagerAdapter
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.UserDataModel
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.userswebservices.UsersDataWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.pagerwidgets.BackcellViewPager
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder

class UsersMainFragment : Fragment() {

    /**
     * Kept mutually exclusive by setupTabs and onTabSelected; search filtering only runs when
     * exactly one of the two flags is true.
     */
    var isSingleUsersTab: Boolean = false
    var isGroupsTab: Boolean = false
    /**
     * Holds the values last handed to setupPager, taken either from the UserDataManager cache or
     * from the web service response.
     */
    private var users: ArrayList<Users>? = null
    private var groupData: GroupData? = null
    private var userDataModel: UserDataModel? = null

    /**
     * Used only as the tag argument for BakcellLogger calls.
     */
    private val singleUsersTag = "singleUsers"
    private val logTag = "UsersMainFragment"


    /**
     * Hides the soft keyboard for the given fragment's hosting activity; the !! throws if the
     * fragment is not attached.
     */
    private fun hideKeyboardOnClick(usersMainFragment: UsersMainFragment, view: View) {
        KeyBoardShowHideTool.hideKeyboard(usersMainFragment.activity!!)
    }

    /**
     * Every callback first returns early if the activity is gone or finishing, because the later
     * context!! and activity!! calls would otherwise throw. Each error path resets the fields and
     * sets isUsersDataSuccess to false without writing to UserDataManager, so the next
     * onCreateView requests the data again.
     */
    private fun requestUsersData(view: View, userName: String, CustomerId: String) {

        UsersDataWebService.newInstance(activity!!, RequestIds.USERS_DATA_SERVICE_ID).execute(userName,
                CustomerId, object : EaseCallbacks<String> {
            // Transport-level error: the pager shows empty tabs and a generic API failure dialog
            // appears.
            override fun onError(request: EaseRequest<String>, e: EaseException) {

                if (activity == null || activity!!.isFinishing) {
                    return
                }
                BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                users = ArrayList()
                groupData = null
                setupPager(view, users, groupData)
                BakcellLogger.logE(singleUsersTag, "onError:::$e", logTag, "requestUsersData")
                BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity == null || activity!!.isFinishing) {
                    return
                }
                // These nested checks make sure the response and its result code are present
                // before the comparison, so a null response falls through to the generic error
                // handling below.
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null) {
                            if (TextCheckerTool.hasValue(response.resultCode)) {
                                // Result code "7", compared case-insensitively, logs the user out
                                // and returns without touching the pager or the flags.
                                if (response.resultCode.equals("7", true)) {

                                    LogOutHelperTool.logOut(context!!, activity!!, false)
                                    return
                                }
                            }
                        }
                    }
                }


                BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                users = ArrayList()
                groupData = null
                setupPager(view, users, groupData)
                // Shows the server's description under the error title when there is one, and the
                // generic failure dialog otherwise.
                if (TextCheckerTool.hasValue(response?.description)) {
                    BakcellLogger.logE(singleUsersTag, "onFailure:::" + response?.description, logTag, "requestUsersData")
                    val message = getString(R.string.bakcell_error_title)
                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, message, response?.description
                            ?: "")
                } else {
                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                }
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity == null || activity!!.isFinishing) {
                    return
                }
                BakcellLogger.logE(singleUsersTag, "onSuccess", logTag, "requestUsersData")
                // A missing or empty result code is handled by the else branch below, in the same
                // way as a failure.
                if (TextCheckerTool.hasValue(response!!.resultCode)) {

                    // Only "00" counts as success; any other code clears the pager and shows the
                    // server message.
                    if (!response.resultCode.equals("00", true)) {
                        if (activity == null || activity!!.isFinishing) {
                            return
                        }
                        BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                        users = ArrayList()
                        groupData = null
                        setupPager(view, users, groupData)
                        if (TextCheckerTool.hasValue(response.description)) {
                            val message = getString(R.string.bakcell_error_title)
                            BakcellPopUpDialog.showMessageDialog(context!!, activity!!, message, response.description
                                    ?: "")
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                        return
                    }


                    val gsonBuilder = GsonBuilder().serializeNulls()
                    val gson = gsonBuilder.create()
                    // The response data is turned into a string and parsed as JSON into
                    // UserDataModel.
                    userDataModel = gson.fromJson(response.data.toString(),
                            UserDataModel::class.java)
                    if (userDataModel != null) {

                        // A model with neither users nor group data is treated as unsuccessful:
                        // the flag is set to false and nothing is cached, so a later visit
                        // requests the data again.
                        if (userDataModel!!.users == null && userDataModel!!.groupData == null) {
                            users = ArrayList()
                            BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                        } else {
                            // Stores both parts in UserDataManager even if one of them is null,
                            // and sets the flag to true so that onCreateView can reuse them next
                            // time without a network call.
                            users = userDataModel!!.users
                            UserDataManager.Singleton.getInstance().usersData = users

                            groupData = userDataModel!!.groupData
                            UserDataManager.Singleton.getInstance().groupUsersData = groupData

                            BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = true
                        }
                        setupPager(view, users, groupData)
                    } else {
                        users = ArrayList()
                        groupData = null
                        setupPager(view, users, groupData)
                    }
                } else {

                    if (activity == null || activity!!.isFinishing) {
                        return
                    }
                    BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                    users = ArrayList()
                    groupData = null
                    setupPager(view, users, groupData)
                    if (TextCheckerTool.hasValue(response.description)) {
                        val message = getString(R.string.bakcell_error_title)
                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, message, response.description
                                ?: "")
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                    }
                }
            }
        })
    }

    /**
     * Tab order matters: the single users tab takes position 0 and the groups tab takes position
     * 1, matching the pager pages and the check in onTabSelected.
     */
    private fun setupTabs(view: View) {
        view.findViewById<TabLayout>(R.id.tabLayout).addTab(view.findViewById<TabLayout>(R.id.tabLayout).newTab()
                .setText(context!!.resources.getString(R.string.users_single_tab_label)))
        view.findViewById<TabLayout>(R.id.tabLayout).addTab(view.findViewById<TabLayout>(R.id.tabLayout).newTab()
                .setText(context!!.resources.getString(R.string.users_group_tab_label)))
        // The flags are set here directly because the selection listener is only registered after
        // this method returns, so it does not run for the initial tab.
        isSingleUsersTab = true
        isGroupsTab = false
        // Add a right margin to every tab
        for (i in 0 until view.findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            // The TabLayout's first child is the strip that holds the tab views; each tab gets a
            // right margin of 15dp converted to pixels, for example 30 px at density 2.0.
            val tabStrip = view.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
            val tabView = tabStrip.getChildAt(i)

            val p = tabView.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, (15 * resources.displayMetrics.density).toInt(), 0)
            // The margin change only takes effect once a new layout is requested.
            tabView.requestLayout()
        }
    }

    /**
     * Replaces any previous adapter with a new one on every call; fragmentManager!! requires the
     * fragment to still be attached.
     */
    private fun setupPager(view: View, usersData: ArrayList<Users>?, groupData: GroupData?) {
        view.findViewById<(BackcellViewPager)>(R.id.fragmentPager).adapter = UsersPagerAdapter(fragmentManager!!, usersData, groupData, "user_selection_for_user_info")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_users, container, false)


        // Clears any keyboard left open from the previous screen.
        KeyBoardShowHideTool.hideKeyboard(activity!!)

        // With nothing cached, the data is fetched only when login data has both an msisdn and a
        // customer id; otherwise a short toast reports that customer data is missing.
        if (UserDataManager.Singleton.getInstance().usersData == null &&
                UserDataManager.Singleton.getInstance().groupUsersData == null) {
            if (UserDataManager.Singleton.getInstance().loginData != null) {

                if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn) &&
                        TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.customer_id)) {
                    requestUsersData(view, UserDataManager.Singleton.getInstance().loginData!!.msisdn!!,
                            UserDataManager.Singleton.getInstance().loginData!!.customer_id!!)
                } else {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }

        } else {
            // At least one cached value exists here; the same fetch-or-toast fallback is kept in
            // case both turn out to be null.
            users = UserDataManager.Singleton.getInstance().usersData
            groupData = UserDataManager.Singleton.getInstance().groupUsersData
            if (users == null && groupData == null) {
                if (UserDataManager.Singleton.getInstance().loginData != null) {

                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn) &&
                            TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.customer_id)) {
                        requestUsersData(view, UserDataManager.Singleton.getInstance().loginData!!.msisdn!!,
                                UserDataManager.Singleton.getInstance().loginData!!.customer_id!!)
                    } else {
                        Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }


            } else {

                // Cached data is used only if the last request succeeded; otherwise it is fetched
                // again, and the pager is filled later from the callback.
                if (BakcellRootValues.Singleton.getInstance().isUsersDataSuccess) {
                    setupPager(view, users, groupData)
                } else {
                    if (UserDataManager.Singleton.getInstance().loginData != null) {

                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn) &&
                                TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.customer_id)) {
                            requestUsersData(view, UserDataManager.Singleton.getInstance().loginData!!.msisdn!!,
                                    UserDataManager.Singleton.getInstance().loginData!!.customer_id!!)
                        } else {
                            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Tabs are added whether the data is cached or still loading, so the tab bar appears
        // before the asynchronous request finishes.
        setupTabs(view)

        view.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Moves the pager to the tapped tab, then derives the flags from the pager's current
            // page: page 0 means single users and any other page means groups.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                view.findViewById<BackcellViewPager>(R.id.fragmentPager).setCurrentItem(tab!!.position)

                if (view.findViewById<BackcellViewPager>(R.id.fragmentPager).currentItem == 0) {

                    isSingleUsersTab = true
                    isGroupsTab = false
                } else {
                    isSingleUsersTab = false
                    isGroupsTab = true
                }

            }

        })
        // Tapping the search icon only hides the keyboard; filtering is driven by the text watcher
        // below.
        view.findViewById<RelativeLayout>(R.id.usersSearchImage).setOnClickListener { view ->
            hideKeyboardOnClick(this@UsersMainFragment, view)
        }

        val searchET = view.findViewById<BakcellEditText>(R.id.usersSearchInputField)
        searchET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {

            }

            // Each change passes the full current text to the filter of the visible tab's adapter,
            // which the pager fragments expose through AdapterTypeConstant.
            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {

                // If that adapter has not been set yet, the !! throws and the catch logs the error
                // instead of crashing while the user types.
                try {
                    if (isSingleUsersTab && !isGroupsTab) {
                        UserPagerFragment.AdapterTypeConstant.adapter!!.filter.filter(s)
                    }

                    if (isGroupsTab && !isSingleUsersTab) {
                        UsersGroupPagerFragment.AdapterTypeConstant.adapter!!.filter.filter(s)
                    }
                } catch (e: Exception) {
                    BakcellLogger.logE("usersDataError", "error:::$e", "UsersMain Fragment", "onTextChanged")
                }

            }
        })
        return view
    }
}
