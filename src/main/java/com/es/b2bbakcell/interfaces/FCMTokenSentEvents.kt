/*
 * Reports how sending an FCM token ended. Success delivers the sender model and a message. Failure
 * hands back the context, the token, string ringing-status and enable values, a cause and a
 * background flag.
 */
package com.es.b2bbakcell.interfaces

import android.content.Context

import com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels.FcmNotificationSenderModel

interface FCMTokenSentEvents {
    fun onTokenSentSuccess(
        model:
        FcmNotificationSenderModel,
        message:
        String
    )

    fun onTokenSentFailure(
        context: Context,
        fcmToken: String,
        ringingStatus: String,
        isEnable: String,
        cause: String,
        isBackground: Boolean
    )
}
