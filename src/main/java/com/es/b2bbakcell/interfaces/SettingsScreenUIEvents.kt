/*
 * Declares one callback that receives the FcmNotificationSenderModel and a message after an FCM
 * token insertion succeeds.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels.FcmNotificationSenderModel

interface SettingsScreenUIEvents {
    fun onFCMTokenInsertionSuccess(fcmNotificationSenderModel: FcmNotificationSenderModel, message: String)
}
