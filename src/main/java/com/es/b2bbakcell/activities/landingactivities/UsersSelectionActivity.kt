/*
 * Lets the logged-in account pick subscriber numbers, from a users tab or a groups tab, and then
 * run one action on them. The action is chosen by the "user_selection_type" intent extra: package
 * renew, tariff migration, group change, broadcast SMS, or passing the numbers on to a services
 * screen or a limit screen. onCreate reads that extra, registers a counter callback, wires the
 * listeners, fills the pager from cached or freshly requested users data, and adds the two tabs.
 * Selection state lives in static lists of the two pager fragments and of a group adapter;
 * selectedUserNumbers reads those lists back whenever a count or a click needs them. Each action
 * shows a confirmation dialog, builds a request body, calls a web service, and shows a result
 * dialog that closes the screen on success, while result code "7" in a failure callback logs the
 * user out instead.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.adapters.expandablelistviewadpters.UserSelectionGroupsExpandableListPagerAdapter
import com.es.b2bbakcell.adapters.viewpageradapters.UsersSelectionPagerAdapter
import com.es.b2bbakcell.fragments.userselectionfragment.UserSelectionByGroupPagerFragment
import com.es.b2bbakcell.fragments.userselectionfragment.UsersSelectionByUsersPagerFragment
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.UsersSelectionCounterEvents
import com.es.b2bbakcell.models.gsonmodels.broadcastmessagemodels.BroadCastMessageModel
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.GroupData
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.UserDataModel
import com.es.b2bbakcell.models.gsonmodels.usersdatamodels.Users
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TextEncryptionTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.broadcastmessagewebservice.BroadCastMessageWebService
import com.es.b2bbakcell.webservices.changegroupwebservices.ChangeGroupWebService
import com.es.b2bbakcell.webservices.packageswebservice.PackageRenewWebService
import com.es.b2bbakcell.webservices.tariffswebservices.TariffMigrationWebService
import com.es.b2bbakcell.webservices.userswebservices.UsersDataWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.users_selection_new.*
import kotlin.math.abs

/**
 * Screen activity. All of its state is per instance except SearchTypeObject and the static
 * fragment and adapter lists it reads and filters.
 */
class UsersSelectionActivity : BakcellBaseActivity() {
    /**
     * Kept in a field so that the listener handed to the shared singleton in registerCounterEvents
     * stays referenced from this activity. It does nothing but call updateSelectionCount.
     */
    private var counterEvents: UsersSelectionCounterEvents? = null
    /**
     * These two flags mirror the current tab: position 0 sets usersTabSelected and any other
     * position sets groupTabSelected. selectedUserNumbers reads the users list only for the
     * users-true, group-false pair. Every other combination, including both false, makes it read
     * the group lists.
     */
    private var usersTabSelected = false
    private var groupTabSelected = false


    /**
     * Process-wide holder that does not belong to this instance. search becomes 1 while the search
     * field has text and 0 when the field is empty, and it keeps its last value after this screen
     * closes.
     */
    object SearchTypeObject{
        var search=0
    }

    /**
     * The lists the pager was last built from. Every failed users request resets them to an empty
     * list and a null group, so setupUsersPager can still build the tabs, just with no entries.
     */
    private var usersData: ArrayList<Users>? = null
    /**
     * Last parsed users response. Only its users and groupData fields are read, right after
     * parsing.
     */
    private var userDataModel: UserDataModel? = null
    private var groupData: GroupData? = null
    /**
     * Last parsed broadcast response. Only its responseMsg is checked, to choose between the
     * closing result dialog and a plain popup.
     */
    private var broadCastMessageModel: BroadCastMessageModel? = null
    val logTag = "userSelection"
    val className = "UsersSelectionActivity"
    /**
     * Copied from the "user_selection_type" extra by readIntentType. It stays empty when the extra
     * is missing or blank, and then no branch of the next-button handler matches, so a click does
     * nothing.
     */
    private var selectionSource = ""


