/*
 * Runs the settings screen: it shows the current language and app version, restores the
 * fingerprint switch from preferences, and mirrors the saved notification settings onto a switch
 * and a tone/vibrate/mute radio row. A notification click never flips the controls directly.
 * Instead it reads the saved settings, fetches the Firebase token, and sends the token with a
 * ringing status and enable flag to the server; only a successful reply saves the new settings and
 * redraws the controls through updateNotificationUi. A language change goes through a dialog that
 * writes selectedLanguage, then reloads user data through the app resume service and restarts the
 * dashboard. rootView and selectedLanguage are shared by the click handlers, and activityEvents
 * from onAttach is needed when unread counts arrive.
 */
package com.es.b2bbakcell.fragments.settingsfragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity
import com.es.b2bbakcell.activities.loginactivities.ChangePasswordActivity
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.interfaces.SettingsScreenUIEvents
import com.es.b2bbakcell.models.gsonmodels.appresumemodels.AppResumeModel
import com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels.FcmNotificationSenderModel
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.models.gsonmodels.notificationmodels.NotificationsCountModel
import com.es.b2bbakcell.tools.AppVersionTool
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.appresumewebservice.AppResumeWebService
import com.es.b2bbakcell.webservices.fcmtokenservices.FCMTokenSenderServiceSettings
import com.es.b2bbakcell.webservices.notificationswebservices.NotificationsCountWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Marks the class for API 23 for lint only. The fingerprint code below still checks SDK_INT at
 * runtime, so older devices take the hidden or refused paths.
 */
@TargetApi(23)
class SettingsFragment : Fragment(){

    /**
     * Language code chosen in the dialog. showCurrentLanguage seeds it from the app's current key,
     * onLanguageRadioChanged sets it to "az", "en" or "ru", and it is compared with the current
     * key when Done is pressed.
     */
    private var selectedLanguage: String? = null
    /**
     * Last parsed app resume reply. It is written only in requestAppResume's success callback and
     * read right after to fill preferences and UserDataManager.
     */
    private var appResumeData: AppResumeModel? = null
    /**
     * Last parsed unread count reply from fetchNotificationsCount. It is kept only between parsing
     * and reporting the count to the host.
     */
    private var notificationsCountData: NotificationsCountModel? = null
    /**
     * Host callbacks, set only when the attaching activity implements FragmentToActivityEvents.
     * The notifications count callbacks dereference it with !!, so they rely on such a host.
     */
    private var activityEvents: FragmentToActivityEvents? = null

    /**
     * fragment top view
     */
    private var rootView: View? = null

    /**
     * ui events listener
     */
    private var uiEventsListener: SettingsScreenUIEvents? = null

