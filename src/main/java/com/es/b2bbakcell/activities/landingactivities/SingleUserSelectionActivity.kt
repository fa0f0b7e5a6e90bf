/*
 * Lets the user pick a single user from a two-tab pager, one tab for individual users and one for
 * groups, with a search field that filters whichever tab is active. On start it reads the
 * selection purpose from the intent. It then either reuses the users and group data cached in
 * UserDataManager, but only when BakcellRootValues says the last fetch succeeded, or fetches that
 * data through UsersDataWebService using the login msisdn and customer_id. Every outcome of the
 * request ends in showUsersPager, which builds a UsersPagerAdapter tagged with a mode string
 * derived from the purpose. The tab listener keeps the two active-tab flags in step, and the
 * search watcher reads those flags to pick which fragment's adapter to filter.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.viewpageradapters.UsersPagerAdapter
import com.es.b2bbakcell.fragments.userfragments.UserPagerFragment
import com.es.b2bbakcell.fragments.userfragments.UsersGroupPagerFragment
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
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder

/**
 * Screen state is kept in the fields below: the active-tab flags drive filtering, and usersList
 * and groupData are what gets handed to the pager.
 */
class SingleUserSelectionActivity : BakcellBaseActivity() {
    /**
     * The two flags are kept opposite to each other: setupTabs starts with the single tab active,
     * and the tab listener flips them. The search watcher filters nothing if both hold the same
     * value.
     */
    private var singleTabActive: Boolean = false
    private var groupTabActive: Boolean = false
    /**
     * A null usersList means the data has not been loaded. Failure paths set it to an empty list
     * instead, so the pager still shows its empty state.
     */
    private var usersList: ArrayList<Users>? = null
    private var groupData: GroupData? = null
    private var userDataModel: UserDataModel? = null
    /**
     * Stays empty unless the intent carries a non-empty purpose. An empty or unrecognised purpose
     * makes showUsersPager set no adapter at all.
     */
    private var selectionPurpose: String = ""

