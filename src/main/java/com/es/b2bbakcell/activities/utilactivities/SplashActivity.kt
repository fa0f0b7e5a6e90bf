/*
 * Runs the launch screen: it starts the Mint session, logs the push token, resets shared user
 * data, then asks the app-version service whether this build may continue before moving on to
 * login or the dashboard. Control runs from onCreate through startVersionCheck and
 * callAppVersionApi. Each callback either shows an update, logout or message dialog, or calls
 * scheduleNavigation, which runs navigateToNextScreen after a one-second delay. Separately, every
 * onResume refreshes Firebase Remote Config and replaces the shared ndkValues list in
 * EaseRootValues with the remote value or a bundled default. The isFinishing checks in callbacks
 * and delayed tasks stop late results from acting on a closed screen.
 */
package com.es.b2bbakcell.activities.utilactivities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.models.gsonmodels.appversionmodels.AppVersionModel
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.ScreenWidthCheckerTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.TitleImageChooserTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.appversionwebservices.AppVersionWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.es.ease.EaseRootValues
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.GsonBuilder
import com.splunk.mint.Mint

class SplashActivity : BakcellBaseActivity() {

    private var logTag = "SplashActivity"
    private var className = "SplashActivity"
    /**
     * Log tag used only by the version-service callbacks.
     */
    private var appVersionTag = "appVersion"
    /**
     * Assigned only when the version service answers with result code "00"; otherwise it stays
     * null.
     */
    private var appVersionModel: AppVersionModel? = null
    /**
     * Wait applied by scheduleNavigation before leaving the splash, in milliseconds (one second).
     */
    private val splashDelayMillis: Long = 1000

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate, so the session is already running while the base
        // activity's setup executes.
        Mint.initAndStartSession(this.application, "YOUR_MINT_API_KEY")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Stores the two class-name values in BakcellRootValues before any network call below is
        // issued.
        parseClassNameConfig()
        // The token request is asynchronous; its result is only logged and does not hold up the
        // version check.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                BakcellLogger.logE("fcm", "token failed:::", className, "onCreate")
            } else {
                // A successful task carries the token, so the result is read with !! only in this
                // branch.
                val token: String = task.result!!
                BakcellLogger.logE("fcm", "token:::$token", className, "onCreate")
            }
        }
        ScreenWidthCheckerTool.getScreenWidth(this@SplashActivity)
        BakcellAppClass.initializeCustomFonts(assets)
        val titleSplash: ImageView = findViewById(R.id.titleSplash)
        titleSplash.setImageResource(TitleImageChooserTool.getBakcellLocalizedLogo(applicationContext))
        // Resets the shared UserDataManager singleton on every launch, before the version check
        // decides where to go.
        UserDataManager.Singleton.instance.resetUserDataManager()
        var currentAppVersion = ""
        try {
            // versionName is nullable, so a missing name becomes an empty string; if the lookup
            // throws, the empty initial value is kept and still sent to the version check.
            currentAppVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            BakcellLogger.logE("splash", "error:::$e", className, "oncreate")
        }
        // Every route out of the splash starts from this call.
        startVersionCheck(currentAppVersion)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first launch, so it starts in parallel with the
        // version check and repeats whenever the splash comes back to the foreground.
        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        // With a 600-second minimum interval, fetchAndActivate within ten minutes of an earlier
        // successful fetch returns cached values instead of contacting the server.
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Bundled fallback list, used when the remote key is empty or the fetch fails; it is split
        // on the same seven-colon separator as the remote value.
        val defaultVal =
            "hbnnV6jRcxEUEcdKHs4jMuTbpQyTfEdt+7+Zloen5KU=:::::::TuT5rhwcDOo93J/khqvsTlhc8i1OTP9z9XDhjl095Kk=:::::::izsvtfVqStqVAx/fDo90FqAngqx85vfa+oDJj9n0bQQ=:::::::CPG8H5ksCThvt+EAFc76M7HYgh1beC53KvhJi9kLfuw="
        val activity = this
        // The completion listener is bound to this activity, so it is dropped once the activity
        // stops; the failure listener below is not bound this way.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // updated is true only when newly fetched values were activated; it is only
                    // logged.
                    val updated = task.result
                    val sslKey = remoteConfig.getString("sslPublicKeys")

                    Log.d("Remote_", "Config params updated: $updated $sslKey")

                    try {
                        // A non-empty remote value replaces the list; for example "A:::::::B"
                        // becomes the two entries A and B. Clearing first keeps repeated resumes
                        // from appending duplicates.
                        if (TextCheckerTool.hasValue(sslKey)) {
                            EaseRootValues.getInstance().ndkValues.clear()
                            EaseRootValues.getInstance().ndkValues.addAll(sslKey.split(":::::::"))

                        } else {
                            // An empty remote value falls back to the bundled list rather than
                            // leaving the earlier contents in place.
                            if (TextCheckerTool.hasValue(defaultVal)) {
                                EaseRootValues.getInstance().ndkValues.clear()
                                EaseRootValues.getInstance().ndkValues.addAll(defaultVal.split(":::::::"))

                            }

                        }
                    } catch (exception: java.lang.Exception) {
                        BakcellLogger.logE(
                            "ndkX",
                            "exception:::$exception",
                            activity.className,
                            "loadSSLFromRemote"
                        )
                    }

                } else {
                    //  if the fetch task fails (e.g., no network), fall back to default
                    Log.d("sslKey", "task fails")

                    // A task that completes unsuccessfully writes the same default list.
                    try {
                        if (TextCheckerTool.hasValue(defaultVal)) {
                            EaseRootValues.getInstance().ndkValues.clear()
                            EaseRootValues.getInstance().ndkValues.addAll(defaultVal.split(":::::::"))

                        }

                    } catch (exception: java.lang.Exception) {
                        BakcellLogger.logE(
                            "ndkX",
                            "exception:::$exception",
                            activity.className,
                            "loadSSLFromRemote"
                        )
                    }
                }
            }.addOnFailureListener { e ->
                // on failure, fall back to the bundled default keys
                Log.d("sslKey", "On Failure value")
                // On a failed fetch both this listener and the unsuccessful branch above run, so
                // the default is written twice; each write clears first, so the list ends up with
                // one copy.
                try {
                    if (TextCheckerTool.hasValue(defaultVal)) {
                        EaseRootValues.getInstance().ndkValues.clear()
                        EaseRootValues.getInstance().ndkValues.addAll(defaultVal.split(":::::::"))

                    }
                } catch (exception: java.lang.Exception) {
                    BakcellLogger.logE(
                        "ndkX",
                        "exception:::$exception",
                        activity.className,
                        "loadSSLFromRemote"
                    )
                }

            }

    }

    /**
     * Splits the fixed config string on ":::" and stores the two parts in BakcellRootValues as
     * CLASS_NAME_M and CLASS_NAME_SE.
     */
    private fun parseClassNameConfig() {
        val classesConfig: String =
            "s@@ng@tibe*&~~~jkm@@st@r:::hbnnV6jRcxEUEcdKHs4jMuTbpQyTfEdt+7+Zloen5KU="
        if (TextCheckerTool.hasValue(classesConfig)) {
            val classArray =
                classesConfig.split(":::")
                    .toTypedArray()
            // Only a split into exactly two parts is stored; any other count leaves both fields
            // unchanged.
            if (classArray.size == 2) {
                BakcellRootValues.Singleton.instance.CLASS_NAME_M = classArray[0]
                BakcellRootValues.Singleton.instance.CLASS_NAME_SE = classArray[1]
            }
        }
    }

    private fun startVersionCheck(currentAppVersion: String) {
        // Without a network connection the version service is skipped and the splash goes straight
        // to the delayed navigation.
        if (!InternetConnectivityCheckerTool.isNetworkAvailable(this)) {
            scheduleNavigation()
            return
        }

        // Extract MSISDN safely
        val msisdn =
            if (BakcellPreferences.getLoginData(this) != null && TextCheckerTool.hasValue(
                    BakcellPreferences.getLoginData(this)!!.msisdn
                )
            ) {
                // The msisdn comes from saved login data; with no saved login or an empty msisdn
                // an empty string is sent, so the check also runs for users who are not logged in.
                BakcellPreferences.getLoginData(this)!!.msisdn!!
            } else ""

        callAppVersionApi(currentAppVersion, msisdn)
    }

    /**
     * Asks the version service about currentAppVersion for the given msisdn; each callback decides
     * whether the user sees a dialog or moves on.
     */
    fun callAppVersionApi(currentAppVersion: String, msisdn: String) {
        AppVersionWebService.newInstance(this, RequestIds.APP_VERSION_SERVICE_ID)
            .execute(currentAppVersion, msisdn, object : EaseCallbacks<String> {
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    // A response can arrive after the splash has closed; this check keeps it from
                    // opening dialogs or scheduling navigation on a finishing activity.
                    if (isFinishing) return

                    BakcellLogger.logE(
                        appVersionTag,
                        "onError:::$e",
                        className,
                        "callAppVersionAPI"
                    )
                    // An error does not stop the user; navigation continues as if the check had
                    // passed.
                    scheduleNavigation()
                }

                override fun onFailure(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    if (isFinishing) return

                    // A result code is needed to pick a branch; a null response or an empty code
                    // just moves on to the next screen.
                    if (response != null && TextCheckerTool.hasValue(response.toString()) &&
                        response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)
                    ) {
                        when {
                            // Code "7" logs the user out through LogOutHelperTool instead of
                            // navigating.
                            response.resultCode.equals("7", ignoreCase = true) -> {
                                LogOutHelperTool.logOut(applicationContext, this@SplashActivity,false)
                            }

                            // Codes "8" and "9" open the same update dialog; the number passed
                            // chooses which buttons it shows.
                            response.resultCode.equals("8", ignoreCase = true) -> {
                                showAppUpdateDialog(
                                    getString(R.string.splash_btn_lbl),
                                    response.description,
                                    8
                                )
                            }

                            response.resultCode.equals("9", ignoreCase = true) -> {
                                showAppUpdateDialog(
                                    getString(R.string.splash_btn_lbl),
                                    response.description,
                                    9
                                )
                            }

                            // Code "10" shows a message dialog and schedules no navigation from
                            // here. Any other code, for example "5", goes on to the next screen.
                            response.resultCode.equals("10", ignoreCase = true) -> {
                                BakcellPopUpDialog.showMessageDialog(
                                    applicationContext, this@SplashActivity,
                                    this@SplashActivity.getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            }

                            else -> scheduleNavigation()
                        }
                    } else {
                        scheduleNavigation()
                    }
                }

                override fun onSuccess(
                    request: EaseRequest<String>,
                    response: EaseResponse<String>?
                ) {
                    if (isFinishing) return

                    BakcellLogger.logE(
                        appVersionTag,
                        "onSuccess",
                        className,
                        "callAppVersionAPI"
                    )

                    // Every path through onSuccess ends in scheduleNavigation; "00" only adds
                    // parsing and logging of the model.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            val gson = GsonBuilder().serializeNulls().create()
                            // The data is parsed from its toString() form; Gson's fromJson returns
                            // null for empty input, which is why the model is null-checked below.
                            appVersionModel = gson.fromJson(
                                response.data.toString(),
                                AppVersionModel::class.java
                            )

                            if (appVersionModel != null) {
                                BakcellLogger.logE(
                                    appVersionTag,
                                    "message:::${appVersionModel!!.message}",
                                    className,
                                    "callAppVersionAPI"
                                )
                            }

                            scheduleNavigation()
                        } else {
                            scheduleNavigation()
                        }
                    } else {
                        scheduleNavigation()
                    }
                }
            })
    }

    /**
     * Posts navigateToNextScreen to the current thread's looper after splashDelayMillis. The
     * activity state is checked again when the task fires because the user may leave during the
     * wait.
     */
    private fun scheduleNavigation() {
        try {
            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) navigateToNextScreen()
            }, splashDelayMillis)
        } catch (e: Exception) {
            BakcellLogger.logE(logTag, e.toString(), className, "add SPlash screen delay")
        }
    }

    /**
     * Builds the custom update dialog. statusCode 8 shows only the forced update button, 9 shows
     * the optional action row, and any other value keeps the visibility defined in the layout.
     */
    private fun showAppUpdateDialog(title: String, message: String, statusCode: Int) {
        try {
            if (isFinishing) return

            val builder = AlertDialog.Builder(this)
            val inflater =
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.dialog_bakcell_app_update, null)
            val backgroundLayout: LinearLayout = dialogView.findViewById(R.id.root_layout)
            val actionLayoutOptionUpdate: LinearLayout =
                dialogView.findViewById(R.id.actionLayoutOptionUpdate)
            builder.setView(dialogView)

            // On API level 19 or lower the root layout gets a solid white background; newer
            // versions keep the layout's own background.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) backgroundLayout.setBackgroundColor(
                ContextCompat.getColor(this, R.color.colorWhite)
            )

            val alertDialog = builder.create()
            alertDialog.show()

            // The dialog window is read after show(), once it has been created.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setCanceledOnTouchOutside(false)
            // Back and outside touches cannot close the dialog, so the user has to press one of
            // its buttons.
            alertDialog.setCancelable(false)

            val btnEditFamilyCancel: BakcellButtonNormal =
                dialogView.findViewById(R.id.btn_cancel)
            val btnEditFamilyOk: BakcellButtonNormal = dialogView.findViewById(R.id.btn_update)
            val btnEditFamilyOkForced: BakcellButtonNormal =
                dialogView.findViewById(R.id.btn_update_force)
            val tvPopUpTitle: BakcellTextViewBold = dialogView.findViewById(R.id.tv_dialog_title)
            val tvPopUpMsg: BakcellTextViewNormal =
                dialogView.findViewById(R.id.tv_pop_up_msg)

            tvPopUpTitle.text = title
            tvPopUpMsg.text = message

            // The forced button opens the store and leaves the splash open, without navigating or
            // finishing.
            btnEditFamilyOkForced.setOnClickListener {
                alertDialog.dismiss()
                openAppStore(this@SplashActivity)
            }

            // The optional update button opens the store and then closes the splash.
            btnEditFamilyOk.setOnClickListener {
                alertDialog.dismiss()
                openAppStore(this@SplashActivity)
                finish()
            }

            // Cancel goes on with the usual delayed navigation.
            btnEditFamilyCancel.setOnClickListener {
                alertDialog.dismiss()
                scheduleNavigation()
            }

            when (statusCode) {
                8 -> {
                    actionLayoutOptionUpdate.visibility = View.GONE
                    btnEditFamilyOkForced.visibility = View.VISIBLE
                }

                9 -> {
                    actionLayoutOptionUpdate.visibility = View.VISIBLE
                    btnEditFamilyOkForced.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // If the dialog cannot be built, the flow still moves on, so the user is not left on
            // the splash.
            scheduleNavigation()
            BakcellLogger.logE(
                "versionPopup",
                "error:::$e",
                className,
                "showMessageDialogAppUpdate"
            )
        }
    }

    // Opens the login or dashboard screen depending on the saved login data
    private fun navigateToNextScreen() {
        try {
            BakcellLogger.logE(
                "splash",
                "checking checkUserAlreadyLoggedIn:::",
                className,
                "checkUserAlreadyLoggedIn"
            )

            val loginData = BakcellPreferences.getLoginData(this)
            // Saved login data with a non-empty msisdn counts as logged in; anything else opens
            // the login screen.
            if (loginData != null && TextCheckerTool.hasValue(loginData.msisdn)) {
                // Show the login screen first when fingerprint login is enabled
                val needsFingerPrint = BakcellPreferences.getBool(
                    applicationContext,
                    "key.pic.finger.print.show",
                    false
                )
                // When the "key.pic.finger.print.show" preference is set, a logged-in user still
                // goes through UserLoginActivity. It defaults to false, so the dashboard normally
                // opens directly.
                if (needsFingerPrint) {
                    val splashIntent = Intent(applicationContext, UserLoginActivity::class.java)
                    startActivity(splashIntent)
                } else {
                    val splashIntent = Intent(applicationContext, DashBoardActivity::class.java)
                    startActivity(splashIntent)
                }
                // finish removes the splash from the back stack, so Back does not return here.
                finish()
            } else {
                val splashIntent = Intent(applicationContext, UserLoginActivity::class.java)
                startActivity(splashIntent)
                finish()
            }
        } catch (e: Exception) {
            // Any exception while reading preferences or starting the activity falls back to the
            // login screen.
            val splashIntent = Intent(applicationContext, UserLoginActivity::class.java)
            startActivity(splashIntent)
            finish()
            BakcellLogger.logE(
                "splash",
                "error:::$e",
                className,
                "checkUserAlreadyLoggedIn"
            )
        }
    }

    /**
     * Tries the store app through a market URI first and, if no activity handles it, opens the
     * store's web page. A null or finishing context does nothing.
     */
    private fun openAppStore(mContext: Context?) {
        if (mContext == null) return
        if ((mContext as Activity).isFinishing) return

        val appPackageName =
            mContext.packageName

        try {

            (mContext as Activity?)!!.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )

        } catch (e: ActivityNotFoundException) {
            try {
                (mContext as Activity?)!!.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            } catch (exception: Exception) {

            }

        }
    }
}
