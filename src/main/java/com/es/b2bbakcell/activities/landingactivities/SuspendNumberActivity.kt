/*
 * Screen that sends a lost-SIM report through ReportLostSimWebService. onCreate wires the keyboard
 * Done action and the save button to submitSuspendRequest. That method picks a branch from the
 * intent's suspendKey extra, gathers numbers from the extras and the UserDataManager singleton,
 * and calls reportLostSim. The request's callbacks turn errors and failures into popups or a
 * logout, and turn success into a confirmation dialog whose button closes the activity. Missing
 * data is reported with a toast and no request is sent. Intent extras and login data must already
 * be in place at submit time, since several reads use !! and throw when they are absent.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.reportlostsimwebservice.ReportLostSimWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse

/**
 * Activity with a back arrow and no menu icons; it keeps no state beyond two logging labels and
 * reads everything it sends from the intent and UserDataManager at submit time.
 */
class SuspendNumberActivity : BakcellBaseActivity() {

    /**
     * Tag and module passed to every BakcellLogger.logE call in reportLostSim's callbacks.
     */
    private var activityTag = "SuspendNumberActivity"
    private var logModule = "lostsim"

    @SuppressLint("InflateParams")
    private fun showConfirmDialog(title: String, message: String) {
        // Showing a dialog on a finishing activity can fail with a window token error, so nothing
        // is shown then; this check also covers onSuccess, which has no check of its own.
        if (isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(this@SuspendNumberActivity)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.confirm_log_out_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        // Cancelling is turned off after show(), so btnYes is the only way out of the dialog; the
        // window is non-null once the dialog is shown, which the !! below relies on.
        dialog.show()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnYes = view.findViewById<Button>(R.id.btn_yes)
        val tvTopConfirmationMsg = view.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val tvMessageDialogTitle = view.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        // The message is parsed as HTML, so tags in a server description render as formatting
        // rather than as text.
        tvTopConfirmationMsg.text = Html.fromHtml(message)
        tvMessageDialogTitle.isSelected = true
        tvMessageDialogTitle.text = title
        // Confirming finishes the whole activity, not just the dialog.
        btnYes.setOnClickListener {
            finish()
        }
    }

    /**
     * Leaves the back arrow as the only header control on this screen.
     */
    private fun hideMenuLayouts() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_suspend_number)

        // show back arrow and hide hamburger + notification icon
        showBackArrow()
        hideMenuLayouts()

        val bakcellPageTitle = findViewById<BakcellTextViewNormal>(R.id.pageTitle)
        bakcellPageTitle.text = "translate here"

