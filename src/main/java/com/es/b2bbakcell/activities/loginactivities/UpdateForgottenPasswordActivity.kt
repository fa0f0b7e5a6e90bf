/*
 * Lets a user set a new password at the end of the forgotten-password flow, using the OTP pin and
 * user name passed in through the launching intent. onCreate reads those extras and wires up the
 * two password fields. The update button stays disabled until FieldFormatter reports that the new
 * password is strong enough. Submitting, by the button or by Enter in the confirm field, checks
 * that the fields match, checks the strength flag, then sends the request through
 * UpdateForgottenPasswordWebService. A "00" result parses a LoginModel, stores its login data in
 * BakcellPreferences and UserDataManager, and replaces the task with the dashboard; other outcomes
 * show error dialogs or log out.
 */
package com.es.b2bbakcell.activities.loginactivities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginModel
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TitleImageChooserTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.utilities.FieldFormatter
import com.es.b2bbakcell.webservices.changepasswordwebservices.UpdateForgottenPasswordWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

/**
 * Screen state lives in the fields below, and passwordStrengthValid is the only link between the
 * text watcher and submission.
 */
class UpdateForgottenPasswordActivity : BakcellBaseActivity() {

    /**
     * Holds the last parsed response and is set only in onSuccess when the result code is "00".
     */
    private var loginModel: LoginModel? = null
    /**
     * Written on every text change of the new-password field and read by submitNewPassword. It
     * reflects only the new-password field, never the confirm field.
     */
    private var passwordStrengthValid = false
    /**
     * Both values start empty and are replaced only by non-empty intent extras, so an empty value
     * means the extra was missing or blank.
     */
    private var otpPin = ""
    private var userName = ""
    /**
     * Tag and screen name passed to the BakcellLogger calls made from the request callbacks.
     */
    private val logTag = "updatePassword"
    private val activityName = "UpdateForgottenPasswordActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_forgotten_password)
        findViewById<ImageView>(R.id.changePasswordTitleImage).setImageResource(
            TitleImageChooserTool.getBakcellLocalizedLogo(
                applicationContext
            )
        )

