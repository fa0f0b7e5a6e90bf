/*
 * Renders one core-service row inside a FrameLayout and turns taps on it into navigation or
 * network requests. The init block inflates item_single_core_services, keeps its child views, and
 * wires two listeners. A tap on the content area opens CoreServiceForwardToNumberActivity or
 * CoreServiceProcessorActivity, and a tap on the switch either opens the forward screen or sends a
 * request through ProcessBulkCoreServiceWebService or PackageRenewForSingleUserWebService. The
 * row's state is read back from the text of holder TextViews (offering id, selected users, JSON,
 * service type, status), so callers must fill them through the accessors before any tap is
 * handled. On success the row writes the new status into the shared
 * CoreServicesActivity.Constants.coreServiceModel and redraws the list; other outcomes redraw and
 * show a popup, and result code 7 logs the user out.
 */
package com.es.b2bbakcell.widgets.coreservicewidgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.landingactivities.CoreServiceForwardToNumberActivity
import com.es.b2bbakcell.activities.landingactivities.CoreServiceProcessorActivity
import com.es.b2bbakcell.activities.landingactivities.CoreServicesActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.coreserviceswebservices.ProcessBulkCoreServiceWebService
import com.es.b2bbakcell.webservices.packageswebservice.PackageRenewForSingleUserWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Silences the lint warning raised by inflating with a null parent below; the inflated layout is
 * attached afterwards with addView.
 */
@SuppressLint("InflateParams")
class ViewItemCoreServices(context: Context) : FrameLayout(context) {
    /**
     * Tag and source passed to every BakcellLogger call in this class.
     */
    private var logTag = "viewItemCoreServices"
    private var logSource = "ViewItemCoreServices"
    private lateinit var coreServiceDescriptionText: BakcellTextViewNormal
    private lateinit var coreServiceDescriptionLabel: BakcellTextViewNormal
    private lateinit var coreServiceCategoryTitleHolder: TextView
    /**
     * Its text is compared case-insensitively with "active" to decide whether the forward screen
     * may open.
     */
    private lateinit var coreServiceStatus: TextView
    /**
     * Its text decides the tap path: "bulk" in any letter case takes the bulk branch, and any
     * other text takes the single-service branch.
     */
    private lateinit var servicesType: TextView
    private lateinit var separatorRow: LinearLayout
    private lateinit var contentContainer: LinearLayout
    private lateinit var rootLayout: LinearLayout
    /**
     * Holds the offering id as text. The click handlers and both requests read it from here rather
     * than from a field.
     */
    private lateinit var offeringIdHolder: TextView
    /**
     * Holds the selected numbers as one comma-separated string. It is passed unchanged to the
     * forward screen and the renew call, and split into a JSON array for the bulk call.
     */
    private lateinit var selectedUsers: TextView
    /**
     * Holds JSON text that is handed to CoreServiceProcessorActivity unparsed.
     */
    private lateinit var jsonHolder: TextView
    private lateinit var coreServiceSwitch: SwitchCompat
    private lateinit var forwardNumber: BakcellTextViewNormal
    /**
     * Taken once at construction. Every callback returns early when it is null or finishing, so no
     * popup is shown on a closed screen.
     */
    private var currentActivity: Activity? = null