    private val logTag = "singleUsersSelection"
    private val activityClassName = "SingleUserSelectionActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_user_selection)
        // Must run before any call to showUsersPager. The cached-data branch below calls
        // showUsersPager during onCreate, and an unread purpose would leave the pager without an
        // adapter.
        readSelectionExtra()
        showBackArrow()
        hideTopMenuItems()
        val pageTitle = findViewById<BakcellTextViewNormal>(R.id.pageTitle)
        pageTitle.setText(resources.getString(R.string.users_title_label))
        KeyBoardShowHideTool.hideKeyboard(this)
        val userDataManagerSingleton = UserDataManager.Singleton.getInstance()
        // Cached data is used only when at least one cache field is set and isUsersDataSuccess is
        // true. Every other case refetches, or shows a toast if the login data lacks an msisdn or
        // customer_id.
        if (userDataManagerSingleton.usersData == null && userDataManagerSingleton.groupUsersData == null) {
            //load display main data
            if (userDataManagerSingleton.loginData != null && TextCheckerTool.hasValue(userDataManagerSingleton.loginData!!.msisdn) && TextCheckerTool.hasValue(userDataManagerSingleton.loginData!!.customer_id)) {
                // The !! operators hold because the same condition has just checked loginData and
                // both values with TextCheckerTool.hasValue.
                requestUsersData(userDataManagerSingleton.loginData!!.msisdn!!, userDataManagerSingleton.loginData!!.customer_id!!)
            } else {
                Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            usersList = userDataManagerSingleton.usersData
            groupData = userDataManagerSingleton.groupUsersData
            if (usersList == null && groupData == null) {
                //load display main data
                if (userDataManagerSingleton.loginData != null && TextCheckerTool.hasValue(userDataManagerSingleton.loginData!!.msisdn) && TextCheckerTool.hasValue(userDataManagerSingleton.loginData!!.customer_id)) {
                    requestUsersData(userDataManagerSingleton.loginData!!.msisdn!!, userDataManagerSingleton.loginData!!.customer_id!!)
                } else {
                    Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {
                // A failed earlier fetch clears this flag, so a cache left behind by that failure
                // is never shown without a new request.
                if (BakcellRootValues.Singleton.getInstance().isUsersDataSuccess) {
                    showUsersPager(usersList, groupData)
                } else {
                    //load display main data
                    if (userDataManagerSingleton.loginData != null && TextCheckerTool.hasValue(userDataManagerSingleton.loginData!!.msisdn) && TextCheckerTool.hasValue(userDataManagerSingleton.loginData!!.customer_id)) {
                        requestUsersData(userDataManagerSingleton.loginData!!.msisdn!!, userDataManagerSingleton.loginData!!.customer_id!!)
                    } else {
                        Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        //tabs setup
        setupTabs()
        //setup tabs layout tab select listener
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val fragmentPager = findViewById<BackcellViewPager>(R.id.fragmentPager)
                // The pager page follows the tab index. The flags are set from the pager's current
                // item rather than from the tab object.
                fragmentPager.currentItem = tab!!.position

                // Index 0 counts as the single tab and any other index as the group tab.
                if (fragmentPager.currentItem == 0) {
                    singleTabActive = true
                    groupTabActive = false
                } else {
                    singleTabActive = false
                    groupTabActive = true
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })

        val activity = this
        findViewById<RelativeLayout>(R.id.usersSearchImage).setOnClickListener {
            hideKeyboardOnClick(activity, it)
        }
        //setup users search View
        findViewById<BakcellEditText>(R.id.usersSearchInputField).addTextChangedListener(object : TextWatcher {
            // Runs on every text change and filters only the active tab's adapter. For example,
            // typing "55" on the group tab filters the UsersGroupPagerFragment adapter and leaves
            // the single list as it is. If that fragment has not set its adapter yet, the !!
            // throws and the catch only logs it.
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                //search filter
                try {
                    if (singleTabActive && !groupTabActive) {
                        val adapter = UserPagerFragment.AdapterTypeConstant.adapter
                        adapter!!.filter.filter(s)
                    }
                    if (groupTabActive && !singleTabActive) {
                        val adapter = UsersGroupPagerFragment.AdapterTypeConstant.adapter
                        adapter!!.filter.filter(s)
                    }
                } catch (e: Exception) {
                    BakcellLogger.logE("usersDataError", "error:::$e", "UsersMain Fragment", "onTextChanged")
                }

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener {
            backArrowClicked(activity, it)
        }
    }


    /**
     * Hides the soft keyboard when the search icon is tapped.
     */
    private fun hideKeyboardOnClick(activity: Activity, view: View) {
        KeyBoardShowHideTool.hideKeyboard(activity)
    }

    /**
     * Behaves exactly like the system back button.
     */
    private fun backArrowClicked(activity: Activity, view: View) {
        activity.onBackPressed()
    }

    /**
     * Takes "single_user_selection_for" from the intent only when it is present and non-empty.
     * Otherwise the empty default is kept.
     */
    fun readSelectionExtra() {
        val extras = intent
        if (extras != null) {
            if (extras.hasExtra("single_user_selection_for") && TextCheckerTool.hasValue(extras.getStringExtra("single_user_selection_for"))) {
                selectionPurpose = extras.getStringExtra("single_user_selection_for").toString()
            }
        }
    }

    /**
     * Hides the notifications and menu buttons from the shared top bar.
     */
    fun hideTopMenuItems() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    /**
     * Fetches the users and group data asynchronously. Each callback returns at once if the
     * activity is finishing, so no views or dialogs are touched on a closing screen.
     */
    fun requestUsersData(msisdn: String, customerId: String) {
        val usersDataWebService = UsersDataWebService.newInstance(this@SingleUserSelectionActivity, RequestIds.SINGLE_USER_SELECTION_SERVICE_ID)
        usersDataWebService.execute(msisdn, customerId, object : EaseCallbacks<String> {
            // A transport-level error shows the empty pager and a generic API failure dialog.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                //show no users data available
                if (isFinishing) {
                    return
                }
                // Clearing the flag makes the next opening of this screen refetch instead of
                // reusing the cache.
                BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                usersList = arrayListOf()
                groupData = null
                showUsersPager(usersList, groupData)
                BakcellLogger.logE(logTag, "onError:::$e", activityClassName, "requestUsersData")
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SingleUserSelectionActivity)
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                // The session-expired check happens only when a response with a non-empty result
                // code exists.
                if (response != null && TextCheckerTool.hasValue(response.toString())) {
                    if (response.getResultCode() != null && TextCheckerTool.hasValue(response.getResultCode())) {
                        // result code "7" means the session is no longer valid
                        if (response.getResultCode().equals("7", true)) {
                            LogOutHelperTool.logOut(applicationContext, this@SingleUserSelectionActivity, false)
                            return
                        }
                    }
                }
                //show no users data available
                BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                usersList = arrayListOf()
                groupData = null
                showUsersPager(usersList, groupData)
                // The server description is logged and shown when present. Otherwise the generic
                // failure dialog appears.
                if (response != null && TextCheckerTool.hasValue(response.getDescription())) {
                    BakcellLogger.logE(logTag, "onFailure:::" + response.getDescription(), activityClassName, "requestUsersData")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@SingleUserSelectionActivity, getString(R.string.bakcell_error_title), response.getDescription().toString())
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SingleUserSelectionActivity)
                }
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(logTag, "onSuccess", activityClassName, "requestUsersData")
                // Assumes a non-null response on success. A response with an empty result code
                // takes the else branch at the end.
                if (TextCheckerTool.hasValue(response!!.getResultCode())) {
                    // Only "00", compared case-insensitively, counts as success. Any other code is
                    // handled as a failure below.
                    if (response.getResultCode().equals("00", true)) {
                        //set users and group related data
                        val userData = response.getData()
                        val gsonBuilder = GsonBuilder().serializeNulls()
                        val gson = gsonBuilder.create()

                        // The raw response data is turned into a string and parsed by Gson into
                        // UserDataModel.
                        userDataModel = gson.fromJson(userData.toString(), UserDataModel::class.java)

                        if (userDataModel != null) {
                            // The data is cached only when users or groupData is non-null. For
                            // example, with users null and groupData present, usersList becomes
                            // null, the group data is stored, and the success flag is set.
                            if (userDataModel!!.users != null || userDataModel!!.groupData != null) {
                                usersList = userDataModel!!.users
                                UserDataManager.Singleton.getInstance().usersData = usersList
                                groupData = userDataModel!!.groupData
                                UserDataManager.Singleton.getInstance().groupUsersData = groupData
                                BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = true
                            } else {
                                // When both parts are null, the single tab gets an empty list and
                                // the flag is cleared, so the next visit fetches again.
                                usersList = arrayListOf()
                                BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                            }
                            showUsersPager(usersList, groupData)
                        } else {
                            //show no users data available
                            usersList = arrayListOf()
                            groupData = null
                            showUsersPager(usersList, groupData)
                        }
                        // Returning here keeps the success path from running into the failure
                        // handling below.
                        return
                    }
                    //show no users data available
                    if (isFinishing) {
                        return
                    }
                    BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                    usersList = arrayListOf()
                    groupData = null
                    showUsersPager(usersList, groupData)
                    if (TextCheckerTool.hasValue(response.getDescription())) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@SingleUserSelectionActivity, getString(R.string.bakcell_error_title), response.getDescription().toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SingleUserSelectionActivity)
                    }
                } else {
                    //show no users data available
                    if (isFinishing) {
                        return
                    }
                    BakcellRootValues.Singleton.getInstance().isUsersDataSuccess = false
                    usersList = arrayListOf()
                    groupData = null
                    showUsersPager(usersList, groupData)
                    if (TextCheckerTool.hasValue(response.getDescription())) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@SingleUserSelectionActivity, getString(R.string.bakcell_error_title), response.getDescription().toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SingleUserSelectionActivity)
                    }
                }
            }
        })
    }

    //setup tabs
    fun setupTabs() {
        // The tab order must match the pager pages and the index test in the tab listener: single
        // first, group second.
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.users_single_tab_label)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.users_group_tab_label)))
        singleTabActive = true
        groupTabActive = false

        val tabCount = tabLayout.tabCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                //setup custom tab in view
                val vg = tabLayout.getChildAt(0) as ViewGroup
                val tab = vg.getChildAt(i)
                val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                val margin = (15 * resources.displayMetrics.density).toInt()
                layoutParams.setMargins(0, 0, margin, 0)
                tab.requestLayout()
            }
        }
    }

    /**
     * Maps the purpose, compared case-insensitively, to the mode string passed to
     * UsersPagerAdapter. The invoice purpose is passed with an added "bundle." prefix, while
     * top-up and SIM-swap are passed unchanged. Any other purpose leaves the current adapter in
     * place.
     */
    fun showUsersPager(usersData: ArrayList<Users>?, groupData: GroupData?) {
        val fragmentPager = findViewById<BackcellViewPager>(R.id.fragmentPager)
        if (selectionPurpose.equals("user_selection_for_top_up", true)) {
            //call fragment users pager
            fragmentPager.adapter = UsersPagerAdapter(supportFragmentManager, usersData, groupData, "user_selection_for_top_up")
        } else if (selectionPurpose.equals("single.user.selection.msisdn.user.invoice", true)) {
            //call fragment users pager
            fragmentPager.adapter = UsersPagerAdapter(supportFragmentManager, usersData, groupData, "bundle.single.user.selection.msisdn.user.invoice")
        } else if (selectionPurpose.equals("single.user.selection.msisdn..sim.swap.module", true)) {
            //call fragment users pager
            fragmentPager.adapter = UsersPagerAdapter(supportFragmentManager, usersData, groupData, "single.user.selection.msisdn..sim.swap.module")
        }
    }

    /**
     * The back arrow is hidden by default in the shared top bar, so it is made visible here.
     */
    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }
}
