/*
 * Runs a screen where the user types a forwarding number and submits it for one or more already
 * chosen users under a given offering. onCreate reads the offering id and a comma-separated MSISDN
 * list from the intent extras, and the Done key and save button both pass them to
 * submitForwardNumber. That method validates the input and login data, builds the users JSON array
 * and calls requestProcessCoreService with action type "1". The web service callbacks then either
 * show a confirmation dialog that closes the screen on "00", log the user out on failure code "7",
 * or show an error popup.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.coreserviceswebservices.ProcessBulkCoreServiceWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Keeps no request state in fields: the offering id and selected MSISDNs live only as onCreate
 * locals captured by the listeners, so each submit reuses the values read when the screen was
 * created.
 */
class CoreServiceForwardToNumberActivity : BakcellBaseActivity() {

    /**
     * Tag passed as the first argument of every BakcellLogger call in the request callbacks,
     * alongside fromClass and the method name.
     */
    val logKey = "forwardingNumber"

    // From class for logs
    val fromClass = "CoreServiceForwardToNumberActivity"

    /**
     * Shows the success dialog by reusing the confirm_log_out_dialog layout; it returns early if
     * the activity is already finishing so no window is attached to a closing activity. The dialog
     * cannot be dismissed by back or outside taps, and only btn_yes is wired, so the user must
     * acknowledge and the screen then finishes.
     */
    @SuppressLint("InflateParams")
    @Suppress("DEPRECATION")
    private fun showConfirmDialog(title: String, message: String) {
        if (isFinishing) {
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // A null parent means the inflated root gets no LayoutParams from a container; the dialog
        // supplies its own frame through setView.
        val viewGroup: ViewGroup? = null
        val dialogView: View =
                layoutInflater.inflate(R.layout.confirm_log_out_dialog, viewGroup)
        builder.setView(dialogView)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        // The window is read after show(), once the dialog has one; the transparent background
        // lets the layout's own background shape stand alone.
        val window = alertDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnYes = dialogView.findViewById(R.id.btn_yes) as Button
        val tvDialogBodyText =
                dialogView.findViewById(R.id.tv_top_confirmation_msg) as BakcellTextViewNormal
        val tvDialogTitle = dialogView.findViewById(R.id.dialog_title) as BakcellTextViewBold

        // The server description is rendered as HTML, so markup in it is interpreted rather than
        // shown as text.
        tvDialogBodyText.text = Html.fromHtml(message)

        // TextView only runs a marquee when the view is selected, so this lets a long title scroll
        // if the layout asks for it.
        tvDialogTitle.isSelected = true
        tvDialogTitle.text = title

        btnYes.setOnClickListener {
            finish()
        }
    }

    /**
     * Turns a comma-separated MSISDN list into a JSON array of {"msisdn": value} objects, trimming
     * each entry: "a, b" gives [{"msisdn":"a"},{"msisdn":"b"}]. Empty entries are kept, so "a,,b"
     * yields three objects, one with an empty msisdn; callers check the whole string with hasValue
     * first.
     */
    private fun buildUsersArray(selectedUsers: String): JsonArray {
        val jsonArray = JsonArray()
        val users = selectedUsers.split(",")

        for (user in users) {
            val temp = JsonObject()
            temp.addProperty("msisdn", user.trim())

            jsonArray.add(temp)
        }

        return jsonArray
    }

    /**
     * Hides the notification and hamburger menu parts of the screen's header so only the title and
     * back arrow remain.
     */
    private fun hideNotificationLayouts() {
        val notificationsLayout: RelativeLayout = findViewById(R.id.notificationsLayout)
        notificationsLayout.visibility = View.GONE
        val hamburgerMenuLayout: RelativeLayout = findViewById(R.id.hamburgerMenuLayout)
        hamburgerMenuLayout.visibility = View.GONE

    }

    /**
     * setContentView must run before showBackArrow and hideNotificationLayouts, since both look up
     * views in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_core_service_forward_to_number)
        showBackArrow()
        hideNotificationLayouts()

        val titleTextView: BakcellTextViewNormal = findViewById(R.id.pageTitle)
        val pageTitle: String = this.resources.getString(R.string.forward_number_title_label)
        titleTextView.text = pageTitle

        // Missing extras leave these as empty strings, which submitForwardNumber later rejects
        // with the no-customer-data toast instead of sending a request.
        var offeringId = ""
        var selectedUserMsisdn = ""

        if (intent.extras != null) {
            if (intent.extras!!.containsKey("offeringId")) {
                offeringId = intent.extras!!.getString("offeringId")!!
            }
            if (intent.extras!!.containsKey("selectedUserMsisdn")) {
                selectedUserMsisdn = intent.extras!!.getString("selectedUserMsisdn")!!
            }
        }

        // Returning false leaves the Done event unconsumed, so the editor's default Done handling
        // still runs after the submit starts.
        findViewById<BakcellEditText>(R.id.forwardNumberInput).setOnEditorActionListener(OnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitForwardNumber(offeringId, selectedUserMsisdn)
            }
            false
        })

        // The on-screen back arrow behaves exactly like the system back action.
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener {
            onBackPressed()
        }

        findViewById<BakcellButtonNormal>(R.id.saveButton).setOnClickListener {
            submitForwardNumber(offeringId, selectedUserMsisdn)
        }
    }

    /**
     * Checks run in a fixed order: typed number, offering id, login data, logged-in MSISDN, then
     * selected users. An empty number gets the "Please add a number" popup, while every later
     * missing value shows the same no-customer-data toast. The number is sent as typed, with no
     * trimming or format check here.
     */
    private fun submitForwardNumber(offeringId: String, selectedUserMsisdn: String) {
        if (TextCheckerTool.hasValue(findViewById<BakcellEditText>(R.id.forwardNumberInput).text.toString())) {
            if (TextCheckerTool.hasValue(offeringId)) {
                // Reads the field again to get the same text the first check just tested.
                val forwardingNumber = findViewById<BakcellEditText>(R.id.forwardNumberInput).text.toString()
                if (UserDataManager.Singleton.instance.loginData != null) {
                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                        if (TextCheckerTool.hasValue(selectedUserMsisdn)) {
                            val usersArray = buildUsersArray(selectedUserMsisdn)
                            // This screen always sends action type "1"; the selected users are the
                            // targets, and the logged-in MSISDN goes as the authenticated user.
                            requestProcessCoreService(
                                offeringId,
                                "1",
                                usersArray,
                                forwardingNumber,
                                UserDataManager.Singleton.instance.loginData!!.msisdn!!
                            )

                        } else {
                            Toast.makeText(
                                this,
                                R.string.error_message_no_customer_data,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            R.string.error_message_no_customer_data,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this,
                        R.string.error_message_no_customer_data,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this,
                    R.string.error_message_no_customer_data,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Only the empty-number case uses a popup dialog instead of a toast.
            val title: String = this.resources.getString(R.string.bakcell_error_title)
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, title, "Please add a number")
        }
    }

    /**
     * Sends the request asynchronously under FORWARD_NUMBER_CORE_SERVICES_SERVICE_ID. A callback
     * can arrive after the screen has closed, so each one first returns if the activity is
     * finishing, and treats any exception from that check as finishing too.
     */
    private fun requestProcessCoreService(
        offeringId: String,
        actionType: String,
        selectedUsers: JsonArray,
        phoneNumber: String,
        authenticatedUser: String
    ) {

        ProcessBulkCoreServiceWebService.newInstance(this, RequestIds.FORWARD_NUMBER_CORE_SERVICES_SERVICE_ID)
            .execute(offeringId, actionType, selectedUsers, phoneNumber,
                authenticatedUser, object : EaseCallbacks<String> {

                    // A transport-level error shows the generic API failure popup and then logs
                    // the exception; the server's description is not consulted.
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        try {
                            if (isFinishing) {
                                return
                            }
                        } catch (ex: Exception) {
                            return
                        }

                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@CoreServiceForwardToNumberActivity
                        )

                        BakcellLogger.logE(
                            logKey,
                            "onError:::$e",
                            fromClass, "requestProcessCoreService"
                        )

                    }

                    // On failure, result code "7" (compared case-insensitively) triggers logout
                    // and stops; any other failure shows the server's description if present,
                    // otherwise the generic failure popup.
                    override fun onFailure(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {

                        try {
                            if (isFinishing) {
                                return
                            }
                        } catch (ex: Exception) {
                            return
                        }

                        // Each step guards the next: a non-null response, a non-empty toString,
                        // then a non-null and non-empty result code before the "7" comparison.
                        if (response != null) {
                            if (TextCheckerTool.hasValue(response.toString())) {
                                if (response.resultCode != null) {
                                    if (TextCheckerTool.hasValue(response.resultCode)) {
                                        if (response.resultCode.equals("7", true)) {
                                            LogOutHelperTool.logOut(
                                                applicationContext,
                                                this@CoreServiceForwardToNumberActivity,
                                                false
                                            )
                                            return
                                        }
                                    }
                                }
                            }
                        }

                        // Failure details are logged only when there is a description to show;
                        // without one, only the generic popup appears.
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(
                                logKey,
                                "onFailure:::$response",
                                fromClass, "requestProcessCoreService"
                            )
                            val title: String =
                                this@CoreServiceForwardToNumberActivity.resources.getString(R.string.bakcell_error_title)
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext,
                                this@CoreServiceForwardToNumberActivity, title,
                                response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext,
                                this@CoreServiceForwardToNumberActivity
                            )
                        }
                    }

                    // The response is dereferenced with !! in the log call, so a null success
                    // response throws before any branch runs.
                    override fun onSuccess(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {

                        try {
                            if (isFinishing) {
                                return
                            }
                        } catch (ex: Exception) {
                            return
                        }
                        BakcellLogger.logE(
                            logKey,
                            "onSuccess" + response!!.data,
                            fromClass, "requestProcessCoreService")

                        // A "00" result code, compared case-insensitively, shows the confirmation
                        // dialog whose Yes button finishes the screen; any other code shows the
                        // description as an error, or the generic popup when there is none.
                        if (TextCheckerTool.hasValue(response.resultCode)) {
                            when {
                                response.resultCode.equals("00", true) -> {
                                    // The note title comes from resources, and the body is the
                                    // server description rendered as HTML by showConfirmDialog.
                                    showConfirmDialog(
                                        resources.getString(R.string.note_dialog_title),
                                        response.description.toString()
                                    )
                                }
                                else -> {

                                    try {
                                        if (isFinishing) {
                                            return
                                        }
                                    } catch (e: Exception) {
                                        return
                                    }

                                    if (TextCheckerTool.hasValue(response.description)) {
                                        val title: String =
                                            this@CoreServiceForwardToNumberActivity.resources.getString(R.string.bakcell_error_title)
                                        BakcellPopUpDialog.showMessageDialog(
                                            applicationContext,
                                            this@CoreServiceForwardToNumberActivity, title,
                                            response.description.toString()
                                        )
                                    } else {
                                        BakcellPopUpDialog.apiFailureMessage(
                                            applicationContext,
                                            this@CoreServiceForwardToNumberActivity
                                        )
                                    }
                                }
                            }

                        } else {

                            // A success response without a result code is handled like a non-"00"
                            // code: description popup if present, else the generic failure popup.
                            try {
                                if (isFinishing) {
                                    return
                                }
                            } catch (e: Exception) {
                                return
                            }

                            if (TextCheckerTool.hasValue(response.description)) {
                                val title: String =
                                    this@CoreServiceForwardToNumberActivity.resources.getString(R.string.bakcell_error_title)
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@CoreServiceForwardToNumberActivity, title,
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@CoreServiceForwardToNumberActivity
                                )
                            }
                        }
                    }
                })
    }

    /**
     * Reveals the back arrow layout, which the listener set in onCreate makes behave like back; it
     * must run after setContentView.
     */
    private fun showBackArrow() {
        val backArrowLayout: RelativeLayout = findViewById(R.id.backArrowLayout)
        backArrowLayout.visibility = View.VISIBLE
    }
}
