/*
 * Lets a user who has forgotten their password confirm the PIN they were sent, then hands them on
 * to set a new password. onCreate reads the user name from the launching intent, starts the
 * resend-timer text, wires the listeners and locks the back control for 25 seconds. A four-digit
 * numeric entry enables Next. Next or the keyboard's Done key runs submitPin, which calls the
 * verify service. A "00" result code forwards the PIN and user name to
 * UpdateForgottenPasswordActivity. Resend asks the server for a new PIN for the same user name,
 * and every callback returns early once the activity is finishing.
 */
package com.es.b2bbakcell.activities.loginactivities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.isNumeric
import com.es.b2bbakcell.tools.TextUpdaterTimerTool
import com.es.b2bbakcell.tools.TitleImageChooserTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.utilities.FieldFormatter.Companion.isValidPin
import com.es.b2bbakcell.webservices.changepasswordwebservices.ForgotPasswordResendPINWebService
import com.es.b2bbakcell.webservices.changepasswordwebservices.VerifyForgotPasswordPINWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse

class ForgottenPasswordPinConfirmationActivity : BakcellBaseActivity() {
    /**
     * Filled by readIntentExtras from the "forgotPasswordUserPIN" extra, and stays empty when that
     * extra is missing or blank.
     */
    var userPin = ""
    /**
     * 1000 * 25 = 25000 ms, the delay after which scheduleBackReenable turns the back control on
     * again.
     */
    val delayMillis = (1000 * 25).toLong()
    /**
     * Set by readIntentExtras from the "userName" extra; while it is empty, submitPin and
     * resendPin show a toast instead of calling the server.
     */
    var userName = ""

    /**
     * Both tags are passed to BakcellLogger.logE with every callback's log entry, alongside the
     * name of the request being made.
     */
    var logTag = "forgotPasswordPINConfirm"
    var activityTag = "ForgottenPasswordPinConfirmationActivity"




    /**
     * Reads the PIN from the field at submit time, so Next and the Done key check the current
     * text. The format check runs first, so an invalid PIN shows the error dialog even when
     * userName is empty.
     */
    fun submitPin() {
        val pin = findViewById<BakcellEditText>(R.id.pinInputField).text.toString()
        if (isValidPin(pin))
        {
            if(userName.isNotEmpty())
                verifyPin(pin, userName)
            else
                Toast.makeText(this@ForgottenPasswordPinConfirmationActivity,R.string.error_message_no_customer_data,Toast.LENGTH_SHORT).show()
        }
        else
            BakcellPopUpDialog.showMessageDialog(applicationContext,
                this,getString(R.string.bakcell_error_title),getString(R.string.error_msg_invalid_pin))
    }