    //region override methods
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that does not implement the interface leaves activityEvents null rather than
        // failing here.
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }
    //endregion


    //region override methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Set root view
        rootView = inflater.inflate(R.layout.settings_fragment_new, container, false)
        //Hide Keyboard
        KeyBoardShowHideTool.hideKeyboard(requireActivity())
        //Init ui events listener
        initUiEventsListener()
        //Show current language
        showCurrentLanguage(rootView!!)
        //Show App Version
        showAppVersion(rootView!!)

        //Show previous saved values for fingerprint sensor
        val switchCompat = rootView!!.findViewById<SwitchCompat>(R.id.fingerPrintSwitch)
        // Restored before the checked-change listener is attached further down, so loading the
        // saved value does not run onFingerPrintSwitchChanged or show any of its dialogs.
        switchCompat.isChecked = BakcellPreferences.getBool(requireContext(), "key.pic.finger.print.show", false)

        //Hide fingerprint if not available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The safe cast yields null when the service is absent, and null is handled the same
            // as missing hardware.
            val fingerprintManager = requireActivity().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected) {
                //Hide Layout
                rootView!!.findViewById<LinearLayout>(R.id.fingerPrintScannerLayout).visibility = View.GONE
            } else {
                //Show Layout
                rootView!!.findViewById<LinearLayout>(R.id.fingerPrintScannerLayout).visibility = View.VISIBLE
            }
        } else {
            //Hide Layout
            rootView!!.findViewById<LinearLayout>(R.id.fingerPrintScannerLayout).visibility = View.GONE
        }

        // On every view creation, saved notification settings are shown first. The token is then
        // sent again with the saved ringing status, the saved isEnable (or "1" when none is saved)
        // and cause "login", in the background and with no message. Without saved settings, or
        // with an empty ringing status, nothing is sent.
        if (BakcellPreferences.getNotificationSettingsData(requireContext()) != null) {
            val fcmNotificationSenderModel: FcmNotificationSenderModel? = BakcellPreferences.getNotificationSettingsData(requireContext())
            if (fcmNotificationSenderModel != null) {
                //Update notification UI
                updateNotificationUi(fcmNotificationSenderModel)
                // updateNotificationUi has already run at this point, so the controls show the
                // saved values even when the resend is skipped.
                if (TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)) {
                    fetchFcmTokenAndRegister(requireActivity(), requireContext(),
                        fcmNotificationSenderModel.ringingStatus!!,
                        if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable)) fcmNotificationSenderModel.isEnable!! else "1",
                        "login", true, false)
                }
            }
        }
        //Initialize UI Clicks
        //region UI Clicks
        //Language Change
        rootView!!.findViewById<LinearLayout>(R.id.ll_change_language).setOnClickListener {
            onChangeLanguageClicked(it)
        }
        rootView!!.findViewById<LinearLayout>(R.id.ll_change_password).setOnClickListener {
            onChangePasswordClicked(it)
        }
        // rootView is read when the click happens and passed in, so each handler looks up its
        // radio button in the view that is currently shown.
        rootView!!.findViewById<RelativeLayout>(R.id.radioToneView).setOnClickListener {
            onToneOptionClicked(rootView!!, it)
        }
        rootView!!.findViewById<RelativeLayout>(R.id.radioVibrateView).setOnClickListener {
            onVibrateOptionClicked(rootView!!, it)
        }
        rootView!!.findViewById<RelativeLayout>(R.id.radioMuteView).setOnClickListener {
            onMuteOptionClicked(rootView!!, it)
        }
        //FingerPrint Change
        rootView!!.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            onFingerPrintSwitchChanged(rootView!!, buttonView, isChecked)
        }
        // Clicks go to the surrounding layout. In this class the notificationsSwitch is set only
        // by updateNotificationUi, after the server accepts a change.
        rootView!!.findViewById<RelativeLayout>(R.id.notificationsSwitchLayout).setOnClickListener {
            onNotificationsSwitchClicked(it)
        }
        //endregion

        //Return
        return rootView
    }
    //endregion

    //region UI Clicks
    private fun onNotificationsSwitchClicked(view: View?) {
        // Without saved settings there is no ringing status to send, so only a toast is shown.
        if (BakcellPreferences.getNotificationSettingsData(requireContext()) != null) {
            val fcmNotificationSenderModel: FcmNotificationSenderModel? =
                BakcellPreferences.getNotificationSettingsData(requireContext())
            if (fcmNotificationSenderModel != null) {
                applyNotificationsToggle(fcmNotificationSenderModel)
            } else {
                Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inverts the current enable state: a checked switch sends "0" and an unchecked one sends "1",
     * always with the saved ringing status, cause "settings" and the reply message shown. For
     * example, with the switch on and saved ringing "vibrate", the request is ("vibrate", "0"),
     * and the switch turns off only when the success reply carries isEnable "0".
     */
    private fun applyNotificationsToggle(fcmNotificationSenderModel: FcmNotificationSenderModel) {
        if (rootView!!.findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked) {
            if (TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)) {
                fetchFcmTokenAndRegister(requireActivity(),
                    requireContext(),
                    fcmNotificationSenderModel.ringingStatus!!,
                    "0",
                    "settings",
                    false,
                    true)
            } else {
                Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }
        } else {
            if (TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)) {
                fetchFcmTokenAndRegister(requireActivity(),
                    requireContext(),
                    fcmNotificationSenderModel.ringingStatus!!,
                    "1",
                    "settings",
                    false,
                    true)
            } else {
                Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Keeps the flag stored under "key.pic.finger.print.show" equal to the switch. Turning it on
     * is accepted only on API 23+ with fingerprint hardware and at least one enrolled finger.
     * Every other case turns the switch back off, stores false and shows an error dialog, while
     * turning it off needs no checks and shows no message.
     */
    private fun onFingerPrintSwitchChanged(view: View, buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //Turn off
                view.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).isChecked = false
                BakcellPreferences.addBool(requireContext(), "key.pic.finger.print.show", false)

                //Show Message
                BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(),
                    requireContext().resources.getString(R.string.bakcell_error_title),
                    requireContext().resources.getString(R.string.biometric_not_available_error_label))
            } else {
                val fingerprintManager = requireActivity().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager

                if (fingerprintManager != null && fingerprintManager.isHardwareDetected) {
                    if (fingerprintManager.hasEnrolledFingerprints()) {
                        // Setting isChecked to the value it already has does not notify the
                        // listener again, so this line does not recurse.
                        view.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).isChecked = true
                        BakcellPreferences.addBool(requireContext(), "key.pic.finger.print.show", true)
                    } else {
                        //Show Message
                        BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(),
                            requireContext().resources.getString(R.string.bakcell_error_title),
                            requireContext().resources.getString(R.string.biometric_no_finger_prints_enrolled_error))

                        //Turn off
                        view.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).isChecked = false
                        BakcellPreferences.addBool(requireContext(), "key.pic.finger.print.show", false)

                    }
                } else {
                    //Turn off
                    view.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).isChecked = false
                    BakcellPreferences.addBool(requireContext(), "key.pic.finger.print.show", false)

                    //Show Message
                    BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(),
                        requireContext().resources.getString(R.string.bakcell_error_title),
                        requireContext().resources.getString(R.string.biometric_not_available_error_label))

                }
            }
        } else {
            //Turn off
            view.findViewById<SwitchCompat>(R.id.fingerPrintSwitch).isChecked = false
            BakcellPreferences.addBool(requireContext(), "key.pic.finger.print.show", false)
        }
    }

    /**
     * Acts only when Mute is not already selected. It sends ringing status "mute" with the saved
     * isEnable, so the enable state is unchanged, and the radio changes only when the success
     * reply reaches updateNotificationUi. While isEnable is "0", updateNotificationUi disables the
     * three row layouts, so this handler is normally reached only while notifications are on.
     */
    private fun onMuteOptionClicked(rootView: View, view: View) {
        val radioMute = rootView.findViewById<AppCompatRadioButton>(R.id.radioMute)
        if (!radioMute.isChecked) {
            if (BakcellPreferences.getNotificationSettingsData(requireContext()) != null) {
                val fcmNotificationSenderModel: FcmNotificationSenderModel? =
                    BakcellPreferences.getNotificationSettingsData(requireContext())
                if (fcmNotificationSenderModel != null) {
                    if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable!!)) {
                        fetchFcmTokenAndRegister(requireActivity(),
                            requireContext(),
                            "mute",
                            fcmNotificationSenderModel.isEnable!!,
                            "settings",
                            false,
                            true)
                    } else {
                        Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Same flow as onMuteOptionClicked with ringing status "vibrate"; clicking the already
     * selected option sends nothing.
     */
    private fun onVibrateOptionClicked(rootView: View, view: View) {
        val radioVibrate = rootView.findViewById<AppCompatRadioButton>(R.id.radioVibrate)
        if (!radioVibrate.isChecked) {
            if (BakcellPreferences.getNotificationSettingsData(requireContext()) != null) {
                val fcmNotificationSenderModel: FcmNotificationSenderModel? =
                    BakcellPreferences.getNotificationSettingsData(requireContext())
                if (fcmNotificationSenderModel != null) {
                    if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable!!)) {
                        fetchFcmTokenAndRegister(requireActivity(),
                            requireContext(),
                            "vibrate",
                            fcmNotificationSenderModel.isEnable!!,
                            "settings",
                            false,
                            true)
                    } else {
                        Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Same flow with ringing status "tone". Example: with saved isEnable "1" and Vibrate selected,
     * tapping Tone sends ("tone", "1", "settings"), and Tone becomes checked only after a "00"
     * reply.
     */
    private fun onToneOptionClicked(rootView: View, view: View) {
        val radioTone = rootView.findViewById<AppCompatRadioButton>(R.id.radioTone)
        if (!radioTone.isChecked) {
            if (BakcellPreferences.getNotificationSettingsData(requireContext()) != null) {
                val fcmNotificationSenderModel: FcmNotificationSenderModel? =
                    BakcellPreferences.getNotificationSettingsData(requireContext())
                if (fcmNotificationSenderModel != null) {
                    if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable!!)) {
                        fetchFcmTokenAndRegister(requireActivity(),
                            requireContext(),
                            "tone",
                            fcmNotificationSenderModel.isEnable!!,
                            "settings",
                            false,
                            true)
                    }else{
                        Toast.makeText(requireContext(),  R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(requireContext(),  R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Opens ChangePasswordActivity over the current screen; nothing is waited for or read back.
     */
    private fun onChangePasswordClicked(view: View) {
        startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
    }

    private fun onChangeLanguageClicked(view: View) {
        showLanguageDialog()
    }
    //endregion

    //region listeners

    /**
     * on language changed
     *
     * @param group     radio group
     * @param checkedId checked id
     */
    private fun onLanguageRadioChanged(group: RadioGroup?, checkedId: Int) {
        // Only the three known ids change the choice. Any other id, such as -1 when the group is
        // cleared, leaves selectedLanguage as it was.
        when (checkedId) {
            R.id.azeri -> selectedLanguage = "az"
            R.id.english -> selectedLanguage = "en"
            R.id.russian -> selectedLanguage = "ru"
        }
    }

    /**
     * on done clicked of language change
     *
     * @param dialog dialog
     * @param v      view
     */
    private fun onLanguageDoneClicked(dialog: AlertDialog, v: View?) {
        //Check Network
        if (InternetConnectivityCheckerTool.isNetworkAvailable(requireActivity())) {
            // Choosing the language already in use closes the dialog without saving or requesting
            // anything. The comparison ignores case, so "EN" and "en" match.
            if (!selectedLanguage.equals(BakcellAppClass.getCurrentLanguageKey(requireActivity()), ignoreCase = true)) {
                //Select new Language
                BakcellAppClass.setCurrentLanguageKey(requireActivity(), selectedLanguage!!)

                // The new key is already stored at this point. If login data or its msisdn is
                // missing, the language stays changed even though only a toast follows and no data
                // is reloaded.
                if (UserDataManager.Singleton.instance.loginData != null) {
                    val loginData: LoginData = UserDataManager.Singleton.instance.loginData!!
                    if (TextCheckerTool.hasValue(loginData.msisdn)) {
                        //Clear Data
                        BakcellRootValues.Singleton.instance.isUsersDataSuccess = false
                        //Request App Resume (Data)
                        requestAppResume(loginData.msisdn!!)
                    } else {
                        Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            }
            // The dialog is dismissed whether or not a request was started; the app resume reply
            // arrives later through its callbacks.
            dialog.dismiss()
        } else {
            // Without a network the choice is dropped: nothing is saved and the dialog closes.
            Toast.makeText(activity, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
    }

    /**
     * Receives the Firebase token task and forwards to addFcmTokenToServer only when the task
     * succeeded, the token is non-empty and the logged-in user has an msisdn. Each failure ends in
     * a toast with no server call, and all other arguments pass through unchanged from
     * fetchFcmTokenAndRegister.
     */
    private fun onFcmTokenFetched(contextData: Context, isShowMessage: Boolean, activityData: Activity, ringingStatus: String, isEnable: String, cause: String, isBackground: Boolean, task: Task<String>) {
        if (!task.isSuccessful) {
            Toast.makeText(contextData, "Unable to get the FCM Token", Toast.LENGTH_SHORT).show()
            return
        }

        // Get new FCM registration token
        val fcmToken: String = task.result!!

        if (TextCheckerTool.hasValue(fcmToken)) {
            if (UserDataManager.Singleton.instance.loginData != null) {
                val loginData: LoginData = UserDataManager.Singleton.instance.loginData!!
                if (TextCheckerTool.hasValue(loginData.msisdn)) {
                    addFcmTokenToServer(isShowMessage, activityData, contextData, fcmToken, ringingStatus, isEnable, cause, loginData.msisdn!!, isBackground)
                } else {
                    Toast.makeText(contextData, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(contextData, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(contextData, "Unable to get the FCM Token", Toast.LENGTH_SHORT).show()
        }

        // Log token
        BakcellLogger.logE("fcm", "token:::$fcmToken", "SplashActivity", "onCreate")

    }
    //endregion

    //region resumption region
    private fun initUiEventsListener() {
        // The listener object is handed to the shared BakcellRootValues singleton, so code outside
        // this fragment can report a successful token registration here. It redraws through the
        // fragment's current rootView and shows the message in a note dialog.
        uiEventsListener = object : SettingsScreenUIEvents {

            override fun onFCMTokenInsertionSuccess(fcmNotificationSenderModel: FcmNotificationSenderModel, message: String) {
                //Update notification UI
                updateNotificationUi(fcmNotificationSenderModel)
                BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(),
                    requireActivity().resources.getString(R.string.note_dialog_title), message)

            }
        }
        // Runs on each onCreateView, so a new listener object is passed for each new view.
        BakcellRootValues.Singleton.instance.setSettingsScreenUIEventsListener(uiEventsListener!!)
    }
    //endregion

    //region server requests
    /**
     * request app resumption process and get data from server
     *
     * @param userName customer msisdn
     */
    private fun requestAppResume(userName: String) {
        // Reloads all user data for the msisdn after a language change, with the other arguments
        // fixed as shown. The unread count request below starts right after this one, without
        // waiting for its reply.
        AppResumeWebService.newInstance(requireActivity(), RequestIds.APP_RESUME_IN_SETTINGS_SERVICE_ID)
            .execute(userName, "", false, object : EaseCallbacks<String> {

                override fun onError(request: EaseRequest<String>, e: EaseException) {

                    // A transport error only logs and shows the generic failure dialog; no logout
                    // check applies here.
                    BakcellLogger.logE(logTag, "onError:::$e", logClassName, "requestAppResumeService")
                    BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())


                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    // Stops when the host is closing, so no dialog is raised on a finishing
                    // activity.
                    if (requireActivity().isFinishing) return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                // Result code "7" logs the user out and returns before any error
                                // dialog. Every other failure falls through to the description or
                                // the generic message below.
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    //Logout
                                    LogOutHelperTool.logOut(requireContext(), requireActivity(), false)
                                    return
                                }
                            }
                        }
                    }
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logTag, "onFailure:::" + response.description, logClassName, "requestAppResumeService")
                        BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(), getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                    }
                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    BakcellLogger.logE(logTag, "onSuccess", logClassName, "requestAppResumeService")
                    // Only result code "00" counts as success. Any other code, or none, shows the
                    // reply description when present, else the generic failure dialog.
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            //get login data
                            val gson: Gson = GsonBuilder().serializeNulls().create()
                            // serializeNulls affects writing only; here the data JSON is just
                            // parsed into AppResumeModel. A null result, as from a "null" body,
                            // ends with a toast and stores nothing.
                            appResumeData = gson.fromJson(response.data.toString(), AppResumeModel::class.java)
                            if (appResumeData == null) {
                                Toast.makeText(getContext(), R.string.user_login_no_customer_data, Toast.LENGTH_SHORT).show()
                                return
                            }
                            //Save Login Meta Data
                            BakcellPreferences.addLoginData(requireContext(), appResumeData!!.loginData!!)
                            //Save Resume Meta Data
                            BakcellPreferences.addResumedData(requireContext(), appResumeData!!)

                            //Add User Data
                            UserDataManager.Singleton.instance.loginData = appResumeData!!.loginData

                            //Set Invoice and Balance Data
                            if (appResumeData!!.queryInvoiceResponseData != null) {
                                // Invoice, balance and predefined data are replaced only when the
                                // reply carries them; a missing section keeps what UserDataManager
                                // already held.
                                UserDataManager.Singleton.instance.queryInvoiceResponseData = appResumeData!!.queryInvoiceResponseData
                            }
                            if (appResumeData!!.queryBalancePicResponseData != null) {
                                UserDataManager.Singleton.instance.queryBalancePicResponseData = appResumeData!!.queryBalancePicResponseData
                            }

                            //Add User Count
                            if (appResumeData!!.userCount != null) {
                                // userCount must be both non-null and non-empty to replace the
                                // stored count.
                                if (TextCheckerTool.hasValue(appResumeData!!.userCount)) {
                                    UserDataManager.Singleton.instance.usersCount = appResumeData!!.userCount
                                }
                            }

                            //Add Pre Defined Data
                            if (appResumeData!!.predefinedData != null) {
                                UserDataManager.Singleton.instance.predefinedData = appResumeData!!.predefinedData
                            }

                            //Set local users data status
                            BakcellRootValues.Singleton.instance.setAppResumeAPISuccessStatus(true)
                            // All the stores above finish before openDashboard, which starts the
                            // dashboard and finishes the host activity.
                            openDashboard()

                        } else if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(), getString(R.string.bakcell_error_title), response.description.toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                        }
                    } else if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(), getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                    }
                }
            })
        // Sent in background mode as soon as the resume request is queued. Its result reaches the
        // host through activityEvents, independent of the resume reply.
        fetchNotificationsCount(userName, true)

    }

    /**
     * open new activity as dashboard
     */
    private fun openDashboard() {
        // Clears the menus success flag before starting the dashboard, which gets
        // "menu_type_settings" under "intent_key". The host activity is then finished, so Back
        // does not return to it.
        BakcellRootValues.Singleton.instance.setMenusSuccessStatus(false)
        val intent = Intent(activity, DashBoardActivity::class.java)
        intent.putExtra("intent_key", "menu_type_settings")
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * app version and code
     */
    private fun showAppVersion(rootView: View) {
        val textView: BakcellTextViewNormal = rootView.findViewById(R.id.appVerisonText)
        // Shows the string AppVersionTool builds for this context as it is.
        textView.text = AppVersionTool.getAppVersion(requireContext())

    }

    /**
     * current language set by user
     */
    private fun showCurrentLanguage(rootView: View) {
        // Also seeds selectedLanguage, which the dialog later pre-checks from. Codes match without
        // case. Any other value, including null, shows the English label but leaves
        // selectedLanguage as read; for example, "de" stays "de" until a radio changes it.
        selectedLanguage = BakcellAppClass.getCurrentLanguageKey(requireActivity())
        when {
            selectedLanguage.equals("en", ignoreCase = true) -> {
                rootView.findViewById<BakcellTextViewNormal>(R.id.currentLanguageText).text =  getString(R.string.lbl_en_english)
            }
            selectedLanguage.equals("az", ignoreCase = true) -> {
                rootView.findViewById<BakcellTextViewNormal>(R.id.currentLanguageText).text = getString(R.string.lbl_az_azarbaycan)

            }
            selectedLanguage.equals("ru", ignoreCase = true) -> {
                rootView.findViewById<BakcellTextViewNormal>(R.id.currentLanguageText).text =  getString(R.string.lbl_ru_rusian)

            }
            else -> {
                rootView.findViewById<BakcellTextViewNormal>(R.id.currentLanguageText).text =  getString(R.string.lbl_en_english)

            }
        }
    }

    /**
     * send fcm token to server for notifications
     */
    private fun addFcmTokenToServer(isShowMessage: Boolean, activityData: Activity, contextData: Context,
                                    fcmToken: String, ringingStatus: String, isEnable: String, cause: String, msisdn: String, isBackground: Boolean) {
        // Sends token, ringing status, enable flag, cause and msisdn, and passes isBackground to
        // the service unchanged. Each callback first returns if the passed activity is finishing,
        // so no dialog is raised on a closing screen.
        FCMTokenSenderServiceSettings.newInstance(activityData, RequestIds.FCM_TOKEN_SENDER_FROM_SETTINGS_SERVICE_ID)
            .execute(activityData, fcmToken, ringingStatus, isEnable, cause, msisdn, isBackground, object : EaseCallbacks<String> {
                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    if (activityData.isFinishing) return
                    BakcellPopUpDialog.apiFailureMessage(contextData,activityData)
                    BakcellLogger.logE(logTag, "onError:::$e", logClassName, "requestFCMTokenSentToServerService")
                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (activityData.isFinishing) return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                // As in the app resume call, result code "7" logs out and returns
                                // before any error dialog.
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    //Logout
                                    LogOutHelperTool.logOut(contextData, activityData, false)
                                    return
                                }
                            }
                        }
                    }
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(contextData, activityData, getString(R.string.bakcell_error_title), response.description.toString())
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(contextData,activityData)
                    }

                    // This log runs after either message and carries no description.
                    BakcellLogger.logE(logTag, "onFailure:::", logClassName, "requestFCMTokenSentToServerService")
                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (activityData.isFinishing) return
                    BakcellLogger.logE(logTag, "onSuccess:::$response", logClassName, "requestFCMTokenSentToServerService")
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (activityData.isFinishing) return
                        // Success needs code "00". Other codes show the description or the generic
                        // failure dialog and log the mismatch.
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            if (activityData.isFinishing) return
                            val gson: Gson = GsonBuilder().serializeNulls().create()
                            // The reply data is parsed into a new model, which is saved and shown
                            // only when both isEnable and ringingStatus are non-empty. A non-null
                            // model missing either field leaves preferences and UI untouched, with
                            // no message.
                            val fcmNotificationSenderModel = gson.fromJson(response.data.toString(), FcmNotificationSenderModel::class.java)
                            if (fcmNotificationSenderModel != null) {
                                if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable)) {
                                    if (TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)) {

                                        //Save Data
                                        BakcellPreferences.saveNotificationSettingsData(contextData, fcmNotificationSenderModel)
                                        // The model is read back from preferences after saving, so
                                        // the controls show what was stored; the !! relies on
                                        // saveNotificationSettingsData having just written it.
                                        val model: FcmNotificationSenderModel = BakcellPreferences.getNotificationSettingsData(contextData)!!
                                        //Update notification UI
                                        updateNotificationUi(model)

                                        //Notify User
                                        if (isShowMessage) {
                                            // isShowMessage is true for user clicks and false for
                                            // the resend from onCreateView, so the resend updates
                                            // the controls without a dialog.
                                            BakcellPopUpDialog.showMessageDialog(contextData, activityData, getString(R.string.note_dialog_title), response.description.toString())
                                        }
                                    }
                                }
                            } else {
                                // A null parse result shows the reply description as an error.
                                BakcellPopUpDialog.showMessageDialog(contextData, activityData, getString(R.string.bakcell_error_title), response.description.toString())

                                BakcellLogger.logE(logTag, "fcmNotificationSenderModel is null", logClassName, "requestFCMTokenSentToServerService")
                            }
                        } else {
                            if (activityData.isFinishing) return
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(contextData, activityData, getString(R.string.bakcell_error_title), response.description.toString())

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(contextData,activityData)
                            }
                            BakcellLogger.logE(logTag, "result code is not 00", logClassName, "requestFCMTokenSentToServerService")
                        }
                    } else {
                        if (activityData.isFinishing) return
                        if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(contextData, activityData, getString(R.string.bakcell_error_title), response.description.toString())

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(contextData,activityData)
                        }

                        BakcellLogger.logE(logTag, "result code is null", logClassName, "requestFCMTokenSentToServerService")
                    }
                }
            })
    }

    /**
     * show language change dialog
     */
    @SuppressLint("InflateParams")
    private fun showLanguageDialog() {
        // Returns when the fragment has no activity or its activity is finishing, so no dialog is
        // built on a closing window.
        if (activity == null) return
        if (requireActivity().isFinishing) return
        try {
            val builder = AlertDialog.Builder(requireActivity())
            val inflater = requireActivity().layoutInflater
            // Inflated with no parent because the builder attaches it as the dialog content; the
            // lint warning for that is suppressed on this method.
            val dialogLayout = inflater.inflate(R.layout.dialog_select_langue, null)
            builder.setView(dialogLayout)
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
            val window = alertDialog.window
            // Clears the default dialog background, so only what the inflated layout draws is
            // visible.
            if (window != null) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val done: Button = dialogLayout.findViewById<Button>(R.id.btn_done)
            val languageGroup: RadioGroup = dialogLayout.findViewById<RadioGroup>(R.id.languageGroup)
            // The change listener is attached before the pre-check below, so pre-checking a radio
            // also writes selectedLanguage when it changes the group's selection. An unknown code
            // like "de" becomes "en" once English is checked.
            languageGroup.setOnCheckedChangeListener { group, checkedId ->
                onLanguageRadioChanged(group, checkedId)
            }
            done.setOnClickListener {
                onLanguageDoneClicked(alertDialog, it)
            }

            val azeri: AppCompatRadioButton = dialogLayout.findViewById<AppCompatRadioButton>(R.id.azeri)
            val russian: AppCompatRadioButton = dialogLayout.findViewById<AppCompatRadioButton>(R.id.russian)
            val english: AppCompatRadioButton = dialogLayout.findViewById<AppCompatRadioButton>(R.id.english)
            //Set already Language User
            if (!TextUtils.isEmpty(selectedLanguage)) {
                if (selectedLanguage.equals("en", ignoreCase = true)) {
                    english.isChecked = true
                } else if (selectedLanguage.equals("az", ignoreCase = true)) {
                    azeri.isChecked = true
                } else if (selectedLanguage.equals("ru", ignoreCase = true)) {
                    russian.isChecked = true
                } else {
                    english.isChecked = true
                }
            } else {
                english.isChecked = true
            }
        } catch (e: Exception) {
            // Any failure while building the dialog is only logged; the user sees nothing.
            BakcellLogger.logE("SettingsFragment", "error:::" + e.message, "SettingsFragment", "OnLanguage Changed clicked")
        }
    }

    /**
     * To get the token of fcm to send to server
     */
    private fun fetchFcmTokenAndRegister(activityData: Activity, contextData: Context, ringingStatus: String,
                                         isEnable: String, cause: String, isBackground: Boolean, isShowMessage: Boolean) {
        // The token is fetched asynchronously. The completion listener runs later on the main
        // thread and hands the task to onFcmTokenFetched with every other argument unchanged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            onFcmTokenFetched(contextData, isShowMessage, activityData, ringingStatus, isEnable, cause, isBackground, it)
        }
    }

    /**
     * @param userName customer msisdn
     */
    private fun fetchNotificationsCount(userName: String, isRunInBackground: Boolean) {
        // Reports the unread count to the host through activityEvents: the parsed value on
        // success, 0 on a transport error or failure, and nothing when a reply arrives through
        // onSuccess with a code other than "00".
        NotificationsCountWebService.newInstance(requireActivity(),
            RequestIds.NOTIFICATIONS_COUNT_SETTINGS_SERVICE_ID).execute(userName, isRunInBackground,
            object : EaseCallbacks<String> {

                override fun onError(request: EaseRequest<String>, e: EaseException) {
                    BakcellLogger.logE(logTag, "onError:::$e", logClassName, "getNotificationsCountAPI")
                    BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                    // Reports 0, so the host still gets a value when the request fails.
                    activityEvents!!.onNotificationsCountChanged(0)

                }

                override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    if (requireActivity().isFinishing) return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode)) {
                                // Result code "7" logs out and returns without reporting a count.
                                if (response.resultCode.equals("7", ignoreCase = true)) {
                                    //Logout
                                    LogOutHelperTool.logOut(requireContext(), requireActivity(), false)
                                    return
                                }
                            }
                        }
                    }
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logTag, "onFailure:::" + response.description, logClassName, "getNotificationsCountAPI")
                        // Here a failure description is shown as a toast rather than a dialog.
                        Toast.makeText(requireActivity(), "" + response.description, Toast.LENGTH_SHORT).show()
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                    }
                    activityEvents!!.onNotificationsCountChanged(0)

                }

                override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                    BakcellLogger.logE(logTag, "onSuccess", logClassName, "getNotificationsCountAPI")
                    if (TextCheckerTool.hasValue(response!!.resultCode)) {
                        if (response.resultCode.equals("00", ignoreCase = true)) {
                            val gson: Gson = GsonBuilder().serializeNulls().create()
                            notificationsCountData = gson.fromJson(response.data.toString(), NotificationsCountModel::class.java)
                            // A null parse result reports nothing.
                            if (notificationsCountData != null) {
                                BakcellLogger.logE(logTag, "count:::" + notificationsCountData!!.notificationUnreadCount, logClassName, "getNotificationsCountAPI")
                                var unReadNotifications = 0
                                try {
                                    // A missing or non-numeric count falls back to 0. For example,
                                    // "12" gives 12, while "abc" throws NumberFormatException and
                                    // null throws at !!; both are caught, leaving
                                    // unReadNotifications at 0.
                                    unReadNotifications = Integer.parseInt(notificationsCountData!!.notificationUnreadCount!!)
                                } catch (e: Exception) {
                                }
                                activityEvents!!.onNotificationsCountChanged(unReadNotifications)
                            }
                        } else if (TextCheckerTool.hasValue(response.description)) {
                            BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(), getString(R.string.bakcell_error_title), response.description.toString())

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                        }
                    } else if (TextCheckerTool.hasValue(response.description)) {
                        BakcellPopUpDialog.showMessageDialog(requireContext(), requireActivity(), getString(R.string.bakcell_error_title), response.description.toString())

                    } else {
                        BakcellPopUpDialog.apiFailureMessage(requireContext(),requireActivity())
                    }
                }
            })
    }

    /**
     * Mirrors a settings model onto the controls. isEnable "1" checks the switch and enables the
     * three ringing rows, "0" unchecks it and disables them, and any other or empty value leaves
     * them as they are. ringingStatus "tone", "vibrate" or "mute", in any case, checks exactly
     * that radio and unchecks the other two; other values leave the radios unchanged.
     */
    private fun updateNotificationUi(fcmNotificationSenderModel: FcmNotificationSenderModel) {
        if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable)) {
            if (fcmNotificationSenderModel.isEnable.equals("1", true)) {
                rootView!!.findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked = true
                rootView!!.findViewById<RelativeLayout>(R.id.radioToneView).isEnabled = true
                rootView!!.findViewById<RelativeLayout>(R.id.radioVibrateView).isEnabled = true
                rootView!!.findViewById<RelativeLayout>(R.id.radioMuteView).isEnabled = true
            } else if (fcmNotificationSenderModel.isEnable.equals("0", true)) {
                rootView!!.findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked = false
                rootView!!.findViewById<RelativeLayout>(R.id.radioToneView).isEnabled = false
                rootView!!.findViewById<RelativeLayout>(R.id.radioVibrateView).isEnabled = false
                rootView!!.findViewById<RelativeLayout>(R.id.radioMuteView).isEnabled = false
            }
        }
        if (TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)) {
            if ("tone".equals(fcmNotificationSenderModel.ringingStatus, true)) {
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioTone).isChecked = true
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioVibrate).isChecked = false
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioMute).isChecked = false
            } else if ("vibrate".equals(fcmNotificationSenderModel.ringingStatus, true)) {
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioTone).isChecked = false
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioVibrate).isChecked = true
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioMute).isChecked = false
            } else if ("mute".equals(fcmNotificationSenderModel.ringingStatus, true)) {
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioTone).isChecked = false
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioVibrate).isChecked = false
                rootView!!.findViewById<AppCompatRadioButton>(R.id.radioMute).isChecked = true
            }

        }
    }
    //endregion

    //region EaseVariables
    private val logClassName: String = "SettingsFragment"
    /**
     * Tag and class name passed to BakcellLogger by the network callbacks. As properties they are
     * set when the fragment is constructed, before any callback can run.
     */
    private val logTag: String = "settings"
    // end region
}