        val bakcellNumberInput = findViewById<BakcellEditText>(R.id.suspendNumberInput)
        // Pressing Done on the keyboard submits just like the save button.
        bakcellNumberInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textview_suspendNumberInput: TextView?, actionId: Int,
                                        event: KeyEvent?): Boolean {
                var result = false

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitSuspendRequest()
                    // Returning false leaves the action unconsumed, so the keyboard's default Done
                    // handling still runs after the submit.
                    result = false
                }

                return result
            }
        })

        findViewById<BakcellButtonNormal>(R.id.saveButton).setOnClickListener { submitSuspendRequest() }
        // The back arrow delegates to onBackPressed so it behaves like the system back key.
        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { onBackPressed() }
    }

    /**
     * Checks run in order: extras present, input has a value, then a branch on suspendKey. The
     * three key checks are separate ifs compared case-insensitively, and a null or unrecognised
     * suspendKey matches none of them, so nothing is sent and no message is shown. The typed text
     * only decides whether to go on; the numbers sent come from the extras and the login data.
     */
    fun submitSuspendRequest() {
        var intent = getIntent()
        var extras = intent?.extras

        if (extras != null) {
            val newNumber = findViewById<BakcellEditText>(R.id.suspendNumberInput).text.toString()

            if (TextCheckerTool.hasValue(newNumber)) {

                val suspendKey = extras.getString("suspendKey")

                // userInfoScreen needs the msisdn extra, the login msisdn and customerInfo with
                // both brandName and subscriberType; each missing piece shows the same
                // no-customer-data toast.
                if ((suspendKey.equals("userInfoScreen", ignoreCase = true))) {
                    // !! throws if the msisdn extra is absent, so callers must supply it for this
                    // key; the hasValue check below only ever sees a non-null string.
                    val currentNumber = extras.getString("msisdn")!!

                    if (TextCheckerTool.hasValue(currentNumber)) {
                        // loginData!! throws if no login data is loaded; only its msisdn is
                        // checked for a value.
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn)) {
                            var msisdn = UserDataManager.Singleton.getInstance().loginData!!.msisdn
                            if (UserDataManager.Singleton.getInstance().customerInfo != null) {
                                if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().customerInfo!!.brandName)) {
                                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().customerInfo!!.subscriberType)) {

                                        val customerInfo = UserDataManager.Singleton.getInstance().customerInfo
                                        // Arguments are matched by position:
                                        // customerInfo.subscriberType lands in reportLostSim's
                                        // subscriberType parameter and brandName in its tariffType
                                        // parameter, whatever the local names say. With brandName
                                        // X and subscriberType Y, Y is sent as subscriberType and
                                        // X as tariffType.
                                        val tariffType = customerInfo!!.subscriberType!!
                                        val subscriberType = customerInfo.brandName!!
                                        // The same reason code 1 is used in all three branches.
                                        val reasonCode = "1"
                                        reportLostSim(msisdn!!, currentNumber, tariffType, subscriberType, reasonCode)

                                    } else {
                                        // customerInfo doesn't have subscriberType attribute set

                                        Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    // customerInfo doesn't have brandName attribute set

                                    Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // customerInfo is null

                                Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            // loginData.msisdn is null

                            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // missing msisdn to suspend in extras

                        Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }

                // single sends the msisdn extra, with the login msisdn as userName and empty
                // tariff and subscriber values.
                if ((suspendKey.equals("single", ignoreCase = true))) {

                    val currentNumber = extras.getString("msisdn")!!
                    if (TextCheckerTool.hasValue(currentNumber)) {
                        if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn)) {
                            var msisdn = UserDataManager.Singleton.getInstance().loginData!!.msisdn!!
                            val tariffType = ""
                            val subscriberType = ""
                            val reasonCode = "1"
                            reportLostSim(msisdn, currentNumber, tariffType, subscriberType, reasonCode)
                        } else {
                            // missing msisdn for current loged in user

                            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        // missing msisdn to suspend in extras

                        Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }

                }

                // bulk reads no msisdn extra; only the login msisdn is required.
                if ((suspendKey.equals("bulk", ignoreCase = true))) {

                    if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn)) {
                        val msisdn = UserDataManager.Singleton.getInstance().loginData!!.msisdn!!
                        val tariffType = ""
                        val subscriberType = ""
                        val reasonCode = "1"
                        // By position this passes the login msisdn as userName and empty strings
                        // for msisdn, subscriberType and tariffType, so the reason code is the
                        // only other non-empty argument.
                        reportLostSim(msisdn, tariffType, subscriberType, "", reasonCode)
                    } else {
                        // missing msisdn

                        Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                }

            } else {
                // number does not have value, ask user to enter new one

                BakcellPopUpDialog.showMessageDialog(getApplicationContext(), this, getString(R.string.bakcell_error_title), "translate here")
            }
        } else {
            // no extras so no suspendKey, nothing to do here...

            Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the five strings to execute in the order given; results come back through the
     * EaseCallbacks object, which reaches the activity through this@SuspendNumberActivity.
     */
    private fun reportLostSim(userName: String, msisdn: String, subscriberType: String, tariffType: String, reasonCode: String) {
        ReportLostSimWebService
                .newInstance(this, RequestIds.REPORT_LOST_SIM_SERVICE_ID)
                .execute(
                        userName,
                        msisdn,
                        subscriberType,
                        tariffType,
                        reasonCode,

                        object : EaseCallbacks<String> {

                            override fun onError(request: EaseRequest<String>, e: EaseException) {
                                // Callbacks can arrive after the user has left the screen, and a
                                // finishing activity gets no popup.
                                if (isFinishing) {
                                    return
                                }

                                BakcellLogger.logE(logModule, "onError:::$e", activityTag, "reportLostSim")
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SuspendNumberActivity)
                            }

                            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                                if (isFinishing) {
                                    return
                                }

                                // Checked before the null case: a non-null response whose
                                // resultCode is 7, compared case-insensitively, logs the user out
                                // in place of an error message, and nothing else runs.
                                if (response != null && TextCheckerTool.hasValue(response.toString()) && response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals("7", ignoreCase = true)) {
                                    LogOutHelperTool.logOut(applicationContext, this@SuspendNumberActivity, false)
                                    return
                                }

                                // A null response gets the generic API failure popup.
                                if (response == null) {
                                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SuspendNumberActivity)
                                    return
                                }

                                // Only a non-null response reaches this point, because a null
                                // response returns above.
                                if (TextCheckerTool.hasValue(response!!.description)) {
                                    // A server description is logged and shown as the error text;
                                    // without one, the generic failure popup is used.
                                    BakcellLogger.logE(logModule, "onFailure:::" + response.description, activityTag, "reportLostSim")
                                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@SuspendNumberActivity, getString(R.string.bakcell_error_title), response.description.toString())
                                    return
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@SuspendNumberActivity)
                                }
                            }

                            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                                // response!! throws if success is reported with no response
                                // object; the data is only logged, not parsed.
                                var rawJson = response!!.data
                                BakcellLogger.logE(logModule, "onSuccess:::$rawJson", activityTag, "reportLostSim")

                                // A missing description yields an empty message body under the
                                // note title; showConfirmDialog itself skips showing when the
                                // activity is finishing.
                                showConfirmDialog(resources.getString(R.string.note_dialog_title), response.description?.toString() ?: "")
                            }

                        })
    }

    /**
     * Makes the back arrow visible; its click handler is attached in onCreate.
     */
    private fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }
}
