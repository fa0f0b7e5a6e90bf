/*
 * Lets the user switch one core service on or off for a list of numbers and submit that change as
 * one bulk request. onCreate rebuilds the service from the intent's "jsonObject" extra, fills the
 * title and description, and keeps actionType in step with the switch. Save reads the
 * comma-separated "selectedUsers" extra, turns it into a JSON array and sends it with the
 * logged-in msisdn through processCoreService. The web service callbacks then show a confirm
 * dialog whose button closes the screen, show an error dialog, or log the user out on result code
 * "7".
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.coreservicesmodels.CoreServicesList
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.coreserviceswebservices.ProcessBulkCoreServiceWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * CoreServiceProcessorActivity - Handles bulk processing of core services
 */
class CoreServiceProcessorActivity : BakcellBaseActivity() {

    var coreServices: CoreServicesList? = null
    /**
     * Sent to the web service as the action; it starts as "3" and only the switch listener changes
     * it, to "1" when checked and back to "3" when unchecked, so a save without touching the
     * switch sends "3".
     */
    var actionType: String = "3"
    /**
     * Both this tag and sourceName are passed to BakcellLogger.logE by every log call in the
     * request callbacks.
     */
    var logTag = "processBulkCoreService"
    var sourceName = "CoreServiceProcessorActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_core_service_processor)

        showBackArrow()
        hideMenuLayouts()

        // Get core service data from intent
        intent.extras?.let { bundle ->
            val jsonObject = bundle.getSerializable("jsonObject")
            // The extra is turned back into text with toString and re-parsed by Gson, so whatever
            // is stored under "jsonObject" must print as JSON that matches CoreServicesList.
            coreServices = parseCoreServicesList(jsonObject.toString())

            // Set page title from core service name
            findViewById<BakcellTextViewNormal>(R.id.pageTitle).apply {
                setText("")
                text = coreServices!!.name
            }
            findViewById<BakcellTextViewNormal>(R.id.descriptionText).apply {
                text = coreServices!!.description
            }
        }

        // Setup toggle switch listener
        findViewById<SwitchCompat>(R.id.coreServiceSwitch).setOnCheckedChangeListener { _, isChecked ->
            actionType = if (isChecked) "1" else "3"
        }