    /**
     * The order matters: each child view must be found before hideLine touches separatorRow and
     * before the listeners read the holders.
     */
    init {
        currentActivity = BakcellRootValues.Singleton.instance.currentActivityInstance
        // A null parent means the layout is not attached here; addView below attaches it to this
        // FrameLayout.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.item_single_core_services, null) as LinearLayout
        offeringIdHolder = rootLayout.findViewById<View>(R.id.offeringIdHolder) as TextView
        jsonHolder = rootLayout.findViewById<View>(R.id.jsonHolder) as TextView
        coreServiceDescriptionText =
            rootLayout.findViewById<View>(R.id.coreServiceDescriptionText) as BakcellTextViewNormal
        coreServiceDescriptionLabel =
            rootLayout.findViewById<View>(R.id.coreServiceDescriptionLabel) as BakcellTextViewNormal
        contentContainer = rootLayout.findViewById<View>(R.id.contentContainer) as LinearLayout
        selectedUsers = rootLayout.findViewById<View>(R.id.selectedUsers) as TextView
        separatorRow = rootLayout.findViewById<View>(R.id.separatorRow) as LinearLayout
        servicesType = rootLayout.findViewById<View>(R.id.servicesType) as TextView
        coreServiceStatus = rootLayout.findViewById<View>(R.id.coreServiceStatus) as TextView
        coreServiceSwitch = rootLayout.findViewById<View>(R.id.coreServiceSwitch) as SwitchCompat
        forwardNumber = rootLayout.findViewById<View>(R.id.forwardNumber) as BakcellTextViewNormal
        coreServiceCategoryTitleHolder =
            rootLayout.findViewById<View>(R.id.coreServiceCategoryTitleHolder) as TextView
        // The separator starts hidden; callers call showLine on rows that need it.
        hideLine()
        addView(rootLayout)

        // The tap only navigates, and no request is sent from here. Which screen opens depends on
        // the service type and the offering id.
        contentContainer.setOnClickListener {
            if (servicesType.text.toString().equals("bulk", ignoreCase = true)) {
                val offeringId = offeringIdHolder.text.toString()
                // The forward-to-number offering is configured on its own screen
                if (offeringId.equals("165811270", ignoreCase = true)) {
                    val intent = Intent(
                        BakcellRootValues.Singleton.instance.currentActivityInstance,
                        CoreServiceForwardToNumberActivity::class.java
                    )
                    // Both extras are plain strings taken from the holders at tap time, so they
                    // reflect whatever the caller last set.
                    intent.putExtra("offeringId", offeringId)
                    intent.putExtra("selectedUserMsisdn", selectedUsers.text.toString())
                    BakcellRootValues.Singleton.instance.currentActivityInstance.startActivity(intent)
                } else {
                    val coreServiceProcessorIntent = Intent(
                        BakcellRootValues.Singleton.instance.currentActivityInstance,
                        CoreServiceProcessorActivity::class.java
                    )
                    // The processor screen receives the selected users and the JSON text under the
                    // keys "selectedUsers" and "jsonObject". A String is Serializable, so
                    // putSerializable accepts the JSON text as is.
                    val bundle = Bundle()
                    bundle.putString("selectedUsers", selectedUsers.text.toString())
                    bundle.putSerializable("jsonObject", jsonHolder.text.toString())
                    coreServiceProcessorIntent.putExtras(bundle)
                    BakcellRootValues.Singleton.instance.currentActivityInstance.startActivity(
                        coreServiceProcessorIntent
                    )
                }
            } else {
                // In the single-service branch only the forward offering reacts to a tap. Any
                // other offering id, or a status reading "active", leaves the tap with no effect.
                val offeringId = offeringIdHolder.text.toString()
                if (offeringId.equals("165811270", ignoreCase = true)) {
                    if (!coreServiceStatus.text.toString()
                            .equals("active", ignoreCase = true)
                    ) {
                        val intent = Intent(
                            BakcellRootValues.Singleton.instance.currentActivityInstance,
                            CoreServiceForwardToNumberActivity::class.java
                        )
                        intent.putExtra("offeringId", offeringId)
                        intent.putExtra("selectedUserMsisdn", selectedUsers.text.toString())
                        BakcellRootValues.Singleton.instance.currentActivityInstance.startActivity(intent)
                    }
                }
            }
        }
        // A click listener on a SwitchCompat runs after the toggle, so isChecked already holds the
        // new position the user asked for.
        coreServiceSwitch.setOnClickListener {
            if (coreServiceSwitch.isChecked) {
                // Switching on: the forward offering may open its screen, and every other offering
                // sends a bulk request with action "1".
                val offeringId = offeringIdHolder.text.toString()
                // For the forward offering, switching on sends no request. It only opens the
                // forward screen, and only when the status does not read "active".
                if (offeringId.equals("165811270", ignoreCase = true)) {
                    if (!coreServiceStatus.text.toString()
                            .equals("active", ignoreCase = true)
                    ) {
                        val intent = Intent(
                            BakcellRootValues.Singleton.instance.currentActivityInstance,
                            CoreServiceForwardToNumberActivity::class.java
                        )
                        intent.putExtra("offeringId", offeringId)
                        intent.putExtra("selectedUserMsisdn", selectedUsers.text.toString())
                        BakcellRootValues.Singleton.instance.currentActivityInstance.startActivity(intent)
                    }
                } else {
                    // This local String shadows the selectedUsers TextView for the rest of the
                    // block.
                    val selectedUsers = selectedUsers.text.toString()
                    // A request needs the logged-in user's msisdn. Without login data or with an
                    // empty msisdn, only a toast is shown and the switch keeps its new position.
                    if ((UserDataManager.Singleton.instance.loginData != null) && TextCheckerTool
                            .hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)
                    ) {
                        val selectedUsersArray = buildSelectedUsersArray(selectedUsers)
                        // Action "1" with an empty number and isStatusChecked true, so on success
                        // the switch stays on and the model status becomes "active".
                        requestBulkProcess(
                            offeringId,
                            "1",
                            selectedUsersArray,
                            "",
                            UserDataManager.Singleton.instance.loginData!!.msisdn!!,
                            true
                        )
                    } else {
                        Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // Switching off: the forward offering goes through the renew service with action
                // "3", and every other offering goes through the bulk service with action "3".
                val offeringId = offeringIdHolder.text.toString()
                val selectedUsers = selectedUsers.text.toString()
                if (offeringId.equals("165811270", ignoreCase = true)) {
                    if ((UserDataManager.Singleton.instance.loginData != null) && TextCheckerTool
                            .hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)
                    ) {
                        val msisdn = UserDataManager.Singleton.instance.loginData!!.msisdn!!

                        // The logged-in msisdn is passed as userName, the raw comma-separated
                        // selection as selectedUser, and the category title text as offerName.
                        requestPackageRenew(
                            msisdn,
                            selectedUsers,
                            "3",
                            coreServiceCategoryTitleHolder.text.toString(),
                            offeringId,
                            false
                        )
                    } else {
                        Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Same guard as above; a missing msisdn shows the toast instead of a request.
                    if (UserDataManager.Singleton.instance.loginData != null && TextCheckerTool.hasValue(
                            UserDataManager.Singleton.instance.loginData!!.msisdn
                        )
                    ) {
                        val selectedUsersArray = buildSelectedUsersArray(selectedUsers)
                        // isStatusChecked false, so on success the switch is set off and the model
                        // status becomes "InActive".
                        requestBulkProcess(
                            offeringId,
                            "3",
                            selectedUsersArray,
                            "",
                            UserDataManager.Singleton.instance.loginData!!.msisdn!!,
                            false
                        )
                    } else {
                        Toast.makeText(
                            context,
                            R.string.error_message_no_customer_data,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    // Turns a comma-separated list of numbers into [{"msisdn": ...}, ...]
    private fun buildSelectedUsersArray(selectedUsers: String): JsonArray {
        // Example: " 0501, 0502" is split on commas and each piece is trimmed, giving
        // [{"msisdn":"0501"},{"msisdn":"0502"}]. An empty input still gives one object, because
        // split returns a single empty piece. Duplicate numbers are kept as separate objects.
        val userArray = JsonArray()
        val selectedUsersList = selectedUsers.split(",")
        for (i in selectedUsersList.indices) {
            val userObject = JsonObject()
            userObject.addProperty("msisdn", selectedUsersList[i].trim())
            userArray.add(userObject)
        }
        return userArray
    }

    /**
     * Sends a change-offering request for a single user and handles its three outcomes.
     * isStatusChecked is the switch position to restore on success; offeringId__ names the model
     * entry whose status is rewritten.
     */
    private fun requestPackageRenew(
        userName: String,
        selectedUser: String,
        actionType: String,
        offerName: String,
        offeringId__: String,
        isStatusChecked: Boolean
    ) {

        // The request is tied to the activity current at call time and tagged with
        // CHANGE_SUPPLEMANTRY_OFFERINGS_FOR_CORE_SERVICES; the callbacks below report its outcome.
        PackageRenewForSingleUserWebService.newInstance(
            BakcellRootValues.Singleton.instance.currentActivityInstance,
            RequestIds.CHANGE_SUPPLEMANTRY_OFFERINGS_FOR_CORE_SERVICES
        ).execute(
            userName, selectedUser, actionType, offerName, offeringId__,
            object : EaseCallbacks<String> {
                // A callback can arrive after the user has left the screen, so each outcome first
                // checks the activity captured at construction.
                override fun onSuccess(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    // The try/catch returns on any exception from the check as well, so the rest
                    // of the body runs only with a live activity.
                    try {
                        if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                    } catch (e: Exception) { return }
                    // The response is assumed non-null here; its data is only logged.
                    val responseString = response!!.data
                    BakcellLogger.logE(logTag, "onSuccess$responseString", logSource, "requestProcessCoreService")
                    // Only result code "00" counts as success. Any other code, or no code at all,
                    // redraws the list and shows an error popup.
                    if (TextCheckerTool.hasValue(response.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            // The button label is picked from the current language number. For
                            // example, "4" gives "Qeyd", "2" gives "К сведению", and "3" or any
                            // other value keeps "Note".
                            var positiveButton = "Note"
                            if (BakcellAppClass.getCurrentLanguageNum(context) == "3") positiveButton =
                                "Note" else if (BakcellAppClass.getCurrentLanguageNum(context) == "4") positiveButton =
                                "Qeyd" else if (BakcellAppClass.getCurrentLanguageNum(context) == "2") positiveButton =
                                "К сведению"
                            BakcellPopUpDialog.showMessageDialog(
                                context, currentActivity!!,
                                positiveButton, response.description.toString()
                            )
                            // The switch is set to the caller's value and the shared model is
                            // written with "Inactive" for this offering, after which
                            // updateOfferStatus redraws the list.
                            coreServiceSwitch.isChecked = isStatusChecked
                            updateOfferStatus("Inactive", offeringId__)
                        } else {
                            try {
                                if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                            } catch (e: Exception) { return }
                            // The model is left unchanged on this path, and the list is redrawn
                            // from it.
                            refreshAdapter()
                            // The server's description is shown when present; otherwise
                            // apiFailureMessage shows the generic failure popup.
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    context, currentActivity!!,
                                    resources.getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    context,
                                    currentActivity!!
                                )
                            }
                        }
                    } else {
                        // A response without a result code is handled like a non-"00" code.
                        try {
                            if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                        } catch (e: Exception) {
                            return
                        }
                        refreshAdapter()
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                context, currentActivity!!,
                                resources.getString(R.string.bakcell_error_title),
                                response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(
                                context,
                                currentActivity!!
                            )
                        }
                    }
                }

                // A failed response may carry a result code; code "7" takes the logout path before
                // any redraw.
                override fun onFailure(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    try {
                        if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                    } catch (e: Exception) { return }
                    // A null response skips the logout check and falls through to the generic
                    // popup.
                    if (response != null) {
                        // Result code 7 ends the session
                        if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null &&
                            TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals(
                                "7",
                                ignoreCase = true
                            )
                        ) {
                            // Returning right after logout keeps the code from redrawing the list
                            // or opening a popup on a screen that is being left.
                            LogOutHelperTool.logOut(context, currentActivity!!, false)

                            return
                        }
                    }

                    // Every other failure redraws the list and then shows the description or the
                    // generic message.
                    refreshAdapter()
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(
                            logTag,
                            "onFailure:::" + response,
                            logSource,
                            "requestProcessCoreService"
                        )
                        BakcellPopUpDialog.showMessageDialog(
                            context,
                            currentActivity!!,
                            resources.getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(context, currentActivity!!)
                    }
                }

                // A transport-level error has no response, so only the generic popup is shown,
                // followed by a log entry.
                override fun onError(
                    request: EaseRequest<String>,
                    t: EaseException
                ) {
                    try {
                        if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                    } catch (e: Exception) { return }
                    refreshAdapter()
                    BakcellPopUpDialog.apiFailureMessage(context, currentActivity!!)
                    BakcellLogger.logE(logTag, "onError:::$t", logSource, "requestProcessCoreService")
                }
            })
    }

    /**
     * Sends one bulk core-service request for every number in selectedUsers. actionType and
     * isStatusChecked come from the switch handler, and number is sent as given, which is empty
     * from both callers here.
     */
    private fun requestBulkProcess(
        offeringId: String,
        actionType: String,
        selectedUsers: JsonArray,
        number: String,
        userMsisdn: String,
        isStatusChecked: Boolean
    ) {

        // Tagged with PROCESS_BULK_CORE_SERVICES_ID and tied to the activity current at call time.
        ProcessBulkCoreServiceWebService.newInstance(
            BakcellRootValues.Singleton.instance.currentActivityInstance,
            RequestIds.PROCESS_BULK_CORE_SERVICES_ID
        )
            .execute(
                offeringId, actionType, selectedUsers, number, userMsisdn,
                object : EaseCallbacks<String> {
                    override fun onSuccess(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {
                        try {
                            if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                        } catch (e: Exception) { return }
                        BakcellLogger.logE(logTag, "onSuccess", logSource, "requestProcessCoreService")
                        // The response is assumed non-null on success, and its result code selects
                        // the branch as in requestPackageRenew.
                        if (TextCheckerTool.hasValue(response!!.resultCode)) {
                            if (response.resultCode.equals("00", ignoreCase = true)) {
                                // The note popup needs a description. A "00" response without one
                                // shows the generic failure popup, but the switch and model are
                                // still updated below.
                                if (TextCheckerTool.hasValue(response.description)) {
                                    var positiveButton = "Note"
                                    if (BakcellAppClass.getCurrentLanguageNum(context) == "3") positiveButton =
                                        "Note" else if (BakcellAppClass.getCurrentLanguageNum(
                                            context
                                        ) == "4"
                                    ) positiveButton =
                                        "Qeyd" else if (BakcellAppClass.getCurrentLanguageNum(
                                            context
                                        ) == "2"
                                    ) positiveButton = "К сведению"
                                    BakcellPopUpDialog.showMessageDialog(
                                        context, currentActivity!!,
                                        positiveButton, response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        context,
                                        currentActivity!!
                                    )
                                }
                                // The switch is restored to the requested position, since a redraw
                                // may have reset it. The status written, "active" or "InActive",
                                // is what the status checks in the click handlers compare against,
                                // ignoring case.
                                coreServiceSwitch.isChecked = isStatusChecked
                                if (isStatusChecked) updateOfferStatus("active", offeringId) else updateOfferStatus("InActive", offeringId)
                            } else {
                                // Same finishing check as at the top, then redraw from the
                                // unchanged model and report the error.
                                try {
                                    if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                                } catch (e: Exception) { return }
                                refreshAdapter()
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        context, currentActivity!!,
                                        resources.getString(R.string.bakcell_error_title),
                                        response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        context,
                                        currentActivity!!
                                    )
                                }
                            }
                        } else {
                            // No result code: handled like a non-"00" code.
                            try {
                                if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                            } catch (e: Exception) { return }
                            refreshAdapter()
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    context, currentActivity!!,
                                    resources.getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    context,
                                    currentActivity!!
                                )
                            }
                        }
                    }

                    // Mirrors requestPackageRenew's failure path: code "7" logs out and stops, and
                    // anything else redraws and shows a popup.
                    override fun onFailure(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {
                        try {
                            if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                        } catch (e: Exception) { return }
                        if (response != null) {
                            // Result code 7 ends the session
                            if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null &&
                                TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals(
                                    "7",
                                    ignoreCase = true
                                )
                            ) {
                                LogOutHelperTool.logOut(
                                    context,
                                    currentActivity!!,
                                    false
                                )

                                return
                            }
                        }

                        refreshAdapter()
                        // The failure is logged only when a description exists; the fallback popup
                        // is not logged.
                        if (response != null && TextCheckerTool.hasValue(response.description)) {

                            BakcellLogger.logE(
                                logTag,
                                "onFailure:::$response",
                                logSource,
                                "requestProcessCoreService"
                            )
                            BakcellPopUpDialog.showMessageDialog(
                                context,
                                currentActivity!!,
                                resources.getString(R.string.bakcell_error_title),
                                response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context, currentActivity!!)
                        }
                    }

                    // No response is available, so the generic popup is shown and the exception is
                    // logged.
                    override fun onError(
                        request: EaseRequest<String>,
                        t: EaseException
                    ) {
                        try {
                            if ((currentActivity == null) || (currentActivity!!.isFinishing)) return
                        } catch (e: Exception) { return }
                        refreshAdapter()
                        BakcellPopUpDialog.apiFailureMessage(context, currentActivity!!)
                        BakcellLogger.logE(logTag, "onError:::$t", logSource, "requestProcessCoreService")
                    }
                })
    }

