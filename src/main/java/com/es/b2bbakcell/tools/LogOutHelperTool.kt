/*
 * Logs the current user out of the app, either after asking the server through LogOutWebService or
 * directly on the device. logOut is the entry point. With the API flag set, it reads the stored
 * login data, sends its msisdn and lets the callbacks decide what happens. A "00" result code
 * clears local state through removeCurrentUser, and a failure with code "7" falls back to logOut
 * without the API. Every other outcome leaves the user signed in and shows an error popup.
 * removeCurrentUser wipes stored preferences, the in-memory user data and the Ease cache, then
 * opens UserLoginActivity in a fresh task.
 */
package com.es.b2bbakcell.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.logoutwebservice.LogOutWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCacheManager
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse

class LogOutHelperTool {

    companion object {
        /**
         * Tag and class name passed to the BakcellLogger calls in the web service callbacks, so
         * their log lines can be filtered together.
         */
        private val logTag = "logOutHelper"
        private val logClassName = "LogOutHelperTool"


        /**
         * Sends the logout request for userName and handles its three outcomes asynchronously.
         * context is used for dialogs and preferences, and activity for the request, resources and
         * navigation.
         */
        private fun callLogOutWebService(
            userName: String,
            context: Context,
            activity: Activity
        ) {
            // The anonymous EaseCallbacks object captures context and activity, which is why each
            // callback first re-checks whether the activity is still usable.
            LogOutWebService.newInstance(activity, RequestIds.LOG_OUT_SERVICE_ID).execute(
                userName,
                object : EaseCallbacks<String> {

                    override fun onSuccess(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {
                        // The answer can arrive after the user has left the screen, so dialogs and
                        // navigation are skipped entirely for a finishing activity.
                        if (activity.isFinishing) {
                            return
                        }
                        BakcellLogger.logE(
                            logTag, "onSuccess$response",
                            logClassName, "callLogOutWebService"
                        )
                        if (TextCheckerTool.hasValue(response!!.resultCode)) {
                            // Only the exact code "00", compared without regard to case, counts as
                            // success. Any other non-empty code is handled below as a refusal.
                            if (response.resultCode.equals(
                                    "00",
                                    ignoreCase = true
                                )
                            ) {
                                BakcellLogger.logE(
                                    logTag, "onSuccess:::" + response.description,
                                    logClassName, "callLogOutWebService"
                                )
                                // Local data is cleared only after the server has confirmed, so a
                                // rejected request never leaves the app half logged out.
                                removeCurrentUser(context, activity)

                            } else {
                                if (activity.isFinishing) {
                                    return
                                }
                                // A server description is shown as-is under the generic error
                                // title. With no description, the shared API failure message is
                                // used instead.
                                if (TextCheckerTool.hasValue(
                                        response.description
                                    )
                                ) {
                                    val title = activity.resources
                                        .getString(R.string.bakcell_error_title)
                                    BakcellPopUpDialog.showMessageDialog(
                                        context, activity, title,
                                        response.description.toString()
                                    )

                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(
                                        context,
                                        activity
                                    )
                                }
                            }
                        } else {
                            // A response with no result code at all is handled exactly like a
                            // non-success code, using the description when there is one.
                            if (activity.isFinishing) {
                                return
                            }
                            if (TextCheckerTool.hasValue(
                                    response.description
                                )
                            ) {
                                val title = activity.resources
                                    .getString(R.string.bakcell_error_title)
                                BakcellPopUpDialog.showMessageDialog(
                                    context, activity,
                                    title, response.description
                                        .toString()
                                )

                            } else {
                                BakcellPopUpDialog.apiFailureMessage(context, activity)

                            }
                        }
                    }

                    // response may be null here, so every access below checks it before reading
                    // resultCode or description.
                    override fun onFailure(
                        request: EaseRequest<String>,
                        response: EaseResponse<String>?
                    ) {
                        if (activity.isFinishing) {
                            return
                        }
                        //Result code 7: log out locally without the API call
                        if (response!=null){
                            if (TextCheckerTool.hasValue ( response.toString () )){
                                if (response.resultCode!=null && TextCheckerTool.hasValue(response.resultCode) && response.resultCode.equals(
                                        "7",
                                        ignoreCase = true
                                    )
                                ) {
                                    // logOut re-checks isFinishing and then calls
                                    // removeCurrentUser synchronously. The return keeps the error
                                    // dialog below from also being shown.
                                    logOut(context, activity, false)
                                    return
                                }
                            }
                        }

                        // Any other failure, including a null response, shows the description in a
                        // dialog when present and the generic failure popup otherwise.
                        if (response != null && TextCheckerTool.hasValue(
                                response.description
                            )
                        ) {
                            BakcellLogger.logE(
                                logTag, "onFailure:::$response",
                                logClassName, "callLogOutWebService"
                            )

                            val title = activity.resources
                                .getString(R.string.bakcell_error_title)
                            BakcellPopUpDialog.showMessageDialog(
                                context, activity, title,
                                response.description.toString()
                            )

                        } else {
                            BakcellPopUpDialog.apiFailureMessage(context, activity)
                        }
                    }

                    // Called with an exception instead of a response. The user always sees the
                    // generic failure message, never the exception text, which only goes to the
                    // log.
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (activity.isFinishing) {
                            return
                        }
                        BakcellPopUpDialog.apiFailureMessage(context, activity)
                        BakcellLogger.logE(
                            logTag, "onError:::$e",
                            logClassName, "callLogOutWebService"
                        )
                    }
                })

        }

        /**
         * Overwrites the stored login, resumed and notification-settings entries with null, resets
         * flags and the attempt counter, then replaces the whole activity stack with the login
         * screen.
         */
        private fun removeCurrentUser(
            context: Context,
            activity: Activity
        ) {
            BakcellLogger.logE("logout", "logging out", "LogOutHelperTool", "removeCurrentUser")
            BakcellPreferences.addLoginData(context, null)
            BakcellPreferences.addResumedData(context, null)
            BakcellPreferences.saveNotificationSettingsData(context, null)
            // The two boolean flags are reset to false under literal keys, so the reset only
            // reaches code reading these exact key strings.
            BakcellPreferences.addBool(context,
                "key.pic.finger.print.show", false)
            BakcellPreferences.addBool(context,
                "key.app.rater.shown", false)
            resetWrongAttemptsCount(context)
            // The in-memory user data and the Ease cache are reset along with the stored
            // preferences.
            UserDataManager.Singleton.instance.resetUserDataManager()
            EaseCacheManager.destroyCache(activity)
            val intent = Intent(
                activity,
                UserLoginActivity::class.java
            )
            // NEW_TASK together with CLEAR_TASK makes UserLoginActivity the root of a new task and
            // removes every earlier activity, so Back cannot return to screens of the ended
            // session. finish() also closes the calling activity.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Looks up the stored login data and starts the server logout with its msisdn. When the
         * data or the msisdn is missing, it shows a short toast and does nothing else, so the user
         * stays logged in.
         */
        private fun callLogOutWithLoginData(
            context: Context,
            activity: Activity
        ) {
            val logInData = BakcellPreferences.getLoginData(
                context
            )
            if (logInData != null) {
                var userName = ""
                if (TextCheckerTool.hasValue(logInData.msisdn)) {
                    userName = logInData.msisdn.toString()
                } else {
                    Toast.makeText(
                        context,
                        R.string.error_message_no_customer_data,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                callLogOutWebService(userName, context, activity)

            } else {
                Toast.makeText(
                    context,
                    R.string.error_message_no_customer_data,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Resets the wrong attempts count on current user logout
         */
        private fun resetWrongAttemptsCount(context: Context) {
            BakcellPreferences.addInt(context,
                "key.wrong.attemps.count", 0
            )
        }





        /**
         * Public entry point. isLogOutWithAPI true makes the result asynchronous and dependent on
         * the server, while false clears the session immediately. Nothing runs when the activity
         * is already finishing, such as on a second tap after navigation has begun.
         */
        fun logOut(context: Context, activity: Activity, isLogOutWithAPI: Boolean) {
            if (activity.isFinishing) {
                return
            }
            if (isLogOutWithAPI) {
                callLogOutWithLoginData(context, activity)
            } else {
                removeCurrentUser(context, activity)
            }

        }

    }
}