    //confirm pin
    fun verifyPin(pin: String, userName: String) {
        // Hides the soft keyboard before the request starts, so the keyboard is down when a result
        // dialog or the next screen appears.
        KeyBoardShowHideTool.hideKeyboard(this)
        // execute takes the PIN first and the user name second, then reports through exactly one
        // of onSuccess, onFailure or onError.
        VerifyForgotPasswordPINWebService.newInstance(this, RequestIds.FORGOT_PASSWORD_VERIFY_PIN_SERVICE_ID).execute(pin,userName,object : EaseCallbacks<String>{
            override fun onSuccess(request: EaseRequest<String>, value: EaseResponse<String>?) {
                // Returns early when the screen is closing, so no dialog or new activity is
                // started for a finishing activity.
                if(isFinishing){
                    return
                }

                // value is dereferenced with !!, so a null response delivered to onSuccess throws
                // here.
                val responseStr: String = value!!.data

                BakcellLogger.logE(logTag, "onSuccess$responseStr", activityTag, "requestForPinVerify")

                // Only result code "00" (compared ignoring case) counts as verified. Any other
                // code, or a missing one, shows the server description when present and the
                // generic failure message otherwise.
                if (hasValue(value.resultCode)) {
                    if(value.resultCode.equals("00", ignoreCase = true)){
                        // send for password change

                        val intent = Intent(applicationContext, UpdateForgottenPasswordActivity::class.java)
                        // Forwards the PIN as "otpPin" and the user name as "userName", so the
                        // password update screen receives both.
                        intent.putExtra("otpPin", pin)
                        intent.putExtra("userName", userName)
                        startActivity(intent)
                        // Finishing here removes the PIN screen, so going back from the update
                        // screen does not land on it again.
                        finish()

                    }else{
                        if (isFinishing) {
                            return
                        }
                        if (hasValue(value.description))
                            BakcellPopUpDialog.showMessageDialog(applicationContext,
                            this@ForgottenPasswordPinConfirmationActivity,
                            getString(R.string.bakcell_error_title),value.description.toString())
                        else
                            BakcellPopUpDialog.apiFailureMessage(applicationContext,
                                this@ForgottenPasswordPinConfirmationActivity)
                    }
                }
                else{
                    if (isFinishing) {
                        return
                    }
                    if (hasValue(value.description))
                        BakcellPopUpDialog.showMessageDialog(applicationContext,
                        this@ForgottenPasswordPinConfirmationActivity,
                        getString(R.string.bakcell_error_title),value.description.toString())
                    else
                        BakcellPopUpDialog.apiFailureMessage(applicationContext,
                            this@ForgottenPasswordPinConfirmationActivity)
                }
            }

            override fun onFailure(request: EaseRequest<String>, value: EaseResponse<String>?) {
                if(isFinishing){
                    return
                }

                // Result code "7" (ignoring case) logs the user out through LogOutHelperTool and
                // returns without a dialog; every other failure falls through to the message
                // below.
                if (value !=null && hasValue(value.toString())){
                    if (value.resultCode != null && hasValue(value.resultCode)  && (value.resultCode)!!.equals("7", ignoreCase = true)) {
                        LogOutHelperTool.logOut(applicationContext, this@ForgottenPasswordPinConfirmationActivity, false)
                        return
                    }
                }
                // A non-null response with a description shows that text; a null response or blank
                // description gets the generic failure message.
                if(value != null && hasValue(value.description)){
                    BakcellLogger.logE(logTag, "onFailure:::$value", activityTag, "requestForPinVerify")
                    BakcellPopUpDialog.showMessageDialog(applicationContext,
                        this@ForgottenPasswordPinConfirmationActivity,
                        getString(R.string.bakcell_error_title),value.description.toString())
                }
                else
                    BakcellPopUpDialog.apiFailureMessage(applicationContext,
                        this@ForgottenPasswordPinConfirmationActivity)
            }


            // Every exception ends in the generic failure message, whatever e holds; the exception
            // only reaches the log.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if(isFinishing){
                    return
                }

                BakcellPopUpDialog.apiFailureMessage(applicationContext,
                    this@ForgottenPasswordPinConfirmationActivity)
                BakcellLogger.logE(logTag, "onError:::$e", activityTag, "requestForPinVerify")
            }

        })
    }

    /**
     * Same user-name guard as submitPin, so a resend is never requested with an empty name.
     */
    fun resendPin() {
        if(hasValue(userName))
            requestPinResend(userName)
        else
            Toast.makeText(this@ForgottenPasswordPinConfirmationActivity,R.string.error_message_no_customer_data,Toast.LENGTH_SHORT).show()
    }


    /**
     * The back control is disabled at once and re-enabled by a callback posted delayMillis (25 s)
     * later.
     */
    fun scheduleBackReenable(){
        disableBackButton()
        Handler().postDelayed({
            enableBackButton()
        }, delayMillis)

    }


    /**
     * Uses the resend request id and sends only the user name; no PIN is involved.
     */
    fun requestPinResend(userName: String) {
        ForgotPasswordResendPINWebService.newInstance(this,RequestIds.FORGOT_PASSWORD_RESEND_PIN_SERVICE_ID).execute(userName,object
            : EaseCallbacks<String> {

            // A "00" result is accepted silently: no dialog, toast or field change follows a
            // successful resend.
            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if(isFinishing){
                    return
                }
                BakcellLogger.logE(logTag, "onSuccess:::", activityTag, "callResendPINAPI")
                // response is dereferenced with !!, so a null success response throws here.
                if (hasValue(response!!.resultCode)) {
                    if(!(response.resultCode).equals("00", ignoreCase = true)) {
                        if (isFinishing) {
                            return
                        }
                        if (hasValue(response.description))
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext,
                                this@ForgottenPasswordPinConfirmationActivity,
                                getString(R.string.bakcell_error_title), response.description.toString()
                            )
                        else
                            BakcellPopUpDialog.apiFailureMessage(
                                applicationContext,
                                this@ForgottenPasswordPinConfirmationActivity
                            )
                    }
                }
                else{
                    if (isFinishing) {
                        return
                    }
                    if (hasValue(response.description))
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext,
                            this@ForgottenPasswordPinConfirmationActivity,
                            getString(R.string.bakcell_error_title), response.description.toString()
                        )
                    else
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext,
                            this@ForgottenPasswordPinConfirmationActivity
                        )
                }
            }

            override fun onFailure(request: EaseRequest<String>, value: EaseResponse<String>?) {
                if(isFinishing){
                    return
                }

                // Mirrors the verify failure path: code "7" logs out and returns, otherwise the
                // description or the generic message is shown.
                if (value!=null && hasValue(value.toString())){
                    if (value.resultCode != null && hasValue(value.resultCode)  && (value.resultCode)!!.equals("7", ignoreCase = true)) {
                        LogOutHelperTool.logOut(applicationContext, this@ForgottenPasswordPinConfirmationActivity, false)
                        return
                    }
                }
                if(value != null && hasValue(value.description)){
                    // Only the description is logged here, while the verify path logs the whole
                    // response.
                    BakcellLogger.logE(logTag, "onFailure:::${value.description}", activityTag, "callResendPINAPI")
                    BakcellPopUpDialog.showMessageDialog(applicationContext,
                        this@ForgottenPasswordPinConfirmationActivity,
                        getString(R.string.bakcell_error_title),value.description.toString())
                }
                else
                    BakcellPopUpDialog.apiFailureMessage(applicationContext,
                        this@ForgottenPasswordPinConfirmationActivity)
            }

            // As in verify, any exception gives the generic failure message after logging.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if(isFinishing){
                    return
                }
                BakcellLogger.logE(logTag, "onError:::$e", activityTag, "callResendPINAPI")
                BakcellPopUpDialog.apiFailureMessage(
                    applicationContext,
                    this@ForgottenPasswordPinConfirmationActivity
                )
            }

        })

    }

    /**
     * Each enable/disable helper sets isEnabled on the layout and also swaps the label colour and
     * arrow icon, so the look always matches the clickable state.
     */
    fun disableBackButton(){
        findViewById<RelativeLayout>(R.id.backLayout).isEnabled = false
        findViewById<BakcellTextViewBold>(R.id.back_lbl).setTextColor(ContextCompat.getColor(this, R.color.colorDisableView))
        findViewById<ImageView>(R.id.arrowLeftIcon).setImageResource(R.drawable.backward_arrow_disabled)
    }

    /**
     * Called from the text watcher whenever the field stops holding exactly four digits.
     */
    fun disableNextButton(){
        findViewById<RelativeLayout>(R.id.nextLayout).isEnabled = false
        findViewById<BakcellTextViewBold>(R.id.next_lbl).setTextColor(ContextCompat.getColor(this, R.color.colorDisableView))
        findViewById<ImageView>(R.id.pin_arrow_icon_right_next).setImageResource(R.drawable.forward_arrow_disabled)
    }

    /**
     * Restores the white label and the normal left arrow; run only by the delayed callback from
     * scheduleBackReenable.
     */
    fun enableBackButton(){
        findViewById<RelativeLayout>(R.id.backLayout).isEnabled = true
        findViewById<BakcellTextViewBold>(R.id.back_lbl).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        findViewById<ImageView>(R.id.arrowLeftIcon).setImageResource(R.drawable.arrowleft)
    }

    /**
     * Called from the text watcher once the field holds exactly four numeric characters.
     */
    fun enableNextButton(){
        findViewById<RelativeLayout>(R.id.nextLayout).isEnabled = true
        findViewById<BakcellTextViewBold>(R.id.next_lbl).setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        findViewById<ImageView>(R.id.pin_arrow_icon_right_next).setImageResource(R.drawable.arrow_right)
    }

    /**
     * Each extra is copied only when present and non-blank by hasValue; otherwise the field keeps
     * its "" default. Appending "" leaves the value unchanged.
     */
    fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("forgotPasswordUserPIN") && hasValue(intent.getStringExtra("forgotPasswordUserPIN"))) {
                userPin = intent.getStringExtra("forgotPasswordUserPIN").toString()+""
            }
            if (intent.hasExtra("userName") && hasValue(intent.getStringExtra("userName"))) {
                userName = intent.getStringExtra("userName").toString()+""
            }
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById call below, or those lookups fail.
        setContentView(R.layout.activity_forgotten_password_pin_confirmation_)

        val pinActivityTitle:ImageView = findViewById(R.id.pinActivityTitleImage)
        pinActivityTitle.setImageResource(TitleImageChooserTool.getBakcellLocalizedLogo(applicationContext))

        // readIntentExtras runs before setupListeners, so userName is already set when Next, Done
        // or Resend first fire.
        readIntentExtras()
        startResendTimer()
        setupListeners()

        // Back starts disabled for delayMillis on every creation of this screen.
        scheduleBackReenable()
    }

    /**
     * Passes this activity and the PIN-sent description text view to
     * TextUpdaterTimerTool.updateTextAfterSec.
     */
    fun startResendTimer() {
        TextUpdaterTimerTool.updateTextAfterSec(this@ForgottenPasswordPinConfirmationActivity,
            findViewById<BakcellTextViewNormal>(R.id.pinSentVeryLongDesText))
    }


    fun setupListeners() {
        findViewById<BakcellEditText>(R.id.pinInputField).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Next is enabled only for exactly four numeric characters: "1234" enables it,
                // while "123" or "12a4" disables it. Done skips this check and relies on
                // isValidPin in submitPin.
                if (isNumeric(s.toString()) && s.length == 4) {
                    enableNextButton()
                } else {
                    disableNextButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Done is consumed by returning true after submitPin. Other actions return false, so the
        // default editor handling still runs.
        findViewById<BakcellEditText>(R.id.pinInputField).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPin()
                return@OnEditorActionListener true
            }
            false
        })

        findViewById<RelativeLayout>(R.id.resendLayout).setOnClickListener { resendPin() }

        findViewById<RelativeLayout> (R.id.nextLayout).setOnClickListener { submitPin() }

        // Back only closes the screen; callbacks still pending then see isFinishing and return
        // early.
        findViewById<RelativeLayout> (R.id.backLayout).setOnClickListener {
            finish()
        }


    }
}