    /**
     * These accessors hand out the child views so callers can fill the holders and labels before
     * the row is shown; the listeners read those same views.
     */
    fun getCoreServiceCategoryTitleHolder(): TextView {
        return coreServiceCategoryTitleHolder
    }

    val coreServiceDescriptionTextView: BakcellTextViewNormal get() {
        return coreServiceDescriptionText
    }

    val coreServiceDescriptionTitleTextView: BakcellTextViewNormal get() {
        return coreServiceDescriptionLabel
    }

    /**
     * Returned so callers can set the initial position from the model; the listener above then
     * reacts to user taps on it.
     */
    fun getCoreServiceSwitchCompat(): SwitchCompat {
        return coreServiceSwitch
    }

    fun getForwardNumberTextView(): BakcellTextViewNormal {
        return forwardNumber
    }

    /**
     * Callers put the JSON text here that the bulk tap forwards to CoreServiceProcessorActivity.
     */
    val jsonHolderTextView: TextView get() {
        return jsonHolder
    }

    /**
     * The text set here drives every offering-id comparison in the listeners and
     * updateOfferStatus.
     */
    val offeringHolderTextView: TextView get() {
        return offeringIdHolder
    }

    val selectedUsersTextView: TextView get() {
        return selectedUsers
    }

    fun getServicesTypeTextView(): TextView {
        return servicesType
    }

