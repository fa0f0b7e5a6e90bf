/*
 * Registers this device's Firebase Cloud Messaging token with the backend for the logged-in
 * msisdn, together with a ringing status, an enable flag and a cause string. There are two entry
 * points. addFCMTokenToServer asks FirebaseMessaging for the current token and sends it tied to an
 * Activity, while addRefreshedFCMTokenToServer sends a token it is handed, using only a Context.
 * Each entry point also installs a global FCMTokenSentEvents handler: its failure branch calls the
 * same entry point again, limited by the shared counter in Constants, and its success branch
 * forwards to the settings screen listener. The send methods read that handler back only when a
 * reply arrives. On result code "00" they reset the counter, store the notification settings
 * parsed from the reply, and report success only when cause is "settings".
 */
package com.es.b2bbakcell.fcm

import android.app.Activity
import android.content.Context

import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FCMTokenSentEvents
import com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels.FcmNotificationSenderModel
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.fcmtokenservices.FCMTokenSenderService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder

/**
 * Has no instance state; every member lives in the nested Constants object or the companion, so
 * callers use it statically.
 */
class FCMTokenAdderService {


    /**
     * Process-wide values shared by both send paths; count is the only one the code changes.
     */
    object Constants {
        /**
         * Passed as the first argument to every BakcellLogger.logE call here, with fromClass as
         * the third, so all of this file's log lines share one tag.
         */
        var logKey = "fcmsendtoken"
        var fromClass = "FCMTokenAdderService"

        /**
         * Consecutive retries after a failure reported through fcmTokenSentEvents. Both failure
         * handlers read and write this one counter. A failure that gives up resets it, and so does
         * a send that succeeds with result code "00".
         */
        var count = 0
    }