    /**
     * Installs the toolbar as the action bar with its built-in title hidden, puts the text in the
     * screen's own pageTitle view, and shows the select-all button. The !! depends on
     * supportActionBar being set by the setSupportActionBar call just before it.
     */
    fun setupToolbar() {
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.actionbar_backbutton)
        pageTitle.text = resources.getString(R.string.users_title_label)
        selectionButton.visibility = View.VISIBLE
    }

    /**
     * Wires every control of the screen. The handlers read selectionSource, the tab flags and the
     * static selection lists only when they fire, so this can run before the pager has any data.
     */
    fun setupListeners() {

        //Toolbar Navigation
        toolbar.setNavigationOnClickListener { onBackPressed() }


        //Appbar Item Listener

        appBarLA.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsedHeight = abs(verticalOffset) - appBarLayout!!.totalScrollRange
            // collapsedHeight is zero only when the bar is fully collapsed. With a scroll range of
            // 300 px, an offset of -300 gives 300 - 300 = 0 and shows the small back arrow. An
            // offset of -120 gives 120 - 300 = -180 and hides it.
            if (collapsedHeight == 0) {
                backArrowKey.visibility = View.VISIBLE
            } else {
                backArrowKey.visibility = View.GONE
            }
        })

        // Tapping the search icon only hides the keyboard, because filtering already runs on every
        // keystroke in the watcher below.
        usersSearchImage.setOnClickListener { v -> KeyBoardShowHideTool.hideKeyboard(this) }


        //Users Search Field Listener
        usersSearchInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each keystroke filters the users-tab adapter and the group adapter with the same
            // text, sets the search flag, and then recounts. Both static adapters must already
            // exist. If one is null, the !! throws, the catch only logs it, and the count is not
            // refreshed for that keystroke.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    UsersSelectionByUsersPagerFragment.AdapterTypeConstant.adapter!!.filter.filter(s.toString())
                    UserSelectionByGroupPagerFragment.AdapterTypeConstant.adapter!!.filter.filter(s)
                    // hasValue decides the flag, so clearing the field puts search back to 0 on
                    // the next change.
                    if (TextCheckerTool.hasValue(s.toString())) {
                        SearchTypeObject.search = 1
                    } else {
                        SearchTypeObject.search = 0
                    }
                    // The recount follows the filter calls because selectedUserNumbers reads the
                    // filtered group list while the field has text, and the full group list once
                    // it is empty.
                    updateSelectionCount()

                } catch (e: Exception) {
                    BakcellLogger.logE("UserSelectionDataError", "error:::$e", "UsersSelectionActivity", "onTextChanged")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        //Partial selection: deselect all
        selectionForNotAllImage!!.setOnClickListener {
            // Clears the selection in both the users adapter and the group adapter through the
            // singleton's event hooks. The counter label and the buttons are not touched here;
            // they change only when updateSelectionCount runs.
            BakcellRootValues.Singleton.instance.getActivityToAdapterEvents().onDeselectAllUsers()
            BakcellRootValues.Singleton.instance.getActivityToUserGroupSelectionAdapterEvents().onDeselectAllUsers()
        }

        //Selection
        selectionButton.setOnClickListener {
            // Select-all is sent to both adapters so the two tabs agree. The buttons are swapped
            // here directly, and the next updateSelectionCount may change them again based on the
            // real count.
            BakcellRootValues.Singleton.instance.getActivityToAdapterEvents().onSelectAllUsers()
            BakcellRootValues.Singleton.instance.getActivityToUserGroupSelectionAdapterEvents().onSelectAllUsers()
            selectionButton.visibility = View.GONE
            unselectionButton.visibility = View.VISIBLE
        }


        //DeSelection
        unselectionButton.setOnClickListener {
            // Deselect-all mirrors select-all: both adapters are cleared and the select-all button
            // comes back right away, before any recount.
            BakcellRootValues.Singleton.instance.getActivityToAdapterEvents().onDeselectAllUsers()
            BakcellRootValues.Singleton.instance.getActivityToUserGroupSelectionAdapterEvents().onDeselectAllUsers()
            selectionButton.visibility = View.VISIBLE
            unselectionButton.visibility = View.GONE
        }


        //Back Arrow Listener
        backArrowKey.setOnClickListener { onBackPressed() }


        //Tab  Layout Listeners

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The pager follows the tab position directly, so tab order must match the page
                // order of the pager adapter. Position 0 is treated as the users tab and anything
                // else as the groups tab.
                usersSelectionFragmentPager.currentItem = tab!!.position

                if (usersSelectionFragmentPager.currentItem == 0) {
                    usersTabSelected = true
                    groupTabSelected = false
                } else {
                    usersTabSelected = false
                    groupTabSelected = true
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        //MAKE  CHANGES
        nextLayout.setOnClickListener {

            // Each if below compares selectionSource with a different fixed value, and the values
            // differ even ignoring case. So although they are separate ifs and not else-ifs, at
            // most one branch runs per click.
            if (selectionSource == "user_selection_individual") {
                Toast.makeText(applicationContext, "came from:INTENT_USER_SELECTION_INDIVIDUAL", Toast.LENGTH_SHORT).show()
            }
            if (selectionSource == "user_selection_corporate") {
                Toast.makeText(applicationContext, "came from:INTENT_USER_SELECTION_CORPORATE", Toast.LENGTH_SHORT).show()

            }
            // Package flow. It collects the selected numbers, the package fields from the extras
            // and the login msisdn, then asks for confirmation before anything is sent.
            if (selectionSource == "fromPackages") {
                //PACKAGES

                val usersNumbers = ArrayList<String>()
                usersNumbers.clear()
                // selectedUserNumbers builds a new list on each read, so this copy is a snapshot
                // taken at click time. Later selection changes do not alter what the dialog will
                // send.
                usersNumbers.addAll(selectedUserNumbers)
                var offeringID = ""
                var actionType = ""
                var actPrice = ""
                // When extras exist, offeringId, price, actionType and offerName must all be
                // present, or the matching !! throws. offerName's value is discarded after that
                // check. With no extras at all, the three kept values stay empty strings and are
                // still sent.
                if (intent.extras != null) {
                    val bundle = intent.extras
                    offeringID = bundle!!.getString("offeringId")!!
                    actPrice = bundle.getString("price")!!
                    actionType = bundle.getString("actionType")!!
                    bundle.getString("offerName")!!
                }

                // The login msisdn is passed as the first argument of showPackageConfirmation and
                // ends up as the msisdn argument of the renew call. Without login data or msisdn
                // it stays "".
                var customerId = ""
                if (UserDataManager.Singleton.instance.loginData != null) {
                    val loginData = UserDataManager.Singleton.instance.loginData
                    if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                        customerId = UserDataManager.Singleton.instance.loginData!!.msisdn!!

                    }
                }
                showPackageConfirmation(customerId, offeringID, actPrice, actionType, usersNumbers)

            }
            // Services flow. Exactly one selected number goes to CoreServicesActivity as "msisdn"
            // with usersCount "single". Any other count, zero included, goes as a comma-joined
            // "selectedUsers" string with usersCount "multiple"; that string is "" when nothing is
            // selected.
            if (selectionSource == "servicesScreen") {

                val usersNumbers = ArrayList<String>()
                usersNumbers.clear()
                usersNumbers.addAll(selectedUserNumbers)
                var data = ""
                if (usersNumbers.size > 0) {
                    // The CSV is built only when at least one number is selected; otherwise data
                    // stays "".
                    data = getSelectedUsersCsv(usersNumbers)
                }
                if (usersNumbers.size == 1) {

                    val i1 = Intent(applicationContext, CoreServicesActivity::class.java)
                    i1.putExtra("msisdn", usersNumbers[0])
                    i1.putExtra("fromType", "servicesScreen")
                    i1.putExtra("usersCount", "single")
                    startActivity(i1)
                } else {

                    val intent1 = Intent(applicationContext, CoreServicesActivity::class.java)
                    BakcellLogger.logE("selectedUsersForBulk", "users:::$data", className, "showingSelectedUsersForBulkCoreServices")
                    intent1.putExtra("selectedUsers", data)
                    intent1.putExtra("fromType", "servicesScreen")
                    intent1.putExtra("usersCount", "multiple")
                    startActivity(intent1)
                }
            }
            // Broadcast flow. The message text comes from the launching intent. If that extra is
            // missing, this branch does nothing at all, with no toast.
            if (selectionSource == "user_selection_broadcast") {
                val messageText = intent.getStringExtra("intent_broadcast_message_text")
                val usersNumbers = ArrayList<String>()
                usersNumbers.clear()
                usersNumbers.addAll(selectedUserNumbers)
                var usersString = JsonArray()
                if (usersNumbers.size > 0) {
                    // Each selected number becomes {"msisdn": number} in the array sent with the
                    // broadcast. With nothing selected, the empty JsonArray created above is kept.
                    usersString = buildSimpleUsersJson(usersNumbers)
                }
                if (messageText != null) {
                    var messageBase64 = ""
                    // The encoder runs twice, once to test for a value and once to keep it. An
                    // empty result leaves messageBase64 as "".
                    if (TextCheckerTool.hasValue(TextEncryptionTool.getBase64EncodedMessage(messageText, this))) {
                        messageBase64 = TextEncryptionTool.getBase64EncodedMessage(messageText, this)
                    }
                    var customerId = ""
                    var logiedMsisdn = ""
                    if (UserDataManager.Singleton.instance.loginData != null) {
                        val loginData = UserDataManager.Singleton.instance.loginData
                        if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                            // The login msisdn and otp_msisdn travel separately. The msisdn
                            // becomes the request's msisdn argument, and otp_msisdn, held in
                            // customerId here, becomes its senderName argument.
                            logiedMsisdn = loginData.msisdn!!
                        }

                        if (TextCheckerTool.hasValue(loginData.otp_msisdn)) {
                            customerId = loginData.otp_msisdn!!
                        }


                        val language = LanguageChooserTool.getBakcellLocalizedLanguageKey(applicationContext)
                        // The toast appears only when all five values are empty at the same time.
                        // If any one of them has a value, the confirmation is shown with whatever
                        // the others hold.
                        if (customerId.isEmpty() && logiedMsisdn.isEmpty() && messageBase64.isEmpty() && usersString.size() <= 0 && language.isEmpty()) {
                            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        } else {
                            BakcellLogger.logE(logTag, "usersString:::$usersString language:::$language", className, "oncreate")
                            val popupTitle = resources.getString(R.string.dialog_confirmation_lbl)
                            // The confirmation text is filled with the number of selected users.
                            // For example, 3 selected numbers put 3 into the
                            // broadcast_sms_confirm_label string.
                            val popupMessage = resources.getString(R.string.broadcast_sms_confirm_label, usersNumbers.size)
                            showBroadcastConfirmation(popupTitle, popupMessage, messageBase64, usersString, logiedMsisdn, language, customerId)
                        }

                    } else {
                        // Reached only when there is no login data at all.
                        Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Tariff flow. When extras exist, all four tariff extras must be present, or the
            // matching !! throws. Without extras, only the no-customer-data toast appears.
            if (selectionSource == "users_subscribe_for_tariff") {

                if (intent.extras != null) {
                    val bundle = intent.extras
                    val permissionString = bundle!!.getString("users_permission_key_for_tariff")!!
                    val offeringID = bundle.getString("users_offering_id_for_tariff")!!
                    val tName = bundle.getString("users_tName_key_for_tariff")!!
                    val pValue = bundle.getString("users_p_value_key_for_tariff")!!
                    var customerId = ""
                    val loginData = UserDataManager.Singleton.instance.loginData
                    // loginData is dereferenced with !! here, so this path needs login data.
                    // customer_id, when present, becomes the customerId of the migration body.
                    if (TextCheckerTool.hasValue(loginData!!.customer_id)) {
                        customerId = UserDataManager.Singleton.instance.loginData!!.customer_id!!
                    }
                    BakcellLogger.logE("tariffSubscribeData", "permission:::$permissionString offerId:::$offeringID name:::$tName price:::$pValue", className, "nextLayoutOnClickListener")

                    val usersNumbers = ArrayList<String>()
                    usersNumbers.clear()
                    usersNumbers.addAll(selectedUserNumbers)

                    // The login msisdn, named token here, becomes the picMsisdn argument of the
                    // migration call.
                    var token = ""
                    if (UserDataManager.Singleton.instance.loginData != null) {
                        val currentLoginData = UserDataManager.Singleton.instance.loginData
                        if (TextCheckerTool.hasValue(currentLoginData!!.msisdn)) {
                            token = UserDataManager.Singleton.instance.loginData!!.msisdn!!
                        }
                    }

                    // A non-empty changeTariffPopUpMessage from the predefined data replaces the
                    // built-in confirmation text. If the predefined data is missing or that field
                    // is empty, the resource string stays.
                    var popup = resources.getString(R.string.tariffs_subscribe_confirmation)
                    if (UserDataManager.Singleton.instance.predefinedData != null) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.predefinedData!!.changeTariffPopUpMessage)) {
                            popup = UserDataManager.Singleton.instance.predefinedData!!.changeTariffPopUpMessage!!
                        }
                    }
                    val popupTitle = resources.getString(R.string.dialog_confirmation_lbl)
                    showTariffConfirmation(popupTitle, popup, offeringID, permissionString, usersNumbers, token, customerId)

                } else {
                    Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }

            }

            // Group change flow, matched ignoring case. fromKey, toKey and toGroupCode are read
            // from extras with !!, so when extras exist each key is required. toGroupCode is sent
            // as the target group code, and toKey as the last argument of the request.
            if (selectionSource.equals("user_change_group", ignoreCase = true)) {
                var fromKey = ""
                var toKey = ""
                var toGroupCode = ""
                if (intent.extras != null) {
                    val bundle = intent.extras
                    fromKey = bundle!!.getString("change_group_from_data")!!
                    toKey = bundle.getString("change_group_to_data")!!
                    toGroupCode = bundle.getString("change_group_to_id_data")!!
                }
                BakcellLogger.logE("groupFromTo", "from:::$fromKey to:::$toKey", className, "showingGroupFrom&ToValues")
                val usersNumbers = ArrayList<String>()
                usersNumbers.clear()
                usersNumbers.addAll(selectedUserNumbers)

                // The login customer_id is read the same way as in the other flows: "" when the
                // login data or the field is missing.
                var customerId = ""
                if (UserDataManager.Singleton.instance.loginData != null) {
                    val loginData = UserDataManager.Singleton.instance.loginData
                    if (TextCheckerTool.hasValue(loginData!!.customer_id)) {
                        customerId = UserDataManager.Singleton.instance.loginData!!.customer_id!!
                    }
                }
                val popup = resources.getString(R.string.change_group_confirmation_message)!!
                showChangeGroupConfirmation(popup, fromKey, toKey, toGroupCode, usersNumbers, customerId)

            }


            // Both limit flows hand the snapshot of selected numbers to SetLimitForUserActivity as
            // a string list extra. The only difference between them is the user_selection_type
            // value passed along.
            if (selectionSource.equals("user_selection_for_individual_change_limit", ignoreCase = true)) {
                val usersNumbers = ArrayList<String>()
                usersNumbers.clear()
                usersNumbers.addAll(selectedUserNumbers)
                val GroupSelectionIntent = Intent(applicationContext, SetLimitForUserActivity::class.java)
                GroupSelectionIntent.putExtra("user_selection_type", "user_selection_for_individual_change_limit")
                GroupSelectionIntent.putStringArrayListExtra("selected_users_data_pass", usersNumbers)
                startActivity(GroupSelectionIntent)
            }
            if (selectionSource.equals("user_selection_for_corporate_change_limit", ignoreCase = true)) {
                val usersNumbers = ArrayList<String>()
                usersNumbers.clear()
                usersNumbers.addAll(selectedUserNumbers)
                val GroupSelectionIntent = Intent(applicationContext, SetLimitForUserActivity::class.java)
                GroupSelectionIntent.putExtra("user_selection_type", "user_selection_for_corporate_change_limit")
                GroupSelectionIntent.putStringArrayListExtra("selected_users_data_pass", usersNumbers)
                startActivity(GroupSelectionIntent)
            }
        }


    }


    /**
     * This method is used to build a simple json array of users list
     *
     * @param selectedUsers is the parameter of type (ArrayList<String>) which shows selected Users from Adapter.
     * @return This method return the users json array
     */
    private fun buildSimpleUsersJson(selectedUsers: ArrayList<String>): JsonArray {
        // Wraps each number, untrimmed and in selection order, as an object with a single msisdn
        // property. For example, ["111","222"] becomes [{"msisdn":"111"},{"msisdn":"222"}]. An
        // empty list returns an empty array.
        val usersArray = JsonArray()
        if (selectedUsers.size > 0) {
            for (i in 0 until selectedUsers.size) {

                val userObject = JsonObject()
                val singleUser = selectedUsers[i]
                userObject.addProperty("msisdn", singleUser)
                usersArray.add(userObject)

            }
        }
        return usersArray
    }

    /**
     * This method is used to update UI Counts and Flow .
     * it is called when the search text or the selection changes
     */
    private fun updateSelectionCount() {
        // Sets one of three states by comparing the selected count with the size of the users-tab
        // model list. Zero hides the counter row and shows select-all; equal shows deselect-all;
        // anything else shows only the partial-deselect icon. With 10 users, 10 selected shows
        // deselect-all and 4 selected shows the partial icon. The users-tab size is used for the
        // comparison even when the count came from the group lists.
        val count = selectedUserNumbers.size
        if (count == 0) {
            usersSelectedInNumberCountLabel!!.text = "0"
            usersCounterNextRowHolder.visibility = View.GONE
            unselectionButton.visibility = View.GONE
            selectionButton.visibility = View.VISIBLE
            selectionForNotAllImage!!.visibility = View.GONE
        } else if (count == UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.size) {
            usersSelectedInNumberCountLabel!!.text = "" + selectedUserNumbers.size
            usersCounterNextRowHolder.visibility = View.VISIBLE
            unselectionButton.visibility = View.VISIBLE
            selectionButton.visibility = View.GONE
            selectionForNotAllImage!!.visibility = View.GONE
        } else if (count != UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.size) {
            usersSelectedInNumberCountLabel!!.text = "" + selectedUserNumbers.size
            usersCounterNextRowHolder.visibility = View.VISIBLE
            unselectionButton.visibility = View.GONE
            selectionButton.visibility = View.GONE
            selectionForNotAllImage!!.visibility = View.VISIBLE
        }
    }


    /**
     * This method setups popup message for package renew.
     *
     * @param msisdn            is the parameter of type String.
     * @param offeringId        is the parameter of type String.
     * @param price             is the parameter of type String.
     * @param actionType        is the parameter of type String.
     * @param selectedUsersList is the parameter of type ArrayList<String>.
     */
    @SuppressLint("InflateParams")
    private fun showPackageConfirmation(msisdn: String, offeringId: String, price: String, actionType: String, selectedUsersList: ArrayList<String>) {
        // Skips the dialog once the activity is finishing, because showing a dialog on a finishing
        // activity can fail.
        if (isFinishing) {
            return
        }
        val mBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.package_change_confirmation_dialog, null)
        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()
        val window = dialog.window
        // The window background is made transparent so that only the inflated layout's own
        // background is visible around the content.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val button_yes = dialogView.findViewById<Button>(R.id.btn_yes)
        val balanceLayout = dialogView.findViewById<LinearLayout>(R.id.balance_layout)
        // The balance row of the shared confirmation layout is hidden for this flow.
        balanceLayout.visibility = View.GONE
        val tv_top_confirmation_msg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        tv_top_confirmation_msg.text = resources.getString(R.string.packages_confirmation_label)
        dialogTitle.isSelected = true
        // Yes dismisses the dialog first, then builds and sends the renew body. No only dismisses,
        // so nothing is sent.
        button_yes.setOnClickListener {
            dialog.dismiss()
            buildPackageRenewJson(msisdn, actionType, offeringId, selectedUsersList, price)
        }
        val noButton = dialogView.findViewById<Button>(R.id.btn_no)
        noButton.setOnClickListener { dialog.dismiss() }
    }


    /**
     * This method starts WebService CALL for Users Data
     *
     * @param userName   is the parameter of type String.
     * @param customerId is the parameter of type String.
     */
    private fun requestUsersData(userName: String, customerId: String) {

        // Every outcome except a code "7" logout ends in setupUsersPager, so the tabs are built
        // even after an error, just with empty data. isUsersDataSuccess records whether the cached
        // data may be reused by loadUsersData on the next visit.
        UsersDataWebService.newInstance(this, RequestIds.USERS_DATA_SERVICE_ID).execute(userName, customerId, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                // On a transport error the flag is cleared and the pager gets an empty list before
                // the generic failure popup is shown.
                BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                usersData = ArrayList()
                groupData = null
                setupUsersPager(usersData, groupData)
                BakcellLogger.logE(logTag, "onError:::$e", className, "requestUsersData")
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(logTag, "onSuccess", className, "requestUsersData")

                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    // "00" is the only result code handled as success; any other non-empty code
                    // goes to the error branch below.
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        // serializeNulls affects only Gson's output, not parsing. Here the data is
                        // turned into a string and parsed into UserDataModel.
                        val gson = GsonBuilder().serializeNulls().create()
                        userDataModel = gson.fromJson(response.data.toString(), UserDataModel::class.java)

                        if (userDataModel != null) {
                            // A response with neither users nor groups counts as unsuccessful and
                            // leaves the shared caches as they were, so loadUsersData requests
                            // again next time.
                            if (userDataModel!!.users == null && userDataModel!!.groupData == null) {
                                usersData = ArrayList()
                                BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                            } else {
                                // Missing users alongside present groups become an empty list.
                                // Both results are stored in UserDataManager, where loadUsersData
                                // reuses them and getUserDetails and getFullUserDetails look
                                // numbers up.
                                usersData = userDataModel!!.users ?: ArrayList()
                                UserDataManager.Singleton.instance.usersData = usersData
                                groupData = userDataModel!!.groupData
                                UserDataManager.Singleton.instance.groupUsersData = groupData
                                BakcellRootValues.Singleton.instance.isUsersDataSuccess = true
                            }
                            setupUsersPager(usersData, groupData)
                        } else {
                            // A null parse result resets the local lists only; the shared caches
                            // and the success flag are left untouched.
                            usersData = ArrayList()
                            groupData = null

                            setupUsersPager(usersData, groupData)
                        }
                    } else {
                        if (isFinishing) {
                            return
                        }
                        // A non-"00" code clears the flag and shows empty tabs. The server
                        // description is used as the error text when present, otherwise the
                        // generic failure popup.
                        BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                        usersData = ArrayList()
                        groupData = null
                        setupUsersPager(usersData, groupData)
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                        }
                    }
                } else {
                    if (isFinishing) {
                        return
                    }
                    // An empty result code is treated the same as a non-"00" code.
                    BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                    usersData = ArrayList()
                    groupData = null
                    setupUsersPager(usersData, groupData)
                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                    }
                }
            }

            // Result code "7" logs the user out and returns before the pager is rebuilt. Any other
            // failure resets the data as onError does. The nested checks rule out a null response,
            // an empty string form and a null or empty code before comparing.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                /**
                 * login token process
                 */
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null) {
                            if (TextCheckerTool.hasValue(response.resultCode)) {
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@UsersSelectionActivity, false)
                                    return
                                }
                            }
                        }
                    }
                }
                BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                usersData = ArrayList()
                groupData = null
                setupUsersPager(usersData, groupData)
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::" + response.description, className, "requestUsersData")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                }
            }
        })
    }

    /**
     * This method setups Users Adapter List.
     *
     * @param usersData is the parameter of type ArrayList<Users>.
     * @param groupData is the parameter of type GroupData.
     */
    private fun setupUsersPager(usersData: ArrayList<Users>?, groupData: GroupData?) {

        // The pager adapter receives the selection type, except in the group change flow, where
        // the "change_group_name_code_data" extra is passed instead.
        var userType = intent.getStringExtra("user_selection_type")
        // equals on a null String? returns false here, so a missing type skips the replacement and
        // stays null.
        if (userType.equals("user_change_group", ignoreCase = true)) {
            if (intent.extras != null) {
                val bundle = intent.extras
                userType = bundle!!.getString("change_group_name_code_data")
            }
        }
        // With no type the pager gets no adapter and shows no pages.
        usersSelectionFragmentPager.adapter = if (userType == null) null else UsersSelectionPagerAdapter(supportFragmentManager, userType, usersData, groupData)
        // Select-all is shown only when the activity's users list has entries. INVISIBLE keeps the
        // button's space in the layout, unlike GONE.
        if ((this.usersData?.size ?: 0) > 0) {
            selectionButton.visibility = View.VISIBLE
        } else {
            selectionButton.visibility = View.INVISIBLE
        }
    }


    /**
     * This method starts listening for counter events
     */
    private fun registerCounterEvents() {
        // The callback only recounts, and the singleton's holders decide when to call it. It is
        // registered in onCreate before the pager is filled, so adapters created later can already
        // trigger a recount.
        counterEvents = object : UsersSelectionCounterEvents {
            override fun refereshCount() {
                updateSelectionCount()
            }
        }
        BakcellRootValues.Singleton.instance.setOnUsersSelectionCounterEvents(counterEvents!!)
    }


    /**
     * This method setups popup message which closes the screen when confirmed.
     *
     * @param title  is the parameter of type String.
     * @param message is the parameter of type String.
     */
    @SuppressLint("InflateParams")
    fun showSuccessMessageDialog(title: String, message: String) {
        // Shows a result message that can only be closed with OK, and OK dismisses it and finishes
        // the activity. Any exception while building the dialog is only logged, and the screen
        // then stays open.
        try {
            if (isFinishing) {
                return
            }
            val mBuilder = AlertDialog.Builder(this)
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_bakcell_message, null)
            val layout = dialogView.findViewById<LinearLayout>(R.id.root_layout)
            mBuilder.setView(dialogView)
            // On API 19 and older the root layout gets a solid white background; newer versions
            // keep the layout's own background.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                layout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
            val dialog = mBuilder.create()
            // Neither back nor a touch outside can close it, so OK is the only way out, and OK
            // always finishes the screen.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val button_ok = dialogView.findViewById<BakcellButtonNormal>(R.id.btn_okay)
            // The button label follows the language key. en, az and ru each get a fixed text, and
            // any other key keeps the layout's text. The key is read once for each check.
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this) == "en") {
                button_ok.text = "OK"
            }
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this) == "az") {
                button_ok.text = "BƏLİ"
            }
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this) == "ru") {
                button_ok.text = "ДА"
            }
            val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.tv_dialog_title)
            val dialogMessage = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_pop_up_msg)
            dialogTitle.text = title
            dialogMessage.text = message
            button_ok.setOnClickListener {
                dialog.dismiss()
                finish()
            }
        } catch (e: Exception) {
            BakcellLogger.logE("BakcellPopUpDialog", "$e", "UsersSelectionActivity", "showChnageGroupSuccessMessageDialog")
        }

    }

    /**
     * This method setups popup message which closes the screen when confirmed,
     * shown only while the given activity is not finishing.
     *
     * @param context  is the parameter of type Context.
     * @param activity is the parameter of type Activity.
     * @param title    is the parameter of type String.
     * @param message  is the parameter of type String.
     */
    @SuppressLint("InflateParams")
    fun showCompletionMessageDialog(context: Context, activity: Activity?, title: String, message: String) {
        // Builds the same dialog as showSuccessMessageDialog, but on the given activity, and skips
        // it when that activity is null or finishing. The OK handler still finishes this activity,
        // not the one passed in; every caller here passes this activity.
        try {
            if (activity != null && !activity.isFinishing) {
                val mBuilder = AlertDialog.Builder(activity)
                // The inflater comes from the given context, which every caller here passes as the
                // application context.
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_bakcell_message, null)
                val layout = dialogView.findViewById<LinearLayout>(R.id.root_layout)
                mBuilder.setView(dialogView)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    layout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
                val dialog = mBuilder.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                val window = dialog.window
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val button_ok = dialogView.findViewById<BakcellButtonNormal>(R.id.btn_okay)
                if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "en") {
                    button_ok.text = "OK"
                }
                if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "az") {
                    button_ok.text = "BƏLİ"
                }
                if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "ru") {
                    button_ok.text = "ДА"
                }
                val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.tv_dialog_title)
                val dialogMessage = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_pop_up_msg)
                dialogTitle.text = title
                dialogMessage.text = message
                button_ok.setOnClickListener {
                    dialog.dismiss()
                    finish()
                }
            }
        } catch (e: Exception) {
            BakcellLogger.logE("BakcellPopUpDialog", "$e", "BakcellPopUpDialog", "showMessageDialog")
        }
    }

    /**
     * This method setups popup message for user change group case.
     *
     * @param popupMessage      is the parameter of type String.
     * @param changeFromKey     is the parameter of type String.
     * @param changeToKey       is the parameter of type String.
     * @param changeToGroupCode is the parameter of type String.
     * @param selectedUsersList is the parameter of type ArrayList<String>.
     * @param customerId        is the parameter of type String.
     */
    @SuppressLint("InflateParams")
    fun showChangeGroupConfirmation(popupMessage: String, changeFromKey: String, changeToKey: String, changeToGroupCode: String, selectedUsersList: ArrayList<String>, customerId: String) {
        // Confirmation for the group change. The message is the given text and the title ends up
        // as the note title resource. Yes dismisses and starts the change with the number snapshot
        // taken at click time; No only dismisses.
        if (isFinishing) {
            return
        }
        val mBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.package_change_confirmation_dialog, null)
        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val button_yes = dialogView.findViewById<Button>(R.id.btn_yes)
        val balanceLayout = dialogView.findViewById<LinearLayout>(R.id.balance_layout)
        val tv_top_confirmation_msg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        tv_top_confirmation_msg.text = popupMessage
        dialogTitle.text = title
        dialogTitle.text = resources.getString(R.string.note_dialog_title)
        dialogTitle.isSelected = true
        balanceLayout.visibility = View.GONE
        button_yes.setOnClickListener {
            dialog.dismiss()
            startChangeGroup(changeFromKey, changeToKey, changeToGroupCode, selectedUsersList, customerId)
        }
        val noButton = dialogView.findViewById<Button>(R.id.btn_no)
        noButton.setOnClickListener { dialog.dismiss() }
    }

    /**
     * This method starts webservice call for change group.
     *
     * @param customerId              is the parameter of type String.
     * @param picUserName             is the parameter of type String.
     * @param accountId               is the parameter of type String.
     * @param changeToGroupCode       is the parameter of type String.
     * @param recieverMsisdnJsonArray is the parameter of type JsonArray.
     * @param permissions             is the parameter of type String.
     * @param changeToKey             is the parameter of type String.
     */
    private fun requestChangeGroup(customerId: String, picUserName: String, accountId: String, changeToGroupCode: String, recieverMsisdnJsonArray: JsonArray, permissions: String, changeToKey: String) {
        // On code "00" a result dialog that closes the screen is shown. Any other code, or an
        // empty one, shows an error popup and keeps the screen open so the user can retry.
        ChangeGroupWebService.newInstance(this, RequestIds.CHANGE_GROUP_ID).execute(customerId, picUserName, accountId, changeToGroupCode, recieverMsisdnJsonArray, permissions, changeToKey, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                BakcellLogger.logE(logTag, "onError:::$e", className, "requestChangeGroup")
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }

                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        if (TextCheckerTool.hasValue(response.description)) {
                            showSuccessMessageDialog(resources.getString(R.string.note_dialog_title), response.description!!)
                        } else {
                            val title = resources.getString(R.string.note_dialog_title)
                            // When the server sends no description, a fixed success line is chosen
                            // by language key. en and az get their own text, and every other key
                            // gets the Russian line.
                            val description = if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this@UsersSelectionActivity) == "en") {
                                "Operation completed successfully."
                            } else if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this@UsersSelectionActivity) == "az") {
                                "Əməliyyat uğurla başa çatdı."
                            } else {
                                "Операция успешно завершена."
                            }
                            showSuccessMessageDialog(title, description)

                        }
                    } else {
                        if (isFinishing) {
                            return
                        }

                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                        }
                    }
                } else {
                    if (isFinishing) {
                        return
                    }

                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                /**
                 * login token process
                 */
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null) {
                            if (TextCheckerTool.hasValue(response.resultCode)) {
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@UsersSelectionActivity, false)
                                    return
                                }
                            }
                        }
                    }
                }
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::$response", className, "requestChangeGroup")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                }
            }
        })


    }

    /**
     * This method is used to build a detailed json array of users list which extracts the details from the stored users data
     *
     * @param selectedUsers is the parameter of type (ArrayList<String>) which shows selected Users from Adapter.
     * @return This method return the users json array
     */
    private fun buildDetailedUsersJson(selectedUsers: ArrayList<String>): JsonArray {
        // For each number, looks up the cached user and splits the joined details back into four
        // parts. getOrElse puts "" in any missing part, so a number not in the cache yields empty
        // tariffIds, groupType, groupIdFrom and corpCrmCustName instead of an error. The number is
        // trimmed both for the lookup and in the output.
        val usersArray = JsonArray()
        if (selectedUsers.size > 0) {
            for (i in 0 until selectedUsers.size) {
                val single_user = selectedUsers[i]
                val users_full_data = getFullUserDetails(single_user.trim())
                // Kotlin's split keeps empty pieces. So "T1", sep, "G", sep, "C", sep and "" split
                // into ["T1","G","C",""], four parts even when the last field is empty; sep here
                // stands for the fixed separator literal.
                val item_id = users_full_data.split("alex4821").toTypedArray()

                val objectNew = JsonObject()
                objectNew.addProperty("msisdn", selectedUsers[i].trim())
                objectNew.addProperty("tariffIds", item_id.getOrElse(0) { "" })
                objectNew.addProperty("groupType", item_id.getOrElse(1) { "" })
                // groupIdFrom takes the cached group_code, which getFullUserDetails puts in the
                // third slot.
                objectNew.addProperty("groupIdFrom", item_id.getOrElse(2) { "" })
                objectNew.addProperty("corpCrmCustName", item_id.getOrElse(3) { "" })
                usersArray.add(objectNew)
            }
        }
        return usersArray
    }


    /**
     * This method starts webservice call for broadcast.
     *
     * @param encryptedMessage    is the parameter of type String.
     * @param selectedUsersString is the parameter of type JsonArray.
     * @param msisdn              is the parameter of type String.
     * @param messageLanguage     is the parameter of type String.
     * @param senderName          is the parameter of type String.
     */
    private fun requestBroadcast(encryptedMessage: String, selectedUsersString: JsonArray, msisdn: String, messageLanguage: String, senderName: String) {

        // Sends the encoded message with the receiver array. On "00", a parsed model decides which
        // dialog appears. Other codes show an error popup, and code "7" in the failure callback
        // logs out.
        BroadCastMessageWebService.newInstance(this, RequestIds.BROADCAST_MESSAGE_SERVICE_ID).execute(encryptedMessage, selectedUsersString, msisdn, messageLanguage, senderName, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                BakcellLogger.logE(logTag, "onError:::$e", className, "requestSendBroadCastMessageAPI")
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(logTag, "onSuccess" + response!!.data, className, "requestSendBroadCastMessageAPI")

                if (TextCheckerTool.hasValue(response.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        val gson = GsonBuilder().serializeNulls().create()
                        broadCastMessageModel = gson.fromJson(response.data.toString(), BroadCastMessageModel::class.java)
                        // When responseMsg is non-empty, the closing result dialog shows
                        // response.description rendered as HTML. Otherwise a plain popup shows the
                        // description and the screen stays open.
                        if (broadCastMessageModel != null) {
                            if (isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(broadCastMessageModel!!.responseMsg)) {
                                showBroadcastDialog(resources.getString(R.string.note_dialog_title), response.description!!)
                            } else {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, this@UsersSelectionActivity.getString(R.string.note_dialog_title), response.description)
                            }

                        } else {
                            if (isFinishing) {
                                return
                            }
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                        }
                    } else {
                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, this@UsersSelectionActivity.getString(R.string.bakcell_error_title), response.description!!)
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                        }
                    }
                } else {
                    if (isFinishing) {
                        return
                    }
                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, this@UsersSelectionActivity.getString(R.string.bakcell_error_title), response.description!!)
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                /**
                 * login token process
                 */
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null) {
                            if (TextCheckerTool.hasValue(response.resultCode)) {
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@UsersSelectionActivity, false)
                                    return
                                }
                            }
                        }
                    }
                }
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::$response", className, "requestSendBroadCastMessageAPI")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, this@UsersSelectionActivity.getString(R.string.bakcell_error_title), response.description!!)
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                }
            }
        })

    }

    /**
     * This method opens broadcast result popup dialog which closes the screen when confirmed
     *
     * @param title   is the parameter of type String.
     * @param message is the parameter of type String.
     */
    @SuppressLint("InflateParams")
    private fun showBroadcastDialog(title: String, message: String) {
        // Reuses the logout confirmation layout. Only its yes button gets a handler, and that
        // handler finishes the screen.
        if (isFinishing) {
            return
        }
        val mBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.confirm_log_out_dialog, null)
        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()
        // The cancel flags are set right after show() and still apply to the dialog on screen, so
        // back and outside touches cannot close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val button_yes = dialogView.findViewById<Button>(R.id.btn_yes)
        val tv_top_confirmation_msg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        // Html.fromHtml renders any markup in the server text rather than showing the tags.
        tv_top_confirmation_msg.text = Html.fromHtml(message)
        dialogTitle.isSelected = true
        dialogTitle.text = title
        button_yes.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }


    /**
     * This method setups popup message for broadcast cases.
     *
     * @param title               is the parameter of type String.
     * @param popupMessage        is the parameter of type String.
     * @param encryptedMessage    is the parameter of type String.
     * @param selectedUsersString is the parameter of type JsonArray.
     * @param msisdn              is the parameter of type String.
     * @param messageLanguage     is the parameter of type String.
     * @param senderName          is the parameter of type String.
     */
    @SuppressLint("InflateParams")
    private fun showBroadcastConfirmation(title: String, popupMessage: String, encryptedMessage: String, selectedUsersString: JsonArray, msisdn: String, messageLanguage: String, senderName: String) {
        // Confirmation for the broadcast. On Yes the arguments go to requestBroadcast unchanged,
        // so the otp_msisdn chosen in the click handler arrives as senderName.
        if (isFinishing) {
            return
        }
        val mBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.package_change_confirmation_dialog, null)
        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val button_yes = dialogView.findViewById<Button>(R.id.btn_yes)
        val balanceLayout = dialogView.findViewById<LinearLayout>(R.id.balance_layout)
        val tv_top_confirmation_msg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        tv_top_confirmation_msg.text = popupMessage
        dialogTitle.text = title
        dialogTitle.isSelected = true
        balanceLayout.visibility = View.GONE
        button_yes.setOnClickListener {
            dialog.dismiss()
            requestBroadcast(encryptedMessage, selectedUsersString, msisdn, messageLanguage, senderName)
        }
        val noButton = dialogView.findViewById<Button>(R.id.btn_no)
        noButton.setOnClickListener { dialog.dismiss() }
    }

    /**
     * This method setups popup message for tariff subscribe cases.
     *
     * @param title             is the parameter of type String.
     * @param popupMessage      is the parameter of type String.
     * @param tariffOfferingId  is the parameter of type String.
     * @param tariffPermission  is the parameter of type String.
     * @param selectedUsersList is the parameter of type ArrayList<String>.
     * @param msisdn            is the parameter of type String.
     * @param customerId        is the parameter of type String.
     */
    @SuppressLint("InflateParams")
    private fun showTariffConfirmation(title: String, popupMessage: String, tariffOfferingId: String, tariffPermission: String, selectedUsersList: ArrayList<String>, msisdn: String, customerId: String) {
        // Confirmation for the tariff migration. Yes dismisses and builds the body from the number
        // snapshot; No only dismisses.
        if (isFinishing) {
            return
        }
        val mBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.package_change_confirmation_dialog, null)
        mBuilder.setView(dialogView)
        val dialog = mBuilder.create()
        dialog.show()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val button_yes = dialogView.findViewById<Button>(R.id.btn_yes)
        val balanceLayout = dialogView.findViewById<LinearLayout>(R.id.balance_layout)
        val tv_top_confirmation_msg = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val dialogTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        tv_top_confirmation_msg.text = popupMessage
        dialogTitle.text = title
        dialogTitle.isSelected = true
        balanceLayout.visibility = View.GONE
        button_yes.setOnClickListener {
            dialog.dismiss()
            makeJSONForTariffMigration(tariffOfferingId, tariffPermission, msisdn, selectedUsersList, customerId)
        }
        val noButton = dialogView.findViewById<Button>(R.id.btn_no)
        noButton.setOnClickListener { dialog.dismiss() }
    }

    /**
     * This method build JSON for tariff migration.
     *
     * @param tariffOfferingId  is the parameter of type String.
     * @param tariffPermission  is the parameter of type String.
     * @param msisdn            is the parameter of type String.
     * @param selectedUsersList is the parameter of type ArrayList<String>.
     * @param customerId        is the parameter of type String.
     */
    private fun makeJSONForTariffMigration(tariffOfferingId: String, tariffPermission: String, msisdn: String, selectedUsersList: ArrayList<String>, customerId: String) {
        // Builds {orderKey, recieverMsisdn: [{tariffIds, msisdn, groupType, corpCrmCustName}],
        // customerId, destinationTariff, tariffPermissions} and sends it with the login msisdn.
        // Any exception while building shows the generic failure popup, and then nothing is sent.
        try {


            val requestObject = JsonObject()
            requestObject.addProperty("orderKey", "CH06")

            val receiver = JsonArray()
            if (selectedUsersList.size > 0) {
                for (i in 0 until selectedUsersList.size) {
                    // split the joined user details back into tariff id, group name and corporate customer name
                    val single_user = selectedUsersList[i]
                    // getUserDetails returns "" for a number missing from the cache. "" splits
                    // into a single empty piece, so item_id[1] throws and the catch below takes
                    // over. Each selected number therefore has to be in the cached users list.
                    val users_full_data = getUserDetails(single_user)
                    val item_id = users_full_data.split("alex4821").toTypedArray()
                    val userMsisdn = selectedUsersList[i]
                    val tarif_id = item_id[0]
                    // groupType carries the cached group_name, the second part of the joined
                    // details.
                    val group_type = item_id[1]
                    val corp_crm_cust_name = item_id[2]

                    val objectUsers = JsonObject()
                    objectUsers.addProperty("tariffIds", tarif_id)
                    objectUsers.addProperty("msisdn", userMsisdn)
                    objectUsers.addProperty("groupType", group_type)
                    objectUsers.addProperty("corpCrmCustName", corp_crm_cust_name)
                    receiver.add(objectUsers)

                }
            }
            requestObject.add("recieverMsisdn", receiver)
            requestObject.addProperty("customerId", customerId)
            requestObject.addProperty("destinationTariff", tariffOfferingId)
            requestObject.addProperty("tariffPermissions", tariffPermission)
            BakcellLogger.logE("TariffJSON", "json:::$requestObject", className, "makeJSONForTariffSubscribeWebService")
            requestTariffMigration(requestObject, msisdn)

        } catch (e: Exception) {
            BakcellPopUpDialog.apiFailureMessage(applicationContext, this)
        }

    }


    /**
     * This method starts WebService CALL for Tariff Migration
     *
     * @param jsonBody   is the parameter of type JsonObject.
     * @param picMsisdn  is the parameter of type String.
     */
    private fun requestTariffMigration(jsonBody: JsonObject, picMsisdn: String) {
        // On "00" the closing result dialog shows the description, or a fixed fallback text when
        // it is empty. Other codes show an error popup and keep the screen open; code "7" in the
        // failure callback logs out.
        TariffMigrationWebService.newInstance(this, RequestIds.TARIFF_MIGRATION_SERVICE_ID).execute(jsonBody, picMsisdn, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                BakcellLogger.logE(logTag, "onError:::$e", className, "requestTariffMigration")
            }

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }

                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        if (TextCheckerTool.hasValue(response.description)) {
                            showCompletionMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.note_dialog_title), response.description!!)
                        } else {
                            showCompletionMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.note_dialog_title), "Success(HC)")
                        }
                    } else {
                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                        }
                    }
                } else {
                    if (isFinishing) {
                        return
                    }
                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                /**
                 * login token process
                 */
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null) {
                            if (TextCheckerTool.hasValue(response.resultCode)) {
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@UsersSelectionActivity, false)
                                    return
                                }
                            }
                        }
                    }
                }
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::$response", className, "requestTariffMigration")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                }
            }
        })
    }

    /**
     * This method adds the users and groups tabs and sets their spacing
     */
    private fun setupTabs() {
        // Adding the first tab to an empty TabLayout selects it, which fires the listener from
        // setupListeners and moves the pager to page 0. The flags are then set to the users tab
        // explicitly as well.
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.users_single_tab_label)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.users_group_tab_label)))
        usersTabSelected = true
        groupTabSelected = false

        val tabChildCount = tabLayout.tabCount
        if (tabChildCount > 0) {
            for (i in 0 until tabChildCount) {
                // The first child of the TabLayout is treated as the container holding one view
                // per tab. Each tab view gets a right margin of 15 dp converted to pixels; at
                // density 2.0 that is 15 * 2.0 = 30 px.
                val vg = tabLayout.getChildAt(0) as ViewGroup
                val tabViewChild = vg.getChildAt(i)
                val layoutParams = tabViewChild.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, (15 * resources.displayMetrics.density).toInt(), 0)
                tabViewChild.requestLayout()
            }
        }

    }


    /**
     * This method reads the user selection type from the intent.
     */
    private fun readIntentType() {
        // Only a present, non-blank extra replaces the empty default. The value is read a second
        // time through getIntent(), the same intent.
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("user_selection_type")) {
                if (TextCheckerTool.hasValue(intent.getStringExtra("user_selection_type"))) {
                    selectionSource = getIntent().getStringExtra("user_selection_type").toString()
                    BakcellLogger.logE("userSelectionType", "userSelectionType:::$selectionSource", className, "getIntentData")
                }
            }
        }
    }

    /**
     * This method  returns Selected Users
     *
     * @return This method return the selected users numbers.
     */
    private val selectedUserNumbers: ArrayList<String>
        get() {
            // Builds a fresh list in list order on every read. On the users tab it takes each
            // selected entry of the users fragment's model list. On the groups tab it takes
            // selected entries from the group lists. isSelected and userNumber must be non-null in
            // the list read, or the !! throws. Duplicates are not removed.
            val selectedUsersNumber = ArrayList<String>()
            selectedUsersNumber.clear()
            if (usersTabSelected && !groupTabSelected) {
                if (UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.size > 0) {
                    for (i in UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList.indices) {
                        if (UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[i].isSelected!!) {
                            selectedUsersNumber.add(UsersSelectionByUsersPagerFragment.AdapterTypeConstant.modelList[i].userNumber!!)
                        }
                    }
                }
            } else {


                // During a search the group adapter's filtered list is read, so only selections
                // inside the filtered groups count. With an empty field the group fragment's full
                // list is used.
                if (TextCheckerTool.hasValue(usersSearchInputField.text.toString())) {
                    val mList = UserSelectionGroupsExpandableListPagerAdapter.GroupListObject.filteredGroupList
                    val sizeGroup = mList.size

                    if (sizeGroup > 0) {
                        for (i in 0 until sizeGroup) {
                            val UserList = mList[i].userList
                            val sizeUser = UserList.size
                            if (sizeUser > 0) {
                                for (j in 0 until sizeUser) {
                                    if (UserList[j].isSelected!!) {
                                        selectedUsersNumber.add(UserList[j].userNumber!!)
                                    }

                                }
                            }

                        }
                    }

                } else {

                    val mList = UserSelectionByGroupPagerFragment.AdapterTypeConstant.userGroupList
                    val sizeGroup = mList.size

                    if (sizeGroup > 0) {
                        for (i in 0 until sizeGroup) {
                            val UserList = mList[i].userList
                            val sizeUser = UserList.size
                            if (sizeUser > 0) {
                                for (j in 0 until sizeUser) {
                                    // A number that appears in two groups and is selected in both
                                    // is added twice, once per group.
                                    if (UserList[j].isSelected!!) {
                                        selectedUsersNumber.add(UserList[j].userNumber!!)
                                    }

                                }
                            }

                        }
                    }

                }


            }
            return selectedUsersNumber
        }

    /**
     * This method returns selected users list csv string
     *
     * @param selectedUsersList is the parameter of type ArrayList<String>.
     * @return This method return csv string.
     */
    private fun getSelectedUsersCsv(selectedUsersList: ArrayList<String>): String {
        // Appends each number followed by a comma, then trims and drops the last comma.
        // ["111","222"] gives "111,222," and then "111,222". An empty list gives "". The numbers
        // themselves are not trimmed.
        val selectedUsersBuilder = StringBuilder()
        if (selectedUsersList.size > 0) {
            for (i in 0 until selectedUsersList.size) {
                selectedUsersBuilder.append(selectedUsersList[i]).append(",")
            }
        }
        var selectedUsersCSV = ""
        if (TextCheckerTool.hasValue(selectedUsersBuilder.toString())) {
            selectedUsersCSV = selectedUsersBuilder.toString()
        }
        if (TextCheckerTool.hasValue(selectedUsersCSV)) {
            selectedUsersCSV = selectedUsersCSV.trim()
            if (selectedUsersCSV.endsWith(",")) {
                selectedUsersCSV = selectedUsersCSV.substring(0, selectedUsersCSV.length - 1)
            }
        }
        BakcellLogger.logE("csvString", "csv:::$selectedUsersCSV", className, "getSelectedUsersCSVString")
        return selectedUsersCSV
    }

    /**
     * This method returns tariff id, group name, group code and corporate customer name of a user, joined by a separator.
     *
     * @param userNumber is the parameter of type String.
     * @return This method return the joined user details.
     */
    private fun getFullUserDetails(userNumber: String): String {
        // Scans the cached users for a case-insensitive msisdn match and joins tarif_id,
        // group_name, group_code and corp_crm_cust_name with the fixed separator literal, using ""
        // for empty fields. The loop does not stop at a match, so if a number appears twice the
        // last entry wins. No match, or no cache, returns "".
        var userGroupData = ""
        if (UserDataManager.Singleton.instance.usersData != null) {
            val userslist = UserDataManager.Singleton!!.instance!!.usersData
            val subcriberListSize = userslist!!.size
            if (subcriberListSize > 0) {
                for (i in 0 until subcriberListSize) {
                    if (userNumber.equals(userslist[i].msisdn, ignoreCase = true)) {
                        val tariff_id = if (TextCheckerTool.hasValue(userslist[i].tarif_id)) userslist[i].tarif_id!! else ""
                        val group_name = if (TextCheckerTool.hasValue(userslist[i].group_name)) userslist[i].group_name!! else ""
                        val group_code = if (TextCheckerTool.hasValue(userslist[i].group_code)) userslist[i].group_code!! else ""
                        val corp_crm_cust_name = if (TextCheckerTool.hasValue(userslist[i].corp_crm_cust_name)) userslist[i].corp_crm_cust_name!! else ""
                        userGroupData = tariff_id + "alex4821" + group_name + "alex4821" + group_code + "alex4821" + corp_crm_cust_name
                    }
                }
            }
        }
        return userGroupData
    }

    /**
     * This method returns tariff id, group name and corporate customer name of a user, joined by a separator.
     *
     * @param userNumber is the parameter of type String.
     * @return This method return the joined user details.
     */
    private fun getUserDetails(userNumber: String): String {
        var userGroupData = ""
        if (UserDataManager.Singleton.instance.usersData != null) {
            // The cached list is read as ArrayList<*>, so each element is cast back to Users
            // before its fields are read.
            val userslist: ArrayList<*> = UserDataManager.Singleton!!.instance!!.usersData!!
            val subcriberListSize = userslist.size
            if (subcriberListSize > 0) {
                for (i in 0 until subcriberListSize) {
                    if (userNumber.equals((userslist[i] as Users).msisdn, ignoreCase = true)) {
                        val tariff_id = if (TextCheckerTool.hasValue((userslist[i] as Users).tarif_id)) (userslist[i] as Users).tarif_id!! else ""
                        val group_name = if (TextCheckerTool.hasValue((userslist[i] as Users).group_name)) (userslist[i] as Users).group_name!! else ""
                        val corp_crm_cust_name = if (TextCheckerTool.hasValue((userslist[i] as Users).corp_crm_cust_name)) (userslist[i] as Users).corp_crm_cust_name!! else ""
                        // Three parts, unlike the four of getFullUserDetails: tariff, group name
                        // and customer name. Callers index them as 0, 1 and 2.
                        userGroupData = tariff_id + "alex4821" + group_name + "alex4821" + corp_crm_cust_name
                    }
                }
            }
        }
        return userGroupData
    }


    /**
     * confirm change group
     */
    private fun startChangeGroup(changeFromKey: String, changeToKey: String, changeToGroupCode: String, selectedUsersList: ArrayList<String>, customerId: String) {
        // Collects msisdn, account_id and pic_groups_permissions from the login data, each "" when
        // missing. It then builds the detailed receiver array from the cached users and sends the
        // group change with the target code and key.
        var msisdn = ""
        if (UserDataManager.Singleton.instance.loginData != null) {
            val loginData = UserDataManager.Singleton.instance.loginData
            if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                msisdn = UserDataManager.Singleton.instance.loginData!!.msisdn!!
            }
        }
        var accountId = ""
        if (UserDataManager.Singleton.instance.loginData != null) {
            val loginData = UserDataManager.Singleton.instance.loginData
            if (TextCheckerTool.hasValue(loginData!!.account_id)) {
                accountId = UserDataManager.Singleton.instance.loginData!!.account_id!!
            }
        }

        // The detailed array carries each user's current tariff, group name, group code and
        // customer name, taken from the cached list at this moment.
        val usersJsonArray = buildDetailedUsersJson(selectedUsersList)
        BakcellLogger.logE("recieverMsisdnJsonArray", "json:::$usersJsonArray", className, "showing json")

        var permissions = ""
        if (UserDataManager.Singleton.instance.loginData != null) {
            val loginData = UserDataManager.Singleton.instance.loginData
            if (TextCheckerTool.hasValue(loginData!!.pic_groups_permissions)) {
                permissions = UserDataManager.Singleton.instance.loginData!!.pic_groups_permissions!!
            }
        }

        requestChangeGroup(customerId, msisdn, accountId, changeToGroupCode, usersJsonArray, permissions, changeToKey)
    }


    /**
     * confirm package renew
     */
    private fun buildPackageRenewJson(userName: String, actionType: String, packageOfferingId: String, selectedUsersList: ArrayList<String>, price: String) {
        // Builds {orderKey, offeringId, actionType, actPrice, recieverMsisdn: [{msisdn,
        // groupType}]} and sends it with userName as the msisdn argument. Of the looked-up
        // details, only groupType (the cached group_name) goes into each receiver.
        try {

            val senderObject = JsonObject()
            senderObject.addProperty("orderKey", "C003")
            senderObject.addProperty("offeringId", packageOfferingId)
            senderObject.addProperty("actionType", actionType)
            senderObject.addProperty("actPrice", price)


            val receiver = JsonArray()
            if (selectedUsersList.size > 0) {
                for (i in 0 until selectedUsersList.size) {
                    // split the joined user details back into tariff id, group name and corporate customer name
                    val single_user = selectedUsersList[i]
                    // As in the tariff body, a number missing from the cache splits into one
                    // piece, so item_id[1] throws and the catch shows the generic failure popup.
                    val users_full_data = getUserDetails(single_user)
                    val item_id = users_full_data.split("alex4821").toTypedArray()
                    val msisdn = selectedUsersList[i]
                    val bundle = item_id[0]
                    val group_type = item_id[1]
                    val subObject = JsonObject()
                    subObject.addProperty("msisdn", msisdn)
                    subObject.addProperty("groupType", group_type)
                    receiver.add(subObject)

                }
            }

            senderObject.add("recieverMsisdn", receiver)

            BakcellLogger.logE("changeSupXyJSON", "json:::$senderObject", className, "makeJSONForChangeSupplementaryWebService")
            requestPackageRenew(senderObject, userName)
        } catch (e: Exception) {
            BakcellPopUpDialog.apiFailureMessage(applicationContext, this)
        }

    }

    /**
     * This method starts webservice call for package renew.
     *
     * @param jsonObject is the parameter of type JsonObject.
     * @param msisdn     is the parameter of type String.
     */
    private fun requestPackageRenew(jsonObject: JsonObject, msisdn: String) {

        // On "00" the closing result dialog shows the description or a fixed line chosen by
        // language key. Other codes show an error popup and keep the screen open; code "7" in the
        // failure callback logs out.
        PackageRenewWebService.newInstance(this, RequestIds.PACKAGE_RENEW_SERVICE_ID).execute(jsonObject, msisdn, object : EaseCallbacks<String> {
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (isFinishing) {
                    return
                }
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                BakcellLogger.logE(logTag, "onError:::$e", className, "requestPackageRenew")
            }


            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                BakcellLogger.logE(logTag, "onSuccess" + response!!.data, className, "requestPackageRenew")

                if (TextCheckerTool.hasValue(response.resultCode)) {
                    if (response.resultCode.equals("00", ignoreCase = true)) {
                        if (TextCheckerTool.hasValue(response.description)) {
                            showCompletionMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.note_dialog_title), response.description!!)
                        } else {
                            val message = if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this@UsersSelectionActivity) == "en") {
                                "Operation completed successfully."
                            } else if (LanguageChooserTool.getBakcellLocalizedLanguageKey(this@UsersSelectionActivity) == "az") {
                                "Əməliyyat uğurla başa çatdı."
                            } else {
                                "Операция успешно завершена."
                            }
                            showCompletionMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.note_dialog_title), message)
                        }
                    } else {
                        if (isFinishing) {
                            return
                        }
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                        }
                    }
                } else {
                    if (isFinishing) {
                        return
                    }
                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (isFinishing) {
                    return
                }
                /**
                 * login token process
                 */
                if (response != null) {
                    if (TextCheckerTool.hasValue(response.toString())) {
                        if (response.resultCode != null) {
                            if (TextCheckerTool.hasValue(response.resultCode)) {
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@UsersSelectionActivity, false)
                                    return
                                }
                            }
                        }
                    }
                }
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::$response", className, "requestPackageRenew")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@UsersSelectionActivity, resources.getString(R.string.bakcell_error_title), response.description!!)
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UsersSelectionActivity)
                }
            }
        })


    }

    /**
     * method is  called at the very start
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order of these calls matters. The layout must be set before any synthetic view
        // access. The counter callback is registered before loadUsersData can build adapters. Tabs
        // are added last, after the tab listener exists, so selecting the first tab reaches it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.users_selection_new)
        readIntentType()
        registerCounterEvents()
        setupToolbar()
        setupListeners()
        loadUsersData()
        setupTabs()
    }


    /**
     * This method shows the cached users data or requests it from the server
     */
    private fun loadUsersData() {
        // Requests from the server when neither cache is set, or when a cache exists but
        // isUsersDataSuccess is false. Only a cache left by a successful load is shown directly.
        // Every request needs login data with both msisdn and customer_id; otherwise a toast
        // appears and the pager stays without an adapter.
        if (UserDataManager.Singleton.instance.usersData == null && UserDataManager.Singleton.instance.groupUsersData == null) {
            if (UserDataManager.Singleton.instance.loginData != null) {
                val loginData = UserDataManager.Singleton.instance.loginData
                if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {
                        // The login msisdn, named token here, is sent as the userName argument of
                        // the users request.
                        val token = UserDataManager.Singleton.instance.loginData!!.msisdn!!
                        val customer_id = UserDataManager.Singleton.instance.loginData!!.customer_id!!
                        requestUsersData(token, customer_id)
                    } else {
                        Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            // The cached values are copied into the fields because setupUsersPager's select-all
            // check reads the field, not its parameter.
            usersData = UserDataManager.Singleton.instance.usersData
            groupData = UserDataManager.Singleton.instance.groupUsersData
            if (usersData == null && groupData == null) {
                if (UserDataManager.Singleton.instance.loginData != null) {
                    val loginData = UserDataManager.Singleton.instance.loginData
                    if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {
                            val token = UserDataManager.Singleton.instance.loginData!!.msisdn!!
                            val customer_id = UserDataManager.Singleton.instance.loginData!!.customer_id!!
                            requestUsersData(token, customer_id)
                        } else {
                            Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {

                // requestUsersData sets this flag to true only after storing both caches. While it
                // is false, a fresh request is made even when cached lists exist.
                if (BakcellRootValues.Singleton.instance.isUsersDataSuccess) {

                    setupUsersPager(usersData, groupData)
                } else {
                    if (UserDataManager.Singleton.instance.loginData != null) {
                        val loginData = UserDataManager.Singleton.instance.loginData
                        if (TextCheckerTool.hasValue(loginData!!.msisdn)) {
                            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.customer_id)) {
                                val token = UserDataManager.Singleton.instance.loginData!!.msisdn!!
                                val customer_id = UserDataManager.Singleton.instance.loginData!!.customer_id!!
                                requestUsersData(token, customer_id)
                            } else {
                                Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(applicationContext, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }

    }


}
