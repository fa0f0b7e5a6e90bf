/*
 * Lets a logged-in user change their password. It checks the current, new and confirm fields on
 * the device, sends them through ChangePasswordWebService, and reacts to the result code the
 * server returns. The "checkPassword" extra read in onCreate picks between two modes: the normal
 * screen with a back arrow, or a forced screen with a log-out button whose back key is swallowed.
 * A text watcher keeps passwordStrong in step with the new-password field, and
 * submitPasswordChange reads that flag before sending. A successful change that carries a message
 * ends in a dialog that logs the user out; failure code "7" logs out at once, and "203" adds to a
 * stored wrong-attempt counter that forces log-out when it reaches 5.
 */
package com.es.b2bbakcell.activities.loginactivities

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.changepasswordmodels.ChangePasswordModel
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.utilities.FieldFormatter
import com.es.b2bbakcell.webservices.changepasswordwebservices.ChangePasswordWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellEditText
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

class ChangePasswordActivity : BakcellBaseActivity() {
    /**
     * Assigned in configureTitleBar. toggleErrorMessage dereferences it with !!, so
     * configureTitleBar must run before the question icon can be tapped; onCreate guarantees this
     * by calling it before setupListeners.
     */
    var errorMessageBox: RelativeLayout? = null
    var questionIcon: RelativeLayout? = null
    /**
     * Overwritten on every edit of passwordInput with the result of
     * FieldFormatter.setPasswordStrengthStatus. It starts false, so submitPasswordChange refuses
     * to send until the new password has been typed and judged strong.
     */
    var passwordStrong = false
    /**
     * Holds the body parsed in onSuccess and is read only within that same callback.
     */
    var changePasswordModel: ChangePasswordModel? = null
    /**
     * 0 means normal mode: back arrow shown and the back key closes the screen. Any other value
     * means forced mode: the log-out holder is shown and the back key is swallowed. It stays 0
     * when the intent has no extras or no "checkPassword" key.
     */
    var checkPasswordStatus = 0
    /**
     * Tag and source are passed to every BakcellLogger.logE call in the request callbacks.
     */
    val logTag = "changePassword"
    val logSource = "ChangePasswordActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        if (intent.extras != null) {
            checkPasswordStatus = intent.getIntExtra("checkPassword", 0)
        }
        // The title bar is configured before listeners are attached, so errorMessageBox is already
        // set by the time any click can reach toggleErrorMessage.
        configureTitleBar(checkPasswordStatus)
        setupListeners()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In forced mode the method returns false without calling super, so the activity's own
        // back-key handling never runs and the user cannot leave this screen. In normal mode
        // finish() is called and super still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkPasswordStatus != 0) {
                return false
            } else {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * With status 0 only the back arrow is shown. Any other status shows the log-out holder and
     * gives the title fresh layout params with a 10sdp left margin, centred vertically. Those
     * params replace whatever rules the title had in the layout file.
     */
    fun configureTitleBar(passwordCheckStatus: Int) {
        if (passwordCheckStatus == 0) {
            showBackArrow()
        } else {
            showLogOutHolder()
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = resources.getDimensionPixelSize(R.dimen._10sdp)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            (findViewById<View>(R.id.pageTitle) as BakcellTextViewNormal).layoutParams = params
        }
        (findViewById<View>(R.id.pageTitle) as BakcellTextViewNormal).text = resources
            .getString(R.string.change_password_title_label)
        errorMessageBox = findViewById<View>(R.id.errorMessageBoxView) as RelativeLayout?
        questionIcon = findViewById<View>(R.id.question_icon) as RelativeLayout?
    }

    /**
     * The back arrow and the log-out holder are mutually exclusive. This method and
     * showLogOutHolder each make one visible and the other GONE.
     */
    fun showBackArrow() {
        (findViewById<View>(R.id.backArrowLayout) as RelativeLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.logOutHolder) as LinearLayout).visibility = View.GONE
    }

    fun showLogOutHolder() {
        (findViewById<View>(R.id.backArrowLayout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.logOutHolder) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * Wires every control on the screen. The Enter key on the confirm field and the update button
     * both lead to the same submitPasswordChange.
     */
    fun setupListeners() {
        (findViewById<View>(R.id.btn_logout) as BakcellButtonNormal).setOnClickListener { v -> onLogOutClicked(v) }
        (findViewById<View>(R.id.backArrowLayout) as RelativeLayout).setOnClickListener { v -> onBackClicked(v) }
        (findViewById<View>(R.id.passwordInput) as BakcellEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Strength is recomputed from the field's current text on each change. passwordStrong
            // therefore always matches the latest input, including after text is deleted.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                passwordStrong = FieldFormatter.setPasswordStrengthStatus(
                    this@ChangePasswordActivity,
                    findViewById<View>(R.id.passwordInput) as BakcellEditText,
                    findViewById<View>(R.id.password_strength_view) as RelativeLayout,
                    findViewById<View>(R.id.red_view),
                    findViewById<View>(R.id.orange_view),
                    findViewById<View>(R.id.green_view),
                    findViewById<View>(R.id.tv_password_strength_message) as BakcellTextViewNormal,
                    true
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        (findViewById<View>(R.id.confirmPasswordInput) as BakcellEditText).setOnKeyListener { v, keyCode, event ->
            onConfirmPasswordKey(v, keyCode, event)
        }
        (findViewById<View>(R.id.question_icon) as RelativeLayout).setOnClickListener { view -> toggleErrorMessage(view) }
        (findViewById<View>(R.id.btn_password_update) as BakcellButtonNormal).setOnClickListener { view -> onUpdateClicked(view) }
    }

    fun onLogOutClicked(view: View) {
        LogOutHelperTool.logOut(applicationContext, this, true)
    }

    fun onBackClicked(view: View) {
        onBackPressed()
    }

    fun onConfirmPasswordKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down event submits, so a single Enter press sends once rather than again on
        // key-up. Returning false leaves the event unconsumed, so the edit text still receives it.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    submitPasswordChange()
                }
            }
        }
        return false
    }

    fun toggleErrorMessage(view: View) {
        // Only INVISIBLE switches to VISIBLE. Any other state, including GONE, becomes INVISIBLE.
        if (errorMessageBox!!.visibility == View.INVISIBLE) {
            errorMessageBox!!.visibility = View.VISIBLE
        } else {
            errorMessageBox!!.visibility = View.INVISIBLE
        }
    }

    fun onUpdateClicked(view: View) {
        submitPasswordChange()
    }

    @SuppressLint("InflateParams")
    fun showConfirmationDialog(title: String, message: String) {
        // No dialog is built for an activity that is already finishing, which also covers
        // callbacks arriving after the screen has closed.
        if (isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.confirm_log_out_dialog, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        // The dialog cannot be closed with back or by an outside touch. Its yes button, which logs
        // out, is the only way to dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnYes = dialogView.findViewById<Button>(R.id.btn_yes)
        val tvMessage = dialogView.findViewById<BakcellTextViewNormal>(R.id.tv_top_confirmation_msg)
        val tvTitle = dialogView.findViewById<BakcellTextViewBold>(R.id.dialog_title)
        // The server message is rendered as HTML, so markup in it becomes formatted text.
        tvMessage.text = Html.fromHtml(message)
        tvTitle.isSelected = true
        tvTitle.text = title
        btnYes.setOnClickListener { view -> confirmLogOut(dialog, view) }
    }

    fun confirmLogOut(dialog: AlertDialog, view: View) {
        // The dialog is dismissed before log-out begins, so it is not left attached to the
        // activity that is being left.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        LogOutHelperTool.logOut(applicationContext, this, true)
    }

    /**
     * Checks run in a fixed order, and the first failure stops with no request sent:
     * current-password format, login data present, current and new fields non-empty, new equals
     * confirm, passwordStrong. For example, new "Abc12345" with confirm "Abc1234" shows the
     * mismatch dialog and nothing is sent.
     */
    fun submitPasswordChange() {

        //---currentPassword---
        if (!FieldFormatter.isValidPassword(
                this@ChangePasswordActivity,
                (findViewById<View>(R.id.currentPasswordInput) as BakcellEditText).text.toString()
            )
        ) {
            // A current password that fails the format check shows the same not-match message
            // string as the later mismatch check.
            val errorTitle = getString(R.string.bakcell_error_title)
            val message = getString(R.string.change_password_not_match_label)
            BakcellPopUpDialog.showMessageDialog(applicationContext, this, errorTitle, message)
            return
        }

        // With no stored login data, only a toast is shown and nothing is sent.
        val loginData = UserDataManager.Singleton.getInstance().loginData
        if (loginData != null) {
            //---MSISDN---
            var MSISDN = ""
            // A missing or blank MSISDN stays as the empty string and is still sent. The same
            // holds for customerType below.
            if (loginData.msisdn != null && TextCheckerTool.hasValue(loginData.msisdn)) {
                MSISDN = loginData.msisdn!!
            }

            //---customerType---
            var customerType = ""
            if (loginData.customer_type != null && TextCheckerTool.hasValue(loginData.customer_type)) {
                customerType = loginData.customer_type!!
            }
            //---currentPassword---
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.currentPasswordInput) as BakcellEditText).text.toString()
                )
            ) {
                return
            }

            //---newPassword---
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.passwordInput) as BakcellEditText).text.toString()
                )
            ) {
                return
            }
            // The comparison is exact and case-sensitive, so "Pass1" and "pass1" count as
            // different.
            if ((findViewById<View>(R.id.passwordInput) as BakcellEditText).text.toString() ==
                (findViewById<View>(R.id.confirmPasswordInput) as BakcellEditText).text.toString()
            ) {
            } else {
                val errorTitle = getString(R.string.bakcell_error_title)
                val message = getString(R.string.change_password_not_match_label)
                BakcellPopUpDialog.showMessageDialog(applicationContext, this, errorTitle, message)
                return
            }
            if (passwordStrong) {
            } else {
                val errorTitle = getString(R.string.bakcell_error_title)
                val message = getString(R.string.change_password_criteria_not_match_label)
                BakcellPopUpDialog.showMessageDialog(applicationContext, this, errorTitle, message)
                return
            }
            //---send request---
            requestPasswordChange(
                MSISDN,
                (findViewById<View>(R.id.currentPasswordInput) as BakcellEditText).text.toString(),
                (findViewById<View>(R.id.passwordInput) as BakcellEditText).text.toString(),
                (findViewById<View>(R.id.confirmPasswordInput) as BakcellEditText).text.toString(),
                customerType
            )
        } else {
            Toast.makeText(
                this@ChangePasswordActivity, R.string.error_message_no_customer_data,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Every callback checks isFinishing before touching the UI, so responses that arrive after the
     * screen has closed do nothing visible.
     */
    fun requestPasswordChange(
        MSISDN: String, currentPassword: String, newPassword: String,
        confirmNewPassword: String, customerType: String
    ) {
        ChangePasswordWebService.newInstance(this@ChangePasswordActivity, RequestIds.CHANGE_PASSWORD_SERVICE_ID)
            .execute(
                MSISDN,
                currentPassword,
                newPassword,
                confirmNewPassword,
                customerType,
                object : EaseCallbacks<String?> {
                    override fun onSuccess(
                        request: EaseRequest<String?>, response: EaseResponse<String?>?
                    ) {
                        if (isFinishing) {
                            return
                        }
                        BakcellLogger.logE(
                            logTag, "onSuccess" + response!!.data,
                            logSource, "requestChangePassword"
                        )
                        if (TextCheckerTool.hasValue(response.resultCode)) {
                            // Only result code "00", compared case-insensitively, counts as
                            // success. Any other non-empty code shows the server description, or
                            // the generic failure message when there is none.
                            if ("00".equals(response.resultCode, ignoreCase = true)) {
                                val gsonBuilder = GsonBuilder().serializeNulls()
                                val gson = gsonBuilder.create()
                                // The body is parsed from response.data.toString(). If data is
                                // null, that string is "null", which Gson parses to null, so the
                                // flow takes the apiFailureMessage branch below.
                                changePasswordModel = gson.fromJson(
                                    response.data.toString(),
                                    ChangePasswordModel::class.java
                                )
                                if (changePasswordModel != null) {
                                    if (isFinishing) {
                                        return
                                    }
                                    // A non-empty message opens the confirmation dialog, whose
                                    // only action logs the user out. Without one, a plain dialog
                                    // shows the response description instead.
                                    if (TextCheckerTool.hasValue(changePasswordModel!!.message)) {
                                        showConfirmationDialog(
                                            resources.getString(R.string.dialog_confirmation_lbl),
                                            changePasswordModel!!.message!!
                                        )
                                    } else {
                                        BakcellPopUpDialog.showMessageDialog(
                                            applicationContext, this@ChangePasswordActivity,
                                            getString(R.string.dialog_confirmation_lbl), response.description
                                        )
                                    }
                                } else {
                                    if (isFinishing) {
                                        return
                                    }
                                    BakcellPopUpDialog.apiFailureMessage(
                                        applicationContext, this@ChangePasswordActivity
                                    )
                                }
                            } else {
                                if (isFinishing) {
                                    return
                                }
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        applicationContext, this@ChangePasswordActivity,
                                        getString(R.string.bakcell_error_title),
                                        response.description!!
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        applicationContext, this@ChangePasswordActivity
                                    )
                                }
                            }
                        } else {
                            // A blank or missing result code is handled like a non-success code:
                            // the description if present, otherwise the generic failure.
                            if (isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext, this@ChangePasswordActivity,
                                    getString(R.string.bakcell_error_title),
                                    response.description!!
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext, this@ChangePasswordActivity
                                )
                            }
                        }
                    }

                    // When response is null, nothing is shown and nothing is logged.
                    override fun onFailure(request: EaseRequest<String?>, response: EaseResponse<String?>?) {
                        if (isFinishing) {
                            return
                        }
                        if (response != null) {
                            if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null
                                && TextCheckerTool.hasValue(response.resultCode)
                            ) {
                                // Code "7" logs out with false as the third argument and returns
                                // before any dialog, unlike the true used by the log-out button
                                // and the confirmation dialog.
                                if ("7".equals(response.resultCode, ignoreCase = true)) {
                                    LogOutHelperTool.logOut(
                                        applicationContext, this@ChangePasswordActivity, false
                                    )
                                    return
                                }
                            }
                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                // Code "203" only bumps the attempt counter. It does not return,
                                // so the description dialog below still appears unless the counter
                                // has triggered log-out.
                                if ("203".equals(response.resultCode, ignoreCase = true)) {
                                    updateWrongPasswordAttemptCount()
                                }
                            }
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellLogger.logE(
                                    logTag, "onFailure:::$response",
                                    logSource, "requestChangePassword"
                                )
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext, this@ChangePasswordActivity,
                                    getString(R.string.bakcell_error_title), response.description!!
                                )
                                return
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(
                                    applicationContext, this@ChangePasswordActivity
                                )
                            }
                        }
                    }

                    // Transport or parsing errors always show the generic failure message and then
                    // log the exception.
                    override fun onError(request: EaseRequest<String?>, e: EaseException) {
                        if (isFinishing) {
                            return
                        }
                        BakcellPopUpDialog.apiFailureMessage(
                            applicationContext, this@ChangePasswordActivity
                        )
                        BakcellLogger.logE(
                            logTag, "onError:::$e", logSource, "requestChangePassword"
                        )
                    }
                })
    }

    /**
     * The stored count is read and incremented by one. For example, a stored 3 becomes 4 and is
     * saved, while a stored 4 becomes 5, which logs out without saving. Nothing in this class
     * resets the counter.
     */
    fun updateWrongPasswordAttemptCount() {
        val updatedValue = BakcellPreferences.getAsInt(
            this, "key.wrong.attemps.count"
        ) + 1
        if (updatedValue == 5) {
            LogOutHelperTool.logOut(applicationContext, this, false)
        } else {
            //---increment attempt count---
            BakcellPreferences.addInt(
                this, "key.wrong.attemps.count",
                updatedValue
            )
        }
    }
}