    /**
     * Every entry point and sender is reached through the companion, so no instance of the class
     * is ever needed.
     */
    companion object {


        /**
         * Completion handler for the FirebaseMessaging token task started in addFCMTokenToServer.
         * It turns a finished task into a server send.
         */
        private fun sendFcmTokenFromTask(
            activity: Activity,
            context: Context,
            ringingStatus: String,
            isEnable: String,
            cause: String,
            isBackground: Boolean,
            task: Task<String>
        ) {
            when (task.isSuccessful) {
                // The msisdn is read again from login data here, at completion time, not when the
                // token was requested.
                true -> sendFcmTokenToServer(
                    activity, context,
                    task.result!!, ringingStatus, isEnable, cause,
                    UserDataManager.Singleton.getInstance().loginData!!.msisdn!!, isBackground
                )
                // A failed token fetch is only logged. It does not reach the FCMTokenSentEvents
                // failure handler, so it triggers no retry and leaves Constants.count unchanged.
                false -> {
                    BakcellLogger.logE(
                        Constants.logKey,
                        "token failed:::",
                        Constants.fromClass,
                        "addFCMTokenToServer"
                    )
                }
            }
        }

        /**
         * Entry point that fetches the current token and sends it. The token arrives
         * asynchronously, so this method returns before any request is made.
         */
        fun addFCMTokenToServer(
            activity: Activity,
            context: Context,
            ringingStatus: String,
            isEnable: String,
            cause: String,
            isBackgroundRun: Boolean
        ) {
            // Both checks must pass before anything happens; with no login data or an empty msisdn
            // the call silently does nothing and installs no handler.
            if (UserDataManager.Singleton.getInstance().loginData != null) {
                if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn)) {
                    // Starts the asynchronous token lookup; sendFcmTokenFromTask runs once the
                    // task completes, whether it succeeded or failed.
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task ->
                            sendFcmTokenFromTask(
                                activity, context, ringingStatus, isEnable, cause,
                                isBackgroundRun, task
                            )
                        }

                    // Replaces whatever handler an earlier call installed. The last entry point
                    // called owns the global slot that both senders report to.
                    BakcellRootValues.Singleton.getInstance().fcmTokenSentEvents =
                        object : FCMTokenSentEvents {
                            // Retry policy for this path. Example: with count starting at 0,
                            // failures seen at count 0, 1 and 2 each retry, which is three retries
                            // in all. A fourth failure sees count 3, stops, and resets count to 0.
                            override fun onTokenSentFailure(
                                context: Context,
                                fcmToken: String,
                                ringingStatus: String,
                                isEnable: String,
                                cause: String,
                                isBackground: Boolean
                            ) {
                                // A retry also needs a network connection; when it is missing the
                                // attempt stops at once and the counter is cleared.
                                if (Constants.count < 3 &&
                                    InternetConnectivityCheckerTool.isNetworkAvailable(context)
                                ) {
                                    // The retry goes through the whole entry point again, so it
                                    // fetches a fresh token instead of reusing fcmToken, and it
                                    // installs a new handler. It reuses the Activity captured from
                                    // the first call.
                                    addFCMTokenToServer(
                                        activity,
                                        context,
                                        ringingStatus,
                                        isEnable,
                                        cause,
                                        isBackground
                                    )
                                    // The increment runs right after the retry is started; the
                                    // retry's own reply comes back asynchronously, so it sees the
                                    // updated count.
                                    Constants.count++
                                } else {
                                    // Resetting here means the next independent send starts with a
                                    // full retry budget.
                                    Constants.count = 0
                                }
                            }

                            // Reached only from a "00" reply whose cause is "settings". It passes
                            // the parsed model and the server description to the settings screen
                            // listener.
                            override fun onTokenSentSuccess(
                                model: FcmNotificationSenderModel,
                                message: String,
                            ) {
                                // Without a settings screen listener the success is dropped,
                                // though preferences were already saved by the sender.
                                if (BakcellRootValues.Singleton.getInstance().getSettingsScreenUIEventsListener() != null) {
                                    BakcellRootValues.Singleton.getInstance().getSettingsScreenUIEventsListener()!!
                                        .onFCMTokenInsertionSuccess(
                                            model,
                                            message
                                        )
                                }

                            }
                        }

                }
            }
        }

        /**
         * Entry point for a token supplied by the caller. It sends through the Context-only path,
         * so it needs no Activity.
         */
        fun addRefreshedFCMTokenToServer(
            context: Context,
            token: String,
            ringingStatus: String,
            isEnable: String,
            cause: String,
            isBackgroundRun: Boolean
        ) {
            // Same guard as addFCMTokenToServer: without login data or a non-empty msisdn, nothing
            // is sent and no handler is installed.
            if (UserDataManager.Singleton.getInstance().loginData != null) {
                if (TextCheckerTool.hasValue(UserDataManager.Singleton.getInstance().loginData!!.msisdn)) {

                    // The request is started before the handler below is installed; the sender
                    // reads the handler only inside its reply callbacks.
                    sendRefreshedFcmTokenToServer(
                        context, token, ringingStatus, isEnable, cause,
                        UserDataManager.Singleton.getInstance().loginData!!.msisdn!!
                        , isBackgroundRun
                    )

                    // Overwrites the global handler, so a later failure from either send path is
                    // routed to this retry logic.
                    BakcellRootValues.Singleton.getInstance().fcmTokenSentEvents =
                        object : FCMTokenSentEvents {
                            // Same three-retry limit and shared counter as the other path. Here
                            // the retry resends the fcmToken passed back by the sender, not a
                            // newly fetched one.
                            override fun onTokenSentFailure(
                                context: Context,
                                fcmToken: String,
                                ringingStatus: String,
                                isEnable: String,
                                cause: String,
                                isBackground: Boolean
                            ) {
                                if (Constants.count < 3 &&
                                    InternetConnectivityCheckerTool.isNetworkAvailable(context)
                                ) {
                                    // Recursing through the entry point rechecks the login state
                                    // and reinstalls this handler before each retry.
                                    addRefreshedFCMTokenToServer(
                                        context, fcmToken, ringingStatus, isEnable,
                                        cause, isBackground
                                    )
                                    // Shares Constants.count with the other path, so failures from
                                    // both paths draw on one combined budget.
                                    Constants.count++
                                } else {
                                    Constants.count = 0
                                }
                            }

                            // Same forwarding as the other path's success branch: to the settings
                            // screen listener when one is set.
                            override fun onTokenSentSuccess(
                                model: FcmNotificationSenderModel,
                                message: String,
                            ) {
                                if (BakcellRootValues.Singleton.getInstance().getSettingsScreenUIEventsListener() != null) {
                                    BakcellRootValues.Singleton.getInstance().getSettingsScreenUIEventsListener()!!
                                        .onFCMTokenInsertionSuccess(
                                            model,
                                            message
                                        )
                                }

                            }
                        }

                }
            }

        }

        /**
         * Sends one token using the Activity-bound request. Outcomes: failures go to the global
         * handler unless filtered out, "00" successes save settings, and errors are only logged.
         */
        fun sendFcmTokenToServer(
            activity: Activity,
            context: Context,
            fcmToken: String,
            ringingStatus: String,
            isEnable: String,
            cause: String,
            msisdn: String,
            isBackground: Boolean
        ) {
            // The request is created for the Activity with the fixed FCM token request id. Replies
            // arrive in the EaseCallbacks object below.
            FCMTokenSenderService.newInstance(activity, RequestIds.FCM_TOKEN_SENDER_SERVICE_ID)
                .execute(
                    activity,
                    fcmToken,
                    ringingStatus,
                    isEnable,
                    cause,
                    msisdn,
                    isBackground,
                    object : EaseCallbacks<String> {

                        // Two early returns skip the failure handler, so those cases never retry
                        // and leave the counter as it is.
                        override fun onFailure(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?
                        ) {
                            // If the Activity is finishing, the failure is ignored with no log and
                            // no retry.
                            if (activity.isFinishing) {
                                return
                            }
                            if (response != null) {
                                if (TextCheckerTool.hasValue(response.toString())) {
                                    // A result code of "7", compared ignoring case, logs the user
                                    // out instead of retrying.
                                    if (response.resultCode != null && TextCheckerTool.hasValue(response.resultCode) &&
                                        response.resultCode.equals("7", true)
                                    ) {
                                        LogOutHelperTool.logOut(context, activity, false)
                                        return
                                    }
                                }
                            }
                            // Every other failure is logged and then handed to the installed
                            // handler, which may retry.
                            BakcellLogger.logE(
                                Constants.logKey,
                                "onFailure:::",
                                Constants.fromClass,
                                "requestFCMTokenSentToServerService"
                            )

                            // Uses whichever handler was installed last, which may belong to the
                            // other entry point.
                            BakcellRootValues.Singleton.getInstance().getFCMTokenSentEvents()
                                .onTokenSentFailure(
                                    context, fcmToken, ringingStatus, isEnable, cause,
                                    isBackground
                                )
                        }

                        // Only a non-empty result code of "00" counts as success. Any other code,
                        // or an empty one, is only logged.
                        override fun onSuccess(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?
                        ) {
                            BakcellLogger.logE(
                                Constants.logKey,
                                "onSuccess:::$response",
                                Constants.fromClass,
                                "requestFCMTokenSentToServerService"
                            )

                            // The response is asserted non-null here, so a null reply raises an
                            // exception instead of being logged.
                            if (TextCheckerTool.hasValue(response!!.resultCode)) {
                                if (response.resultCode.equals("00", true)) {
                                    // Clearing the counter on success lets a later failure use a
                                    // full three-retry budget again.
                                    Constants.count = 0
                                    // response.data is turned into a string and parsed into the
                                    // settings model that the server sends back.
                                    val fcmNotificationSenderModel =
                                        GsonBuilder().serializeNulls().create().fromJson(
                                            response.data.toString(),
                                            FcmNotificationSenderModel::class.java
                                        )
                                    if (fcmNotificationSenderModel != null) {
                                        // Notification settings are saved only when both isEnable
                                        // and ringingStatus are non-empty, so a partial reply
                                        // never overwrites stored values.
                                        if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable)
                                            &&
                                            TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)
                                        ) {
                                            BakcellPreferences.saveNotificationSettingsData(
                                                context,
                                                fcmNotificationSenderModel
                                            )
                                        }

                                        // The UI is told of success only for sends whose cause is
                                        // "settings", compared ignoring case; other causes just
                                        // save the settings quietly.
                                        if (cause.equals("settings", true)) {
                                            BakcellRootValues.Singleton.getInstance().getFCMTokenSentEvents()
                                                .onTokenSentSuccess(
                                                    fcmNotificationSenderModel,
                                                    response.description
                                                )
                                        }
                                    } else {
                                        // A reply that parses to null is only logged; nothing is
                                        // saved and no handler is called.
                                        BakcellLogger.logE(
                                            Constants.logKey,
                                            "fcmNotificationSenderModel is null",
                                            Constants.fromClass,
                                            "requestFCMTokenSentToServerService"
                                        )
                                    }
                                } else {
                                    // Codes other than "00" neither retry nor reset the counter.
                                    BakcellLogger.logE(
                                        Constants.logKey,
                                        "result code is not 00",
                                        Constants.fromClass,
                                        "requestFCMTokenSentToServerService"
                                    )
                                }
                            } else {
                                BakcellLogger.logE(
                                    Constants.logKey,
                                    "result code is null",
                                    Constants.fromClass,
                                    "requestFCMTokenSentToServerService"
                                )
                            }
                        }

                        // Errors are only logged. They do not reach the failure handler, so they
                        // cause no retry and leave the counter unchanged.
                        override fun onError(request: EaseRequest<String>, e: EaseException) {
                            BakcellLogger.logE(
                                Constants.logKey,
                                "onError:::$e",
                                Constants.fromClass,
                                "requestFCMTokenSentToServerService"
                            )
                        }
                    })
        }

        /**
         * Context-only counterpart of sendFcmTokenToServer, used by addRefreshedFCMTokenToServer.
         * Its success handling is the same, but its failure handling is simpler.
         */
        fun sendRefreshedFcmTokenToServer(
            context: Context,
            fcmToken: String,
            ringingStatus: String,
            isEnable: String,
            cause: String,
            msisdn: String,
            isBackground: Boolean
        ) {
            // Built from a Context rather than an Activity, so there is no finishing check in the
            // callbacks below.
            FCMTokenSenderService.newInstance(context, RequestIds.FCM_TOKEN_SENDER_SERVICE_ID)
                .execute(
                    context,
                    fcmToken,
                    ringingStatus,
                    isEnable,
                    cause,
                    msisdn,
                    isBackground,
                    object : EaseCallbacks<String> {

                        // Unlike the Activity path, result code "7" gets no special logout
                        // handling here; every failure is logged and passed on.
                        override fun onFailure(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?
                        ) {
                            BakcellLogger.logE(
                                Constants.logKey,
                                "onFailure:::",
                                Constants.fromClass,
                                "requestFCMTokenSentToServerService"
                            )

                            // The handler receives this fcmToken, which the refreshed-token retry
                            // resends as it is.
                            BakcellRootValues.Singleton.getInstance().getFCMTokenSentEvents()
                                .onTokenSentFailure(
                                    context, fcmToken, ringingStatus, isEnable, cause,
                                    isBackground
                                )
                        }

                        // Same rules as the Activity path: a non-empty "00" code resets the
                        // counter, parses and saves the settings, and notifies only for cause
                        // "settings".
                        override fun onSuccess(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?
                        ) {
                            BakcellLogger.logE(
                                Constants.logKey,
                                "onSuccess:::$response",
                                Constants.fromClass,
                                "requestFCMTokenSentToServerService"
                            )

                            // The response is asserted non-null here too; other result codes are
                            // only logged.
                            if (TextCheckerTool.hasValue(response!!.resultCode)) {
                                if (response.resultCode.equals("00", true)) {
                                    Constants.count = 0
                                    val fcmNotificationSenderModel =
                                        GsonBuilder().serializeNulls().create().fromJson(
                                            response.data.toString(),
                                            FcmNotificationSenderModel::class.java
                                        )
                                    if (fcmNotificationSenderModel != null) {
                                        if (TextCheckerTool.hasValue(fcmNotificationSenderModel.isEnable)
                                            &&
                                            TextCheckerTool.hasValue(fcmNotificationSenderModel.ringingStatus)
                                        ) {
                                            BakcellPreferences.saveNotificationSettingsData(
                                                context,
                                                fcmNotificationSenderModel
                                            )
                                        }

                                        // The comparison ignores case, so "Settings" also notifies
                                        // the settings screen.
                                        if (cause.equals("settings", true)) {
                                            BakcellRootValues.Singleton.getInstance().getFCMTokenSentEvents()
                                                .onTokenSentSuccess(
                                                    fcmNotificationSenderModel,
                                                    response.description
                                                )
                                        }
                                    } else {
                                        BakcellLogger.logE(
                                            Constants.logKey,
                                            "fcmNotificationSenderModel is null",
                                            Constants.fromClass,
                                            "requestFCMTokenSentToServerService"
                                        )
                                    }
                                } else {
                                    BakcellLogger.logE(
                                        Constants.logKey,
                                        "result code is not 00",
                                        Constants.fromClass,
                                        "requestFCMTokenSentToServerService"
                                    )
                                }
                            } else {
                                BakcellLogger.logE(
                                    Constants.logKey,
                                    "result code is null",
                                    Constants.fromClass,
                                    "requestFCMTokenSentToServerService"
                                )
                            }
                        }

                        // As in the Activity path, errors are only logged and never start a retry.
                        override fun onError(request: EaseRequest<String>, e: EaseException) {
                            BakcellLogger.logE(
                                Constants.logKey,
                                "onError:::$e",
                                Constants.fromClass,
                                "requestFCMTokenSentToServerService"
                            )
                        }
                    })
        }

    }
}