        // Setup save button
        findViewById<BakcellButtonNormal>(R.id.saveButton).setOnClickListener {
            // Every path that does not reach the request falls through to the toast at the end.
            // That covers no parsed service, no extras, no "selectedUsers" extra, and no logged-in
            // msisdn.
            coreServices?.let { services ->
                intent.extras?.let { extras ->
                    var numbers = extras.getString("selectedUsers") ?: return@let
                    // Spaces are stripped before splitting, so "111, 222" becomes "111,222" and
                    // then two entries.
                    numbers = numbers.replace(" ", "").trim()
                    // A null offering id, or one that fails TextCheckerTool.hasValue, is sent as
                    // an empty string; the request still goes out.
                    val offeringId = if (services.offeringId != null && TextCheckerTool.hasValue(services.offeringId)) {
                        services.offeringId!!
                    } else {
                        ""
                    }

                    if (UserDataManager.Singleton.instance.loginData?.msisdn != null &&
                        TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData?.msisdn)) {
                        // The fourth argument, number, is always passed empty from here, and the
                        // logged-in user's msisdn goes as picMsisdn.
                        processCoreService(
                            offeringId,
                            actionType,
                            buildUsersJsonArray(numbers),
                            "",
                            UserDataManager.Singleton.instance.loginData!!.msisdn!!
                        )
                        // Leaving the click lambda here skips the toast. From this point the
                        // outcome is reported only through the request callbacks.
                        return@setOnClickListener
                    }
                }
            }
            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }

        // Back navigation
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Parse JSON string to CoreServicesList object
     */
    fun parseCoreServicesList(jsonString: String): CoreServicesList {
        return Gson().fromJson(jsonString, CoreServicesList::class.java)
    }

    /**
     * Build JSON array of users from comma-separated string
     */
    fun buildUsersJsonArray(selectedUsers: String): JsonArray {
        // Each comma-separated piece becomes an object {"msisdn": piece}, so "111,222" gives
        // [{"msisdn":"111"},{"msisdn":"222"}]. split keeps empty pieces, so an empty input yields
        // one object with an empty msisdn, and a trailing comma adds an empty entry.
        val array = JsonArray()
        selectedUsers.split(",").forEach { number ->
            val json = JsonObject()
            json.addProperty("msisdn", number.trim())
            array.add(json)
        }
        return array
    }

    /**
     * Hide notifications and hamburger menu layouts
     */
    fun hideMenuLayouts() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    /**
     * Show back arrow navigation
     */
    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

    /**
     * Process core service changes
     */
    fun processCoreService(
        offeringId: String,
        actionType: String,
        selectedUsers: JsonArray,
        number: String,
        picMsisdn: String
    ) {
        // Starts one bulk request. Each callback first returns if the activity is finishing, so no
        // dialog is shown for a closing screen.
        ProcessBulkCoreServiceWebService
            .newInstance(this, RequestIds.PROCESS_BULK_CORE_SERVICES_ID)
            .execute(offeringId, actionType, selectedUsers, number, picMsisdn, object : EaseCallbacks<String> {

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) return

                    BakcellLogger.logE(logTag, "onSuccess${response!!.data}", sourceName, "requestProcessCoreService")

                    if (TextCheckerTool.hasValue(response.resultCode)) {
                        // Only result code "00", compared case-insensitively, counts as success.
                        // The server's description is then shown in the confirm dialog, and its
                        // button finishes this activity.
                        if ("00".equals(response.resultCode, ignoreCase = true)) {
                            showConfirmDialog(
                                resources.getString(R.string.note_dialog_title),
                                response.description.toString()
                            )
                        } else {
                            if (isFinishing) return
                            // A non-"00" code shows the server's description under the error title
                            // if it has one, and otherwise the generic API failure message.
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext,
                                    this@CoreServiceProcessorActivity,
                                    resources.getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext,
                                    this@CoreServiceProcessorActivity
                                )
                            }
                        }
                    } else {
                        // A response with no usable result code is handled exactly like a
                        // non-success code.
                        if (isFinishing) return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext,
                                this@CoreServiceProcessorActivity,
                                resources.getString(R.string.bakcell_error_title),
                                response.description.toString()
                            )
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext,
                                this@CoreServiceProcessorActivity
                            )
                        }
                    }
                }

                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (isFinishing) return
                    // A transport-level error always gets the generic failure dialog; the
                    // exception itself is only logged.
                    BakcellPopUpDialog.apiFailureMessage(
                        applicationContext,
                        this@CoreServiceProcessorActivity
                    )
                    BakcellLogger.logE(logTag, "onError:::$e", sourceName, "requestProcessCoreService")
                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            // Result code "7" logs the user out and returns before any dialog.
                            // Every other failure continues to the description check below.
                            if (response.resultCode != null &&
                                TextCheckerTool.hasValue(response.resultCode) &&
                                "7".equals(response.resultCode, ignoreCase = true)) {
                                LogOutHelperTool.logOut(applicationContext, this@CoreServiceProcessorActivity, false)
                                return
                            }
                        }
                    }

                    // A failure is logged only when it carries a description. Without one, the
                    // generic failure dialog is shown and nothing is logged.
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logTag, "onFailure:::$response", sourceName, "requestProcessCoreService")
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext,
                            this@CoreServiceProcessorActivity,
                            resources.getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@CoreServiceProcessorActivity
                        )
                    }
                }
            })
    }

    /**
     * Show confirmation dialog
     */
    @SuppressLint("InflateParams")
    fun showConfirmDialog(title: String, message: String) {
        // The message is shown in the confirm_log_out_dialog layout, but only its btn_yes button,
        // message view and title view are used here.
        if (isFinishing) return

        val alertDialog = AlertDialog.Builder(this)
        val customLayout = layoutInflater.inflate(R.layout.confirm_log_out_dialog, null)

        alertDialog.setView(customLayout)
        val dialog = alertDialog.create()
        dialog.show()
        // Back and outside touches cannot close the dialog, so the confirm button is the only way
        // out, and it also closes the activity.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The window background is made transparent so only the inflated layout's own drawing is
        // visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnConfirm: Button = customLayout.findViewById(R.id.btn_yes)
        val messageBodyView: BakcellTextViewNormal = customLayout.findViewById(R.id.tv_top_confirmation_msg)
        val titleView: BakcellTextViewBold = customLayout.findViewById(R.id.dialog_title)

        // The server text is rendered as HTML, so markup in the description is applied rather than
        // shown literally.
        messageBodyView.text = Html.fromHtml(message)
        titleView.isSelected = true
        titleView.text = title

        btnConfirm.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }
}
