/*
 * Lets the user pick a source group and a target payment group, then opens UsersSelectionActivity
 * with both choices. On creation the target spinner is filled from a fixed list for the current
 * language. The source spinner is filled from the users cached in UserDataManager, or from a
 * users-data web request when that cache is empty or marked unsuccessful. The two spinner
 * listeners store the chosen values in fields, and the select-users click checks those fields
 * before passing them on as intent extras. Request callbacks write their results into the
 * UserDataManager and BakcellRootValues singletons, which loadUsersData reads on later launches.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.spinneradapters.ChangeGroupFromSpinnerAdapter
import com.es.b2bbakcell.adapters.spinneradapters.ChangeGroupToSpinnerAdapter
import com.es.b2bbakcell.globals.BakcellAppClass.Companion.getCurrentLanguageKey
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.UserDataModel
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users
import com.es.b2bbakcell.models.helpermodels.UsersForChangeGroupHelperModel
import com.es.b2bbakcell.models.spinnermodels.ChangeGroupFromSpinnerModel
import com.es.b2bbakcell.models.spinnermodels.ChangeGroupToSpinnerModel
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.userswebservices.UsersDataWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

import java.util.ArrayList
import java.util.HashSet

import kotlinx.android.synthetic.main.activity_change_group.*

class ChangeGroupActivity : BakcellBaseActivity() {

    // Tag passed to BakcellLogger for the users-data request's callback logs.
    private val requestTag = "changeUsersGroup"
    private val activityTag = "ChangeGroupActivity"

    // Index 0 of each list is a placeholder row. This keeps list indexes equal to spinner
    // positions, so position 0 means nothing is chosen.
    private var fromSpinnerItems = ArrayList<ChangeGroupFromSpinnerModel>()
    private var toSpinnerItems = ArrayList<ChangeGroupToSpinnerModel>()

    // "from" and "to" are sentinels meaning no selection. The spinner listeners restore them on
    // position 0, and onSelectUsersClick tests for them, ignoring case, before anything else.
    private var fromValue = "from"
    private var fromGroupCodeName = ""

    private var toValue = "to"
    var pendingGroupName = ""

    // These mirror the UserDataManager cache. They are filled from the cache or from a successful
    // response, and every failure path in requestUsersData resets them to an empty list and null.
    private var usersList: ArrayList<Users>? = null
    private var groupData: GroupData? = null
    private var userDataModel: UserDataModel? = null
    // Filled from the chosen target row. It is sent as the target extra and used as the lookup key
    // in getChangeToGroupId.
    private var toGroupKeyCode = ""
    var toSpinnerHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_group)
        // The target spinner is built synchronously here. The source spinner may only be filled
        // later, when the web request's callback runs.
        setUpScreen()
        loadUsersData()
        selectUsersButton.setOnClickListener { onSelectUsersClick(it) }
        changeGroupFromSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Only fromValue is reset. fromGroupCodeName keeps the previous row's value, but
                // the sentinel check in onSelectUsersClick blocks the click before that value is
                // read.
                if (position == 0) {
                    fromValue = "from"
                } else {
                    // Both fields are non-null assertions on the chosen row, so a row built with
                    // null values would throw here.
                    fromValue = fromSpinnerItems[position].changeFrom!!
                    fromGroupCodeName = fromSpinnerItems[position].changeFromGroupCodeName!!
                }

            }
        }

        changeGroupToSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Cleared on every target selection, including the placeholder.
                toSpinnerHandled = false
                if (position == 0) {
                    toValue = "to"
                } else {
                    // toValue keeps the row's first constructor value, and toGroupKeyCode keeps
                    // the key that is compared against users' group_name.
                    toValue = toSpinnerItems[position].changeTo!!
                    toGroupKeyCode = toSpinnerItems[position].changeToGroupKeyCode!!
                    BakcellLogger.logE("changeToKey", "key:::$toValue", activityTag, "showingChangeToKey")
                }
            }
        }
        backArrowLayout.setOnClickListener { onBackArrowClick(it) }
    }

    fun onSelectUsersClick(view: View) {
        // Checks run in order: source chosen, target chosen, then not the same group. The first
        // failing check shows its dialog and stops.
        if (fromValue.equals("from", true)) {
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), resources.getString(R.string.change_group_select_to_or_from))
        } else if (toValue.equals("to", true)) {
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), resources.getString(R.string.change_group_select_to_or_from))
        } else if (fromGroupCodeName.trim().toLowerCase().contains(toGroupKeyCode.trim().toLowerCase()) || fromGroupCodeName.trim().equals(toGroupKeyCode.trim(), true) || fromValue.trim().toLowerCase().contains(toValue.trim().toLowerCase()) || fromValue.trim().equals(toValue.trim(), true)) {
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, resources.getString(R.string.bakcell_error_title), resources.getString(R.string.change_group_cant_change_to_same_group_error))
        } else {
            // Extras carry the source display value, the target key, the group code found for that
            // key ("" if no cached user has it), and the source code/name field.
            val intent = Intent(this, UsersSelectionActivity::class.java)
            intent.putExtra("user_selection_type", "user_change_group")
            intent.putExtra("change_group_from_data", fromValue)
            intent.putExtra("change_group_to_data", toGroupKeyCode)
            // Resolved from the current UserDataManager cache at click time, not when the target
            // was selected.
            intent.putExtra("change_group_to_id_data", getChangeToGroupId(toGroupKeyCode))
            intent.putExtra("change_group_name_code_data", fromGroupCodeName)
            startActivity(intent)
        }
    }

    fun onBackArrowClick(view: View) {
        onBackPressed()
    }

    // Prepends the localized placeholder, then adds one row per helper entry, keeping the order of
    // the given list.
    fun buildFromSpinnerItems(uniqueUsers: ArrayList<UsersForChangeGroupHelperModel>): ArrayList<ChangeGroupFromSpinnerModel> {
        val changeGroupFromSpinnerModels = ArrayList<ChangeGroupFromSpinnerModel>()

        changeGroupFromSpinnerModels.add(ChangeGroupFromSpinnerModel(resources.getString(R.string.change_group_from), "", ""))

        var i = 0
        val count = uniqueUsers.size
        while (i < count) {
            // The non-null assertions hold for input from populateFromSpinner, which always
            // supplies a string, using "" when a user's value is missing.
            val fromSpinnerModel = ChangeGroupFromSpinnerModel(uniqueUsers[i].groupDisplayName!!, uniqueUsers[i].groupCode!!, uniqueUsers[i].groupName!!)
            changeGroupFromSpinnerModels.add(fromSpinnerModel)
            i++
        }

        return changeGroupFromSpinnerModels
    }

    // The key strings are the same in every language; only the labels change. The language key is
    // compared case-sensitively, so any key other than exactly "en", "ru" or "az" yields an empty
    // list. With an empty list the target stays "to" and the select-users click always reports
    // that no target is chosen.
    fun buildToSpinnerItems(): ArrayList<ChangeGroupToSpinnerModel> {
        val changeGroupFromSpinnerModels = ArrayList<ChangeGroupToSpinnerModel>()


        if (getCurrentLanguageKey(applicationContext).equals("en")) {
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("To Group", ""))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Paid By User", "PaybySubs"))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Part Pay", "PartPay"))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Paid By Company", "FullPay"))
        }

        if (getCurrentLanguageKey(applicationContext).equals("ru")) {
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("В группу", ""))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Оплата пользователя", "PaybySubs"))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Совместная оплата", "PartPay"))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Оплата компании", "FullPay"))
        }

        if (getCurrentLanguageKey(applicationContext).equals("az")) {
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Qrupa", ""))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("İstifadəçi ödəyib", "PaybySubs"))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Müştərək ödəniş", "PartPay"))
            changeGroupFromSpinnerModels.add(ChangeGroupToSpinnerModel("Şirkət ödəyib", "FullPay"))
        }

        return changeGroupFromSpinnerModels
    }

    // Returns the group_code of the first cached user whose group_name equals the key. Returns ""
    // when no users are cached, none match, or the match has no group_code.
    fun getChangeToGroupId(key: String): String {
        if (UserDataManager.Singleton.instance.usersData != null) {
            for (i in UserDataManager.Singleton.instance.usersData!!.indices) {
                // Exact, case-sensitive match. For example, key "PartPay" matches only a user
                // whose group_name is exactly "PartPay", not "partpay".
                if (UserDataManager.Singleton.instance.usersData!![i].group_name == key) {
                    BakcellLogger.logE("1876897hjhn", "id:::" + UserDataManager.Singleton.instance.usersData!![i].group_code + " key:::" + key, "ChangeGroupActivity", "getChangeToGroupId")
                    // The loop stops at the first match, so later users with the same group_name
                    // are ignored.
                    return UserDataManager.Singleton.instance.usersData!![i].group_code ?: ""
                }
            }
        }
        return ""
    }

    private fun hideTopMenuLayouts() {
        notificationsLayout.visibility = View.GONE
        hamburgerMenuLayout.visibility = View.GONE
    }

    // Runs before any user data is loaded, so the target spinner is usable even if the users
    // request fails.
    private fun setUpScreen() {
        showBackArrow()
        hideTopMenuLayouts()
        pageTitle.text = resources.getString(R.string.change_group_screen_name)
        toSpinnerItems = buildToSpinnerItems()
        changeGroupToSpinner.adapter = ChangeGroupToSpinnerAdapter(applicationContext, R.layout.group_type_spinner_drop_down, R.id.spinnerTitle, toSpinnerItems)

        // The label stays "" for a language key other than en, az or ru, which are compared here
        // ignoring case.
        var toText = ""
        if (getCurrentLanguageKey(applicationContext).equals("en", true)) {
            toText = "To"
        }
        if (getCurrentLanguageKey(applicationContext).equals("az", true)) {
            toText = "->"
        }
        if (getCurrentLanguageKey(applicationContext).equals("ru", true)){
            toText = "->"
        }
        toTextLabel.text = toText
    }

    private fun populateFromSpinner(users: ArrayList<Users>?) {
        // Callbacks can arrive after the activity starts closing, so this skips setting an adapter
        // on a finishing screen.
        if (isFinishing) {
            return
        }

        val uniqueUsers = ArrayList<UsersForChangeGroupHelperModel>()

        // For a null or empty list, no helper rows are added, and the source spinner shows only
        // its placeholder.
        if (users != null && users.size > 0) {
            val count = users.size
            var k = 0
            while (k < count) {

                // hasValue falls back to "" so each helper field is non-null; users missing a
                // value all map to the same "" field.
                val groupName = if (hasValue(users[k].group_name)) users[k].group_name!! else ""
                val groupCode = if (hasValue(users[k].group_code)) users[k].group_code!! else ""
                val groupDisplay = if (hasValue(users[k].group_name_disp)) users[k].group_name_disp!! else ""

                uniqueUsers.add(UsersForChangeGroupHelperModel(groupName, groupCode, groupDisplay))
                k++
            }
        }

        // Duplicate removal relies on UsersForChangeGroupHelperModel's equality. After the round
        // trip through the HashSet, row order follows the set's iteration, not the order of the
        // users list.
        val duplicateRemovedArray = HashSet(uniqueUsers)
        uniqueUsers.clear()
        uniqueUsers.addAll(duplicateRemovedArray)

        fromSpinnerItems = buildFromSpinnerItems(uniqueUsers)
        changeGroupFromSpinner.adapter = ChangeGroupFromSpinnerAdapter(applicationContext, R.layout.convert_from_spinner_layout, R.id.spinnerTitle, fromSpinnerItems)
    }


    private fun requestUsersData(userName: String, customerId: String) {
        // Each callback first checks isFinishing. Every non-logout outcome still calls
        // populateFromSpinner, so the source spinner always gets at least its placeholder.
        UsersDataWebService.newInstance(this, RequestIds.USERS_DATA_SERVICE_ID).execute(userName, customerId, object : EaseCallbacks<String> {
            override fun onSuccess(easeRequest: EaseRequest<String>, easeResponse: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(requestTag, "onSuccess", activityTag, "requestUsersData")


                // Non-null assertion on the response; a null response in onSuccess throws here.
                val response = easeResponse!!
                if (hasValue(response.resultCode)) {
                    // Only the result code "00", compared ignoring case, is parsed as data. Any
                    // other non-empty code is handled as an error in the else branch below.
                    if (response.resultCode.equals("00", true)) {
                        val gson = GsonBuilder().serializeNulls().create()
                        userDataModel = gson.fromJson(response.data.toString(), UserDataModel::class.java)
                        if (userDataModel != null) {
                            // When both users and groupData are absent, the cache is left
                            // untouched and the success flag is cleared, so the next launch
                            // requests again.
                            if (userDataModel!!.users == null && userDataModel!!.groupData == null) {
                                usersList = ArrayList()
                                BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                            } else {
                                // The cache is written only when at least one part is present. If
                                // groupData is present but users is null, usersList is null and
                                // the source spinner gets only its placeholder.
                                usersList = userDataModel!!.users
                                UserDataManager.Singleton.instance.usersData = usersList
                                groupData = userDataModel!!.groupData
                                UserDataManager.Singleton.instance.groupUsersData = groupData
                                BakcellRootValues.Singleton.instance.isUsersDataSuccess = true
                            }

                            // Called for both outcomes of the check above.
                            populateFromSpinner(usersList)
                        } else {
                            (usersList) = ArrayList<Users>()
                            // A null parse result is treated as empty data, without touching the
                            // success flag or the cache.
                            groupData = null
                            populateFromSpinner(usersList)
                        }
                    } else {
                        // Reset, then tell the user. The server's description is shown when
                        // present; otherwise the generic API failure dialog is used.
                        if (isFinishing) {
                            return
                        }
                        BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                        usersList = ArrayList<Users>()
                        groupData = null
                        populateFromSpinner(usersList)
                        if (hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@ChangeGroupActivity, getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ChangeGroupActivity)
                        }
                    }
                } else {

                    // A response with no result code at all takes the same reset-and-report path
                    // as a non-success code.
                    if (isFinishing) {
                        return
                    }
                    BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                    (usersList) = ArrayList<Users>()
                    groupData = null
                    populateFromSpinner(usersList)
                    if (hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@ChangeGroupActivity, getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ChangeGroupActivity)
                    }
                }


            }

            // Transport-level error: the state is reset and the generic API failure message is
            // shown, because no server description is available.
            override fun onError(easeRequest: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                usersList = ArrayList<Users>()
                groupData = null
                populateFromSpinner(usersList)
                BakcellLogger.logE(requestTag, "onError:::" + e, activityTag, "requestUsersData")
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ChangeGroupActivity)
            }

            // A non-null response with result code "7", compared ignoring case, logs the user out.
            // That path skips the reset, so the source spinner is not populated.
            override fun onFailure(easeRequest: EaseRequest<String>, easeResponse: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                if (easeResponse != null && hasValue(easeResponse.toString()) && easeResponse.resultCode != null && hasValue(easeResponse.resultCode) && easeResponse.resultCode.equals("7", true)) {
                    LogOutHelperTool.logOut(applicationContext, this@ChangeGroupActivity, false)
                } else {
                    // Any other failure clears the success flag and fills the source spinner with
                    // its placeholder only.
                    BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                    usersList = ArrayList<Users>()
                    groupData = null
                    populateFromSpinner(usersList)
                    if (easeResponse != null && hasValue(easeResponse.description)) {
                        BakcellLogger.logE(requestTag, "onFailure:::" + easeResponse.description, activityTag, "requestUsersData")
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@ChangeGroupActivity, getString(R.string.bakcell_error_title), easeResponse.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ChangeGroupActivity)
                    }
                }
            }
        })
    }

    // The cache is used only when at least one of usersData or groupUsersData is set and
    // isUsersDataSuccess is true. Every other case requests fresh data.
    private fun loadUsersData() {
        // A request needs loginData with a non-empty msisdn and customer_id; without them a toast
        // is shown and the source spinner never gets an adapter.
        if (UserDataManager.Singleton.instance.usersData == null && UserDataManager.Singleton.instance.groupUsersData == null) {
            if (UserDataManager.Singleton.instance.loginData != null && hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn) && hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {

                requestUsersData(UserDataManager.Singleton.instance.loginData!!.msisdn!!, UserDataManager.Singleton.instance.loginData!!.customer_id!!)

            } else {
                Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            // The outer check already guarantees that at least one of these is non-null, so the
            // null/null branch below repeats the request path.
            usersList = UserDataManager.Singleton.instance.usersData
            groupData = UserDataManager.Singleton.instance.groupUsersData

            if (usersList == null && groupData == null) {
                if (UserDataManager.Singleton.instance.loginData != null && hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn) && hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {

                    requestUsersData(UserDataManager.Singleton.instance.loginData!!.msisdn!!, UserDataManager.Singleton.instance.loginData!!.customer_id!!)

                } else {
                    Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            } else {
                // A stale cache, with the success flag cleared, is ignored and fetched again
                // instead of being shown.
                if (BakcellRootValues.Singleton.instance.isUsersDataSuccess) {
                    populateFromSpinner(usersList)
                } else {
                    if (UserDataManager.Singleton.instance.loginData != null && hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn) && hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {

                        requestUsersData(UserDataManager.Singleton.instance.loginData!!.msisdn!!, UserDataManager.Singleton.instance.loginData!!.customer_id!!)

                    } else {
                        Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }

                }
            }


        }
    }

    // Shows the back arrow; its click handler calls onBackPressed.
    private fun showBackArrow() {
        backArrowLayout.visibility = View.VISIBLE
    }
}
