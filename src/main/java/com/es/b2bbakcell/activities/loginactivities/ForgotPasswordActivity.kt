/*
 * Checks a typed username and asks the forgot-password service to verify it and send back a PIN.
 * The Enter key and the next button both run submitUsername, which requires a non-empty value of 8
 * to 15 characters before it calls requestPinVerification. On a "00" result the callback parses
 * the response data into pinReceiverModel, strips a fixed prefix from its message and opens the
 * PIN confirmation screen with that PIN and the username. Every other outcome shows an error
 * dialog, except a failure with result code "7", which logs the user out. Each callback first
 * checks isFinishing so that nothing is shown on a closing screen.
 */
package com.es.b2bbakcell.activities.loginactivities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.usagehistorymodels.UsageHistoryPINReceiverModel
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TitleImageChooserTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.changepasswordwebservices.ForgotPasswordVerifyMsisdnWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : BakcellBaseActivity() {

    // Tag passed to every BakcellLogger call in the service callbacks below.
    var logTag = "verifyForgotPasswordUsername"
    var logClassName = "ForgotPasswordActivity"

    // Stays null until the first "00" response and is overwritten by each later one.
    var pinReceiverModel: UsageHistoryPINReceiverModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        // Setting the localized title image
        forgotPasswordTitleImage.setImageResource(TitleImageChooserTool.getBakcellLocalizedLogo(applicationContext))

        // Only ACTION_DOWN submits, so one Enter press sends one request and not a second on
        // key-up. Returning false leaves the event unconsumed, so the field still gets the key.
        val userNameInputListener = View.OnKeyListener { v, keyCode, event ->
            // If the event is a key-down event on the "enter" button
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                submitUsername()
            }
            false
        }

        userNameInputField.setOnKeyListener(userNameInputListener)
        nextLayout.setOnClickListener {
            submitUsername()
        }

        // Closes this screen without sending any request.
        signInHolder.setOnClickListener {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the PIN confirmation screen.
        KeyBoardShowHideTool.hideKeyboard(this)
    }

    // ******************** Validation ********************

    fun submitUsername() {

        // Both error branches return, so this is always assigned when the request line is reached
        // and its !! cannot throw.
        val username: String?

        if (!TextCheckerTool.hasValue(userNameInputField.text.toString())) {
            BakcellPopUpDialog.showMessageDialog(
                    applicationContext,
                    this@ForgotPasswordActivity,
                    getString(R.string.bakcell_error_title),
                    getString(R.string.user_login_invalid_username_error))
            return
        } else if (userNameInputField.text.toString().length in 8..15) {
            username = userNameInputField.text.toString()
        } else {
            BakcellPopUpDialog.showMessageDialog(
                    applicationContext,
                    this@ForgotPasswordActivity,
                    getString(R.string.bakcell_error_title),
                    getString(R.string.user_login_invalid_username_error))
            return
        }
        // Username is set, now verify the username and request for a PIN

        requestPinVerification(username!!)
    }

    // ******************** API Calls ********************

    fun requestPinVerification(userName: String) {
        // A new service instance is made for each submission, so pressing Enter twice sends two
        // requests.
        val webService = ForgotPasswordVerifyMsisdnWebService.newInstance(this, RequestIds.FORGOT_PASSWORD_VERIFY_USERNAME_SERVICE_ID)

        webService.execute(userName, object : EaseCallbacks<String> {

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                // The activity may be closing by the time the reply arrives; returning here skips
                // parsing and navigation.
                if (this@ForgotPasswordActivity.isFinishing()) return
                BakcellLogger.logE(logTag, "onSuccess:::" + response, logClassName, "requestForPinVerify")


                // A null response on the success path throws here, because of the !! operator.
                if (TextCheckerTool.hasValue(response!!.resultCode)) {
                    // Only "00", compared without case, counts as success; any other code falls
                    // through to the description dialog.
                    if (response.resultCode!!.equals("00", ignoreCase = true)) {

                        val gsonHelper = GsonBuilder().serializeNulls().create()

                        // response.data is turned into a string and parsed as JSON into the PIN
                        // model.
                        pinReceiverModel = gsonHelper.fromJson(response.data.toString(),
                                UsageHistoryPINReceiverModel::class.java)

                        if (pinReceiverModel != null) {
                            BakcellLogger.logE(logTag, "PIN::: received",
                                    logClassName, "requestForPinVerify")

                            if (TextCheckerTool.hasValue(pinReceiverModel!!.responseMsg)) {
                                // Removes the literal prefix, so "New pin generated: 4821" becomes
                                // "4821"; if the prefix is missing, the whole message is passed on
                                // unchanged.
                                val netPin = pinReceiverModel!!.responseMsg.toString().replace("New pin generated: ", "")
                                val startScreen = Intent(applicationContext,
                                        ForgottenPasswordPinConfirmationActivity::class.java)
                                // Sends the stripped PIN and the submitted username as extras
                                // under these keys.
                                startScreen.putExtra("forgotPasswordUserPIN", netPin)
                                startScreen.putExtra("userName", userName)
                                startActivity(startScreen)
                            } else {
                                if (this@ForgotPasswordActivity.isFinishing()) return
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ForgotPasswordActivity)
                            }
                        } else {
                            if (this@ForgotPasswordActivity.isFinishing()) return
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ForgotPasswordActivity)
                        }

                    } else { // Response is not 00
                        // A non-"00" result shows the server description when there is one, and
                        // the generic failure dialog otherwise.
                        if (this@ForgotPasswordActivity.isFinishing()) return

                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@ForgotPasswordActivity,
                                    getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ForgotPasswordActivity)
                        }
                    }
                } else { // No Result Code Received
                    // With no result code at all, the same description-or-generic rule applies.
                    if (this@ForgotPasswordActivity.isFinishing()) return

                    if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(applicationContext, this@ForgotPasswordActivity,
                                getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ForgotPasswordActivity)
                    }
                }
            }

            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (this@ForgotPasswordActivity.isFinishing()) return
                // A null response skips the logout check and falls through to the generic failure
                // dialog further down.
                if (response != null) {
                    if ((TextCheckerTool.hasValue(response!!.toString()))) {
                        if (response.resultCode != null)
                            if ((TextCheckerTool.hasValue(response.resultCode))) {
                                // Result code "7" logs the user out and returns, so no error
                                // dialog is shown after it.
                                if (response!!.resultCode!!.equals("7", true)) {
                                    LogOutHelperTool.logOut(applicationContext!!, this@ForgotPasswordActivity, false)
                                    return
                                }
                            }
                    }
                }
                // Any other failure shows the server description when it has one, and the generic
                // message otherwise.
                if (response != null && TextCheckerTool.hasValue(response.description)) {
                    BakcellLogger.logE(logTag, "onFailure:::" + response.description,
                            logClassName, "requestForPinVerify")
                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@ForgotPasswordActivity,
                            getString(R.string.bakcell_error_title), response.description.toString())
                } else {
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ForgotPasswordActivity)
                }
            }

            // A request that fails with an exception is logged and always shows the generic
            // failure dialog, whatever the exception is.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (this@ForgotPasswordActivity.isFinishing()) return
                BakcellLogger.logE(logTag, "onError:::$e", logClassName, "requestForPinVerify")
                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@ForgotPasswordActivity)
            }
        })
    }

}