    /**
     * Its text must read "active" (any letter case) for the forward screen to stay closed.
     */
    fun getcoreServiceStatus(): TextView {
        return coreServiceStatus
    }

    fun getseparatorRow(): LinearLayout {
        return separatorRow
    }

    /**
     * A static call into CoreServicesActivity; it does not depend on which activity is current.
     */
    private fun refreshAdapter() {
        CoreServicesActivity.updateAdapter()
    }


    /**
     * Collapses the separator so it takes no space; showLine makes it visible again.
     */
    fun hideLine() {
        separatorRow.visibility = View.GONE
    }

    fun showLine() {
        separatorRow.visibility = View.VISIBLE
    }


    /**
     * Scans every category and every service in the shared model and overwrites status on every
     * entry whose offeringId equals offerId, ignoring case, so duplicates are all updated. For
     * example, with offerId "X" and two categories each listing "x", both entries get the new
     * status. The model, its coreServices and each coreServicesList must be non-null, or the !!
     * operators throw.
     */
    private fun updateOfferStatus(status: String, offerId: String) {
        for (i in CoreServicesActivity.Constants.coreServiceModel!!.coreServices!!.indices) {
            for (i2 in CoreServicesActivity.Constants.coreServiceModel!!.coreServices!![i].coreServicesList!!.indices) {
                if (CoreServicesActivity.Constants.coreServiceModel!!.coreServices!![i].coreServicesList!![i2].offeringId.equals(
                        offerId,
                        ignoreCase = true
                    )
                ) {
                    CoreServicesActivity.Constants.coreServiceModel!!.coreServices!![i].coreServicesList!![i2].status =
                        status
                }
            }
        }
        // The list is redrawn once after the scan, so all changed entries appear together.
        CoreServicesActivity.updateAdapter()
    }
}
