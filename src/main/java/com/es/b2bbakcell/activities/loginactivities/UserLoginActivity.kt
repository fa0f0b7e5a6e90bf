/*
 * Runs the login screen. It checks the typed user name and password, sends them to a login web
 * service, saves the returned login data and opens the dashboard. It can also offer fingerprint
 * entry and a language picker. onCreate wires the view listeners, and every login path ends in
 * attemptLogin, which validates the input and then calls requestUserLogin. The service callbacks
 * re-enable the form and branch on the result code. onResume registers a biometric callback on a
 * shared singleton. If a stored flag, fingerprint hardware, enrolled prints and a saved msisdn are
 * all present, it shows the scanner dialog. onPause, the callbacks and the cancel button stop the
 * scan through stopFingerPrintAuthentication, which shares the fingerPrintDialog and
 * biometricHandler fields.
 */
package com.es.b2bbakcell.activities.loginactivities

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.fcm.FCMTokenAdderService
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellConstants.PermissionCodeConstants
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.BioMetricAuthenticationEvents
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginModel
import com.es.b2bbakcell.tools.BiometricHandler
import com.es.b2bbakcell.tools.CurrentDateGetterTool
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LanguageChooserTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TitleImageChooserTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.utilities.FieldFormatter
import com.es.b2bbakcell.webservices.loginservices.UserLoginWebService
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

/**
 * Declares API 23 so lint accepts the FingerprintManager calls in this class; the fingerprint
 * paths still test SDK_INT against M at runtime before using them.
 */
@TargetApi(23)
class UserLoginActivity : BakcellBaseActivity() {

    // region :  life cycle
    private val logTag = "UserLoginActivity"
    /**
     * Used only as the first argument of the logger calls made inside the login service callbacks.
     */
    private var loginWebServiceTag: String = "loginwebservice"

    /**
     * Null until onResume or showFingerPrintDialog fetches it from the system service; it is
     * fetched again each time instead of being cached.
     */
    var fingerprintManager: FingerprintManager? = null


    /**
     * Holds the whole parsed response; only its inner loginData is written to preferences and to
     * the user data manager.
     */
    private var loginData: LoginModel? = null // on success we will store this data.
    /**
     * Empty until a radio button in the language dialog is checked; onLanguageConfirmed compares
     * it with the current key to decide whether to restart.
     */
    private var selectedLanguage: String = ""