        // Extras must be read before any submit can run. The button starts disabled so an empty
        // field cannot be submitted before the watcher judges a password strong.
        readIntentExtras()
        disableUpdateButton()
        // Enter on the confirm field submits. Acting only on ACTION_DOWN keeps one key press from
        // firing twice, once on down and once on up. Returning false leaves the event unconsumed,
        // so the view's own key handling still runs.
        findViewById<BakcellEditText>(R.id.confirmPasswordInput).setOnKeyListener(
            { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            submitNewPassword()
                        }
                    }
                }
                false
            })
        // Enter in the new-password field only moves focus to the confirm field; it never submits.
        findViewById<BakcellEditText>(R.id.setNewPasswordField).setOnKeyListener(
            { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            findViewById<BakcellEditText>(R.id.confirmPasswordInput).requestFocus()
                        }
                    }
                }
                false
            })

        findViewById<BakcellEditText>(R.id.setNewPasswordField).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Recomputed on each keystroke. The helper updates the strength bars and message
                // and returns whether the password passes, which toggles the button. The confirm
                // field has no watcher, so a mismatch is caught only at submit.
                passwordStrengthValid = FieldFormatter.setPasswordStrengthStatus(
                    this@UpdateForgottenPasswordActivity, findViewById(R.id.setNewPasswordField),
                    findViewById(R.id.password_strength_view),
                    findViewById(R.id.red_view),
                    findViewById(R.id.orange_view),
                    findViewById(R.id.green_view),
                    findViewById(R.id.tv_password_strength_message), false
                )
                if (passwordStrengthValid)
                    enableUpdateButton()
                else
                    disableUpdateButton()
            }

            // Required by TextWatcher but left empty; only onTextChanged drives the strength
            // check.
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Clicks arrive only while the layout is enabled, which enableUpdateButton and
        // disableUpdateButton control.
        findViewById<RelativeLayout>(R.id.updateLayout).setOnClickListener {
            submitNewPassword()
        }

        findViewById<RelativeLayout>(R.id.info_icon).setOnClickListener {
            showInfoPopup(findViewById<RelativeLayout>(R.id.info_icon))
        }
    }

    /**
     * Checks run in order: equality, then strength, then customer data, and each failure shows its
     * own message and stops. For example, "Abc12345!" against "Abc12345?" gives the no-match
     * dialog even though the password is strong.
     */
    fun submitNewPassword() {
        if (findViewById<BakcellEditText>(R.id.setNewPasswordField).text.toString() ==
            findViewById<BakcellEditText>(R.id.confirmPasswordInput).text.toString()
        ) {

            if (passwordStrengthValid) {

                // Blocks only when both extras are missing. If just one is present, the request is
                // still sent with the other as an empty string.
                if (otpPin.isEmpty() && userName.isEmpty()) {
                    Toast.makeText(this, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                        .show()
                } else
                    requestPasswordChange(
                        findViewById<BakcellEditText>(R.id.setNewPasswordField).text.toString(),
                        findViewById<BakcellEditText>(R.id.confirmPasswordInput).text.toString(),
                        otpPin, userName
                    )
            } else {
                BakcellPopUpDialog.showMessageDialog(
                    applicationContext, this@UpdateForgottenPasswordActivity,
                    getString(R.string.bakcell_error_title),
                    getString(R.string.update_forgot_password_no_match_criteria_label)
                )
            }
        } else {
            BakcellPopUpDialog.showMessageDialog(
                applicationContext, this@UpdateForgottenPasswordActivity,
                getString(R.string.bakcell_error_title),
                getString(R.string.update_forgot_password_no_match_label)
            )
        }
    }

    /**
     * Disables the click target and swaps the label colour and arrow icon so the look matches the
     * state; enableUpdateButton is its exact mirror.
     */
    private fun disableUpdateButton() {
        findViewById<RelativeLayout>(R.id.updateLayout).isEnabled = false
        findViewById<BakcellTextViewBold>(R.id.updateLabelText).setTextColor(
            ContextCompat.getColor(this, R.color.colorDisableView)
        )
        findViewById<ImageView>(R.id.change_password_arrow_icon).setImageResource(R.drawable.forward_arrow_disabled)
    }

    private fun enableUpdateButton() {
        findViewById<RelativeLayout>(R.id.updateLayout).isEnabled = true
        findViewById<BakcellTextViewBold>(R.id.updateLabelText).setTextColor(
            ContextCompat.getColor(this, R.color.colorWhite)
        )
        findViewById<ImageView>(R.id.change_password_arrow_icon).setImageResource(R.drawable.arrow_right)
    }

    /**
     * msisdn receives userName from submitNewPassword. Each callback first returns if the activity
     * is finishing, so no dialog or navigation targets a closing screen.
     */
    fun requestPasswordChange(
        newPassword: String,
        confirmedNewPassword: String,
        pin: String,
        msisdn: String
    ) {
        UpdateForgottenPasswordWebService.newInstance(this, RequestIds.UPDATE_FORGOT_PASSWORD_SERVICE_ID)
            .execute(newPassword, confirmedNewPassword, pin, msisdn, object : EaseCallbacks<String> {
                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) return
                    BakcellLogger.logE(logTag, "onSuccess" + response!!.data, activityName, "requestChangePassword")

                    // Only a non-empty result code equal to "00", ignoring case, counts as
                    // success. Any other code, or an absent one, shows the server description if
                    // there is one, else the generic API failure dialog.
                    if (TextCheckerTool.hasValue(response.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {

                            // serializeNulls affects only output; when parsing, fields absent from
                            // the JSON keep their defaults.
                            val gson = GsonBuilder().serializeNulls().create()
                            loginModel = gson.fromJson(response.data.toString(), LoginModel::class.java)

                            if (loginModel != null) {

                                // The record takes its msisdn from the submitted user name and has
                                // both password fields blanked before it is written to preferences
                                // and to the in-memory manager.
                                loginModel!!.loginData!!.msisdn = msisdn
                                loginModel!!.loginData!!.password_hash = ""
                                loginModel!!.loginData!!.password_unhashed = ""
                                BakcellPreferences.addLoginData(this@UpdateForgottenPasswordActivity, loginModel!!.loginData!!)
                                UserDataManager.Singleton.instance.loginData = loginModel!!.loginData!!
                                // These two logs read the msisdn back from preferences and from
                                // the singleton after both writes.
                                BakcellLogger.logE("dummyX", "data-preferences:::" + BakcellPreferences.getLoginData(this@UpdateForgottenPasswordActivity)!!.msisdn, activityName,
                                        "username-changed")
                                BakcellLogger.logE("dummyX", "data-datamanager:::" + UserDataManager.Singleton.instance.loginData!!.msisdn, activityName,
                                        "username-changed")

                                // Reached only after both stores hold the new login data, so the
                                // dashboard starts with them in place.
                                navigateToDashboard()

                            } else {
                                Toast.makeText(this@UpdateForgottenPasswordActivity, R.string.user_login_no_customer_data, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            if (isFinishing) return

                            if (TextCheckerTool.hasValue(response.description))
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@UpdateForgottenPasswordActivity, getString(R.string.bakcell_error_title), response.description.toString())
                            else
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UpdateForgottenPasswordActivity)
                        }
                    } else {
                        if (isFinishing) return

                        if (TextCheckerTool.hasValue(response.description))
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@UpdateForgottenPasswordActivity, getString(R.string.bakcell_error_title), response.description.toString())
                        else
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UpdateForgottenPasswordActivity)
                    }
                }

                // The nested checks reach a logout only when a response exists with a non-empty
                // result code of "7". Every other failure falls through to the
                // description-or-generic dialog below.
                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (isFinishing) return
                    if (response != null)
                        if (TextCheckerTool.hasValue(response.toString()))
                            if (response.resultCode != null)
                                if (TextCheckerTool.hasValue(response.resultCode))
                                    if (response.resultCode.equals("7", ignoreCase = true)) {
                                        LogOutHelperTool.logOut(applicationContext, this@UpdateForgottenPasswordActivity, false)
                                        return
                                    }

                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logTag, "onFailure:::$response", activityName, "requestChangePassword")
                        BakcellPopUpDialog.showMessageDialog(
                            applicationContext, this@UpdateForgottenPasswordActivity,
                            getString(R.string.bakcell_error_title), response.description.toString()
                        )
                    } else
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UpdateForgottenPasswordActivity)
                }

                // Errors of this kind carry no server description, so the generic failure dialog
                // is always shown.
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (isFinishing) return

                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UpdateForgottenPasswordActivity)
                    BakcellLogger.logE(logTag, "onError:::$e", activityName, "requestChangePassword")
                }
            })
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the dashboard cannot
     * return to this screen or to the login flow; finish() also closes this activity.
     */
    private fun navigateToDashboard() {
        val intent = Intent(applicationContext, DashBoardActivity::class.java)
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(flags)
        startActivity(intent)
        finish()
    }

    /**
     * The isNullOrEmpty guard means an extra that exists but is empty leaves the field at its
     * empty default.
     */
    private fun readIntentExtras() {

        if (intent != null) {
            if (intent.hasExtra("otpPin") && !intent.getStringExtra("otpPin").isNullOrEmpty())
                otpPin = intent.getStringExtra("otpPin").toString()
            if (intent.hasExtra("userName") && !intent.getStringExtra("userName").isNullOrEmpty())
                userName = intent.getStringExtra("userName").toString()
        }
    }

    /**
     * The popup view is inflated with no parent, which the lint suppression covers; its size comes
     * from the PopupWindow's WRAP_CONTENT values instead.
     */
    @SuppressLint("InflateParams")
    private fun showInfoPopup(v: View) {
        try {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView =
                inflater.inflate(R.layout.info_popup_window_layout, null)

            // The true argument and isFocusable make the popup take focus. With isOutsideTouchable
            // and a non-null background set, a touch outside dismisses it.
            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(BitmapDrawable())

            // The anchor's screen position sets the offsets. For example, an icon at (300, 500)
            // that is 40 wide and 30 high gives offsetX 300 − 80 = 220 and offsetY 500 − 30 = 470,
            // measured in screen pixels with NO_GRAVITY.
            val clickedButtonPosition = IntArray(2)
            v.getLocationOnScreen(clickedButtonPosition)

            val anchorRect = Rect()
            anchorRect.left = clickedButtonPosition[0]
            anchorRect.top = clickedButtonPosition[1]
            anchorRect.right = anchorRect.left + v.width
            anchorRect.bottom = anchorRect.top + v.height

            // Place the popup up and to the left of the anchor view
            val offsetX = anchorRect.left - v.width * 2
            val offsetY = anchorRect.top - v.height

            popupWindow.showAtLocation(
                v, Gravity.NO_GRAVITY, offsetX, offsetY
            )
        } catch (e: Exception) {
            // Any exception while building or showing the popup is only logged, so a failed popup
            // leaves the screen unchanged.
            BakcellLogger.logE(
                "UpdateForgottenPasswordActivity", e.toString(),
                "UpdateForgottenPasswordActivity", "popup methods"
            )
        }
    }
}