    // region :  fingerprint variables
    private var biometricAuthenticationEvents: BioMetricAuthenticationEvents? = null
    /**
     * Created by showFingerPrintDialog and cleared by stopFingerPrintAuthentication, but only if
     * it was still showing at that moment.
     */
    private var fingerPrintDialog: AlertDialog? = null
    /**
     * Created in onResume only when every fingerprint condition holds; showFingerPrintDialog
     * dereferences it with !!, so it must be set before that dialog opens.
     */
    var biometricHandler: BiometricHandler? = null
    /**
     * Set to true by the cancel button so that onBiometricAuthenticationError skips its toasts and
     * does not reopen the dialog.
     */
    var isFingerPrintCancelled = false
    // end region

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_login_activity)
        // region :  set title image
        val titleImageView: ImageView = findViewById(R.id.loginTitleImage)
        // The logo resource is chosen from the application context, so it follows the language
        // stored there.
        titleImageView.setImageResource(TitleImageChooserTool.getBakcellLocalizedLogo(applicationContext))
        // endregion
        (findViewById<View>(R.id.loginHolderContainer) as RelativeLayout).setOnClickListener { v ->
            onLoginHolderClicked(v)
        }
        (findViewById<View>(R.id.passwordInputField) as BakcellEditText).setOnKeyListener { v, keyCode, event ->
            onPasswordKeyDown(
                v,
                keyCode,
                event
            )
        }
        (findViewById<View>(R.id.passwordInputField) as BakcellEditText).setOnEditorActionListener { v, actionId, event ->
            onPasswordEditorAction(v, actionId, event)
        }
        (findViewById<View>(R.id.forgotPasswordLabel) as BakcellTextViewBold).setOnClickListener { v ->
            onForgotPasswordClicked(v)
        }
        (findViewById<View>(R.id.loginHolderContainer) as RelativeLayout).setOnClickListener { v ->
            onLoginButtonClicked(v)
        }
        // region :  language change
        (findViewById<RelativeLayout>(R.id.languageLabelLayout)).setOnClickListener { onLanguageLabelClicked(it) }
        // endregion


    }

    override fun onResume() {
        super.onResume()

        // stop any running fingerprint authentication and dialog
        stopFingerPrintAuthentication()

        // Registered again on every resume so that the shared singleton always calls back into the
        // activity instance that is currently visible.
        registerBiometricCallback()

        KeyBoardShowHideTool.hideKeyboard(this)

        // Refreshed on each resume, so the label matches the key that was stored before
        // restartActivity created this instance.
        setCurrentLanguageLabel()

        // FingerprintManager exists only from API 23 (M), so the whole fingerprint offer is
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any exception thrown while querying the fingerprint service is logged and swallowed;
            // typed login stays usable.
            try {
                //region :  fingerprint check
                if (BakcellPreferences.getBool(
                        applicationContext,
                        "key.pic.finger.print.show",
                        false
                    )
                ) {
                    // The preference flag gates everything here: when it is false, no manager is
                    // fetched and no dialog is shown.
                    fingerprintManager = getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

                    // Hardware and enrolment are checked separately so that a device with a sensor
                    // but no enrolled prints gets an explicit error message.
                    if (fingerprintManager!!.isHardwareDetected) {
                        if (fingerprintManager!!.hasEnrolledFingerprints()) {
                            // check if we have a valid login data
                            if (BakcellPreferences.getLoginData(this.applicationContext) != null) {
                                if (TextCheckerTool.hasValue(
                                        BakcellPreferences.getLoginData(
                                            this.applicationContext
                                        )!!.msisdn
                                    )
                                ) {
                                    // Reads the same key already checked above, so in this flow it
                                    // is true here as well.
                                    if (BakcellPreferences.getBool(applicationContext, "key.pic.finger.print.show", false)) {
                                        // A fresh handler is made for each resume;
                                        // checkFingerPrintPermission then either requests
                                        // USE_FINGERPRINT or opens the scanner dialog.
                                        biometricHandler = BiometricHandler()
                                        checkFingerPrintPermission()
                                    }
                                }
                            }
                        } else {
                            // Shown on every resume while the flag is on and no fingerprints are
                            // enrolled.
                            BakcellPopUpDialog.showMessageDialog(
                                applicationContext,
                                this,
                                resources.getString(R.string.bakcell_error_title),
                                resources.getString(R.string.biometric_no_finger_prints_enrolled_error)
                            )
                        }

                    }
                }

            } catch (e: Exception) {
                // Only logs the failure; fingerprintManager may already be set even though no
                // dialog was shown.
                BakcellLogger.logE(
                    "SastiDevice",
                    "Since you have an sasti device, crash occurs2",
                    this@UserLoginActivity.logTag,
                    "onresume"
                )
            }


        }
    }

    /**
     * Stops the scan and dismisses the scanner dialog before pausing, so no authentication keeps
     * running while the screen is hidden.
     */
    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stopFingerPrintAuthentication()
        }
        super.onPause()
    }

    /**
     * Back closes the login screen directly and consumes the key, so the base class never sees it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this@UserLoginActivity.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // endregion

    // region : open dialog to select language from the list
    private fun onLanguageLabelClicked(view: View){
        showLanguageDialog()
    }
    // endregion

    // region :  views event listeners
    private fun onLoginHolderClicked(view: View) {
        attemptLogin()
    }

    private fun onCancelFingerPrintClicked(view: View) {
        // Safe to dereference because the cancel button lives inside this dialog, so the dialog
        // exists whenever the handler runs.
        fingerPrintDialog!!.dismiss()
        stopFingerPrintAuthentication()
        // Set after the stop, so any error callback delivered from now on is ignored by the guard
        // in onBiometricAuthenticationError.
        isFingerPrintCancelled = true

    }


    private fun onLanguageSelected(radioGroup: RadioGroup, checkedId: Int) {
        // Maps the checked radio id to a language key; an id not listed leaves selectedLanguage
        // unchanged.
        when (checkedId) {
            R.id.english -> selectedLanguage = "en"
            R.id.azeri -> selectedLanguage = "az"
            R.id.russian -> selectedLanguage = "ru"
        }
    }

    private fun onLanguageConfirmed(dialog: AlertDialog, view: View) {
        // A language change needs a network connection; without one, the choice is dropped and
        // only a toast is shown.
        if (InternetConnectivityCheckerTool.isNetworkAvailable(this@UserLoginActivity)) {
            // The comparison ignores case, so a selected "en" against a stored "EN" counts as no
            // change and does not restart.
            if (!selectedLanguage.equals(
                    BakcellAppClass.getCurrentLanguageKey(
                        this@UserLoginActivity
                    ), true
                )
            ) {
                // The key is stored before the restart so that the new instance reads it in
                // onCreate and in setCurrentLanguageLabel.
                BakcellAppClass.setCurrentLanguageKey(this@UserLoginActivity,selectedLanguage)
                restartActivity()
            }
            // Reached whether or not the language changed, so Done always closes the dialog.
            dialog.dismiss()
        } else {
            Toast.makeText(
                this@UserLoginActivity,
                getString(R.string.message_no_internet),
                Toast.LENGTH_SHORT
            ).show()
            dialog.dismiss()
        }

    }

    private fun onForgotPasswordClicked(view: View) {
        openForgotPassword()
    }

    private fun onLoginButtonClicked(view: View) {
        attemptLogin()
    }

    private fun onPasswordEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The Done IME action submits the form; returning false lets the default editor handling
        // run as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptLogin()
        }
        return false
    }

    private fun onPasswordKeyDown(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN of ENTER triggers login, so the matching key-up does not submit a
        // second time; false leaves the event unconsumed.
        if ((event!!.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            attemptLogin()
        }
        return false
    }

    private fun registerBiometricCallback() {
        biometricAuthenticationEvents = object : BioMetricAuthenticationEvents {
            override fun onBiometricAuthenticationSuccess() {
                // A fingerprint match goes straight to the dashboard without calling the login
                // service; it relies on the login data already saved earlier.
                stopFingerPrintAuthentication()
                val openDashboard = Intent(applicationContext, DashBoardActivity::class.java)
                startActivity(openDashboard)
                finish()

            }

            override fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String) {
                // Every error is logged first, even when the user cancelled and nothing else
                // happens.
                BakcellLogger.logE(
                    "biometricError",
                    "ErrorCode:::$errorCode ErrorMessage:::$errorMessage",
                    logTag,
                    "onBiometricAuthenticationError"
                )
                // When the user pressed cancel, the error is treated as expected and produces no
                // toast or new dialog.
                if (!isFingerPrintCancelled) {
                    // region :  handle errors
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.biometric_invalid_credentials_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        stopFingerPrintAuthentication()

                        showFingerPrintDialog()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.biometric_general_error_label),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    isFingerPrintCancelled = false
                }

            }

            // An unrecognised finger stops the scan and dismisses the dialog, and it does not
            // retry.
            override fun onBiometricAuthenticationFailed() {
                stopFingerPrintAuthentication()
            }
        }

        // The !! cannot fail because the field was assigned just above.
        BakcellRootValues.Singleton.getInstance().setFingerPrintScannerToLoginCallBack(biometricAuthenticationEvents!!)

    }

    private fun checkFingerPrintPermission() {

        // Without the USE_FINGERPRINT permission, a request is made with
        // FINGER_PRINT_SCANNER_PERMISSION_CODE and no dialog opens on this resume.
        if (ContextCompat.checkSelfPermission(this@UserLoginActivity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            requestFingerPrintPermission()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showFingerPrintDialog()

            }

        }

    }

    private fun requestFingerPrintPermission() {
        // The result comes back to the activity under FINGER_PRINT_SCANNER_PERMISSION_CODE.
        ActivityCompat.requestPermissions(
            this@UserLoginActivity,
            arrayOf<String>(Manifest.permission.USE_FINGERPRINT),
            PermissionCodeConstants.FINGER_PRINT_SCANNER_PERMISSION_CODE
        )
    }

    // endregion

    // region :  attempt login
    private fun attemptLogin() {
        // Both fields are read on each attempt, so the Enter key, the Done action and a tap all
        // submit the current text.
        val userName = (findViewById<View>(R.id.userNameInputField) as EditText).text.toString()
        val password = (findViewById<View>(R.id.passwordInputField) as BakcellEditText).text.toString()
        // check for value
        if (!TextCheckerTool.hasValue(userName)) {
            showMessageDialog(applicationContext,
                this@UserLoginActivity,
                this@UserLoginActivity.getString(R.string.bakcell_error_title),
                this@UserLoginActivity.getString(R.string.user_login_invalid_username_error))
            return
        }
        // Password rules belong to FieldFormatter.isValidPassword; a failure here stops the
        // attempt before any request is made.
        if (!FieldFormatter.isValidPassword(this@UserLoginActivity, password)) {
            showMessageDialog(applicationContext,
                this@UserLoginActivity,
                this@UserLoginActivity.getString(R.string.bakcell_error_title),
                this@UserLoginActivity.getString(R.string.user_login_invalid_password))
            return
        }
        // Accepts lengths 8 to 15 inclusive. For example, a 10-character entry is sent, while a
        // 7-character entry gets the same invalid-user-name message as an empty one.
        if (userName.length in 8..15) {
            requestUserLogin(userName, password, false) // not from fingerprint
        } else {
            showMessageDialog(applicationContext,
                this@UserLoginActivity,
                this@UserLoginActivity.getString(R.string.bakcell_error_title),
                this@UserLoginActivity.getString(R.string.user_login_invalid_username_error))
        }

    }

    private fun requestUserLogin(userName: String, password: String, isComeFromFingerPrint: Boolean) {
        if (!isComeFromFingerPrint) {
            // A typed login turns the fingerprint offer off; nothing in this class sets the flag
            // back to true.
            BakcellPreferences.addBool(applicationContext, "key.pic.finger.print.show", false)
        }
        KeyBoardShowHideTool.hideKeyboard(this@UserLoginActivity)
        // Disables every view under row2, recursively, while the request runs, so the form cannot
        // be submitted twice; the callbacks turn it back on.
        setViewGroupEnabled(false, findViewById<LinearLayout>(R.id.row2))
        // perform login
        UserLoginWebService.newInstance(this@UserLoginActivity,
                RequestIds.USER_LOGIN_SERVICE_ID)
            .execute(userName, password, object : EaseCallbacks<String> {
                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    // Once the activity is finishing, the response is ignored, so no view or
                    // dialog of a closing window is touched.
                    if (isFinishing) return
                    BakcellLogger.logE(loginWebServiceTag, "onSuccess", logTag, "requestUserLogin")
                    // Re-enabled before the result is examined, so both the success and failure
                    // branches leave the form usable.
                    setViewGroupEnabled(true, findViewById<LinearLayout>(R.id.row2))
                    // A result code of "00", compared without case, is the only success; any other
                    // value goes to the failure branch, and a missing code goes to the no-status
                    // branch.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", true)) {
                            // success
                            val gson = GsonBuilder().serializeNulls().create()
                            // convert response
                            loginData = gson.fromJson(response.data.toString(), LoginModel::class.java)
                            // A null parse result and a null inner loginData both end in the same
                            // no-customer-data toast.
                            if (loginData != null) {
                                if (loginData!!.loginData != null) {
                                   // Replaces msisdn with the typed user name and blanks both
                                   // password fields before the data is persisted.
                                   loginData!!.loginData?.msisdn=userName
                                   loginData!!.loginData?.password_hash=""
                                   loginData!!.loginData?.password_unhashed=""
                                    // add it to the preferences
                                    BakcellPreferences.addLoginData(this@UserLoginActivity, loginData!!.loginData!!)
                                    // add it to the user data manager
                                    UserDataManager.Singleton.getInstance().loginData = loginData!!.loginData!!

                                    // send fcm
                                    FCMTokenAdderService.addFCMTokenToServer(
                                        this@UserLoginActivity,
                                        applicationContext,
                                        "tone",
                                        "1",
                                        "login"
                                        ,true
                                    )

                                    // Reads the data back from the preferences and from the
                                    // singleton and logs each msisdn; the !! relies on
                                    // addLoginData having just stored it.
                                    val storedLoginData = BakcellPreferences.getLoginData(this@UserLoginActivity)
                                    BakcellLogger.logE("dummyX", "data-preferences:::${storedLoginData!!.msisdn}", this@UserLoginActivity.logTag, "username-changed")
                                    val managerLoginData = UserDataManager.Singleton.getInstance().loginData
                                    BakcellLogger.logE("dummyX", "data-datamanager:::${managerLoginData!!.msisdn}", this@UserLoginActivity.logTag, "username-changed")

                                    // hide keyboard
                                    KeyBoardShowHideTool.hideKeyboard(this@UserLoginActivity)
                                    // openDashboard calls finish, but the lines after it still run
                                    // in this callback, so the login time below is still saved.
                                    openDashboard()
                                    BakcellLogger.logE("timeX", "time:::${CurrentDateGetterTool.getCurrentDateTime()}", logTag, "currentDateTime")

                                    // Saves the current date-time string under the login-time key
                                    // each time a typed login succeeds.
                                    BakcellPreferences.addString(
                                        applicationContext,
                                        "key.user.login.time",
                                        CurrentDateGetterTool.getCurrentDateTime()
                                    )

                                } else {
                                    Toast.makeText(
                                        this@UserLoginActivity,
                                        R.string.user_login_no_customer_data,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    this@UserLoginActivity,
                                    R.string.user_login_no_customer_data,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // failure case
                            if (isFinishing) return
                            // Shows the server's description when there is one; otherwise shows
                            // the generic API failure dialog.
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext,
                                    this@UserLoginActivity,
                                    this@UserLoginActivity.getString(R.string.bakcell_error_title),
                                    response.description!!)

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UserLoginActivity)
                            }
                        }
                    } else {
                        // no status code
                        if (isFinishing) return
                        // Handles a response without a result code the same way as the non-"00"
                        // failure branch.
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(applicationContext,
                                this@UserLoginActivity,
                                this@UserLoginActivity.getString(R.string.bakcell_error_title),
                                response.description!!)

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UserLoginActivity)
                        }

                    }
                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    // As in onSuccess, a finishing activity ignores the callback; the form is then
                    // never re-enabled.
                    if (isFinishing) return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString()) && response.resultCode != null
                            && TextCheckerTool.hasValue(response.resultCode)
                        ) {
                            // Result code "7" logs the user out and returns early, skipping the
                            // message dialog and the re-enable at the end.
                            if (response.resultCode.equals(
                                    "7",
                                    true
                                )
                            ) {
                                // result code 7 logs the user out
                                LogOutHelperTool.logOut(applicationContext, this@UserLoginActivity, false)
                                return
                            }
                        }
                    }

                    // In this method, failures other than code "7" show the description when
                    // present and the generic failure dialog otherwise.
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(loginWebServiceTag, "onFailure:::${response.description}", logTag, "requestUserLogin")

                        // show alert
                        BakcellPopUpDialog.showMessageDialog(applicationContext,
                            this@UserLoginActivity,
                            this@UserLoginActivity.getString(R.string.bakcell_error_title),
                            response.description!!)


                    } else {
                        BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UserLoginActivity)

                    }

                    // Runs after the dialog is shown, so the row is re-enabled whether or not a
                    // description was present.
                    setViewGroupEnabled(true, findViewById<LinearLayout>(R.id.row2))
                }

                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    // Transport-level errors always show the generic failure dialog, since no
                    // server description is available.
                    if (isFinishing) return
                    BakcellLogger.logE(loginWebServiceTag, "onError:::$e", logTag, "requestUserLogin")
                    setViewGroupEnabled(true, findViewById<LinearLayout>(R.id.row2))
                    BakcellPopUpDialog.apiFailureMessage(applicationContext, this@UserLoginActivity)
                }
            })
    }
    // endregion

    // region :  restart activity on language changed
    private fun restartActivity() {
        // Starting a new instance and then finishing this one rebuilds the screen, so the views
        // pick up the newly stored language key.
        val restartIntent = Intent(this, UserLoginActivity::class.java)
        startActivity(restartIntent)
        finish()
    }
    // endregion

    // region :  open forgot password activity
    private fun openForgotPassword() {
        // This activity is not finished here, so Back from forgot password returns to the login
        // screen.
        val startActivityForgotPassword = Intent(applicationContext, ForgotPasswordActivity::class.java)
        startActivity(startActivityForgotPassword)
    }
    // endregion

    // region :  set the current language label
    private fun setCurrentLanguageLabel() {
        // first get the key from app class
        try {
            // Keys are matched without case; an unknown key shows EN, and an empty key leaves the
            // label unchanged.
            val currentLanguageKey = BakcellAppClass.getCurrentLanguageKey(applicationContext)
            if (TextCheckerTool.hasValue(currentLanguageKey)) {
                if (currentLanguageKey.equals("az", true)) {
                    findViewById<TextView>(R.id.languageLabel).setText("AZ")
                } else if (currentLanguageKey.equals("en", true)) {
                    findViewById<TextView>(R.id.languageLabel).setText("EN")
                } else if (currentLanguageKey.equals("ru", true)) {
                    findViewById<TextView>(R.id.languageLabel).setText("RU")
                } else {
                    findViewById<TextView>(R.id.languageLabel).setText("EN")
                }
            }
        } catch (e: Exception) {
            BakcellLogger.logE("ChangeLanguage", "error:::${e.message}", this@UserLoginActivity.logTag, "setCurrentLanguageLabel")
        }

    }
    // endregion

    // region : show fingerprint dialog
    @SuppressLint("InflateParams")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showFingerPrintDialog() {
        // Skips the dialog for a finishing activity; in that case no scan is started either.
        if (isFinishing) return
        val builder = AlertDialog.Builder(this@UserLoginActivity)
        val dialogView = layoutInflater.inflate(R.layout.dialog_finger_print_scanner, null)
        builder.setView(dialogView)
        // The field is overwritten with each new dialog, so stopFingerPrintAuthentication only
        // reaches the most recent one.
        this.fingerPrintDialog = builder.create()
        fingerPrintDialog!!.show()

        // The window is made transparent so that only the inflated layout's own background is
        // visible.
        fingerPrintDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // region :  cancel fingerprint dialog

        dialogView.findViewById<BakcellButtonNormal>(R.id.btnCancelFingerPrintDialog).setOnClickListener { v ->
            onCancelFingerPrintClicked(v)
        }
        fingerprintManager = getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        // Uses the handler created in onResume; if that handler was never set, the !! throws.
        this.biometricHandler!!.starAuthentication(this.fingerprintManager!!)
    }
    // endregion

    // region : showing message dialog
    @SuppressLint("InflateParams")
    fun showMessageDialog(context: Context, activity: Activity, title: String, message: String) {
        try {

            // Does nothing for a finishing activity; any exception during building is logged
            // rather than thrown.
            if (activity.isFinishing) {
                return
            }
            val builder = AlertDialog.Builder(activity)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.dialog_bakcell_message, null)
            val rootLayout = dialogView.findViewById<View>(R.id.root_layout) as LinearLayout
            builder.setView(dialogView)

            // On KITKAT and older, the root layout gets an explicit white background, because the
            // window background is set to transparent below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            }

            val dialog = builder.create()

            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val buttonOkay: BakcellButtonNormal = dialogView.findViewById(R.id.btn_okay)
            // Button text follows the localized key: each of en, az and ru gets its own text, and
            // any other key keeps the text defined in the layout.
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "en") {
                buttonOkay.text = "OK"
            }
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "az") {
                buttonOkay.text = "BAĞLAMAQ"
            }
            if (LanguageChooserTool.getBakcellLocalizedLanguageKey(context) == "ru") {
                buttonOkay.text = "ЗАКРЫТЬ"
            }
            val titleLabel: BakcellTextViewBold = dialogView.findViewById(R.id.tv_dialog_title)
            val messageLabel: BakcellTextViewNormal = dialogView.findViewById(R.id.tv_pop_up_msg)
            titleLabel.text = title
            messageLabel.text = message


            // The OK button only dismisses the dialog; nothing else is run after the user closes
            // the message.
            buttonOkay.setOnClickListener { view -> dismissDialog(dialog, view) }

        } catch (e: Exception) {
            BakcellLogger.logE("BakcellPopUpDialog", e.toString(), "BakcellPopUpDialog", "showMessageDialog")
        }

    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }
    // endregion

    // region :  stop fingerprint authentication and dialog
    private fun stopFingerPrintAuthentication() {
        // Always stops any running scan; the dialog is released only if it is still showing, so a
        // created but hidden dialog stays referenced.
        if (this.biometricHandler != null) {
            this.biometricHandler!!.stopAuthentication()
        }

        if (this.fingerPrintDialog != null) {
            if (this.fingerPrintDialog!!.isShowing) {
                this.fingerPrintDialog!!.dismiss()
                this.fingerPrintDialog = null
            }
        }
    }


    // region :  open dashboard
    private fun openDashboard() {
        // Finishing here removes the login screen from the back stack, so Back from the dashboard
        // does not return to it.
        val startDashboard = Intent(applicationContext, DashBoardActivity::class.java)
        startActivity(startDashboard)
        finish()
    }
    // endregion

    // region : show language list dialog
    @SuppressLint("InflateParams")
    private fun showLanguageDialog() {
        // The whole dialog setup is in a try, so a failure while inflating or casting is logged
        // and no dialog appears.
        if (isFinishing) return
        try {

            val builder = AlertDialog.Builder(this@UserLoginActivity)
            val dialogView = layoutInflater.inflate(R.layout.dialog_select_langue, null)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.show()
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val doneButton = dialogView.findViewById<View>(R.id.btn_done) as BakcellButtonNormal
            (dialogView.findViewById<View>(R.id.languageGroup) as RadioGroup).setOnCheckedChangeListener { radioGroup, id ->
                this@UserLoginActivity.onLanguageSelected(
                    radioGroup,
                    id
                )
            }
            // Done passes this dialog so that onLanguageConfirmed can dismiss it after storing the
            // key or showing the offline toast.
            doneButton.setOnClickListener { view -> this@UserLoginActivity.onLanguageConfirmed(dialog, view) }
            // region : get radio buttons
            val azeriButton = dialogView.findViewById<View>(R.id.azeri) as AppCompatRadioButton
            val russianButton = dialogView.findViewById<View>(R.id.russian) as AppCompatRadioButton
            val englishButton = dialogView.findViewById<View>(R.id.english) as AppCompatRadioButton
            // endregion
            // region : select currently applied language

            if (!TextUtils.isEmpty(BakcellAppClass.getCurrentLanguageKey(applicationContext))) {
                if (BakcellAppClass.getCurrentLanguageKey(applicationContext)
                        .equals("en", true)
                ) {
                    englishButton.isChecked = true
                } else if (BakcellAppClass.getCurrentLanguageKey(applicationContext)
                        .equals("az", true)
                ) {
                    azeriButton.isChecked = true
                } else if (BakcellAppClass.getCurrentLanguageKey(applicationContext)
                        .equals("ru", true)
                ) {
                    russianButton.isChecked = true
                } else {
                    englishButton.isChecked = true
                }
            } else {
                englishButton.isChecked = true
            }
            // endregion

        } catch (e: Exception) {
            BakcellLogger.logE("ChangeLanguage", "error:::${e.message}", this@UserLoginActivity.logTag, "OnLanguage Changed clicked")
        }

    }
    // endregion

    private fun setViewGroupEnabled(enable: Boolean, vg: ViewGroup) {
        // Walks the tree depth-first and sets each child's enabled state; for example, a nested
        // layout holding two buttons ends with all three views changed.
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            child.isEnabled = enable
            if (child is ViewGroup) {
                setViewGroupEnabled(enable, child)
            }
        }
    }
}
