/*
 * Handles Firebase Cloud Messaging events. onMessageReceived logs each message that has a
 * notification payload and passes its body to showNotification. showNotification creates a
 * high-importance channel on Android 8.0 and later and posts a notification that opens
 * SplashActivity when tapped. onNewToken sends a refreshed token to the server through
 * FCMTokenAdderService, but only when notification settings are stored locally. channelDescription
 * starts empty and is read each time the channel is built.
 */
package com.es.b2bbakcell.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.SplashActivity
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.utilities.BakcellLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date

class BakcellFirebaseMessagingService : FirebaseMessagingService() {
        var channelDescription: String = ""

        fun showNotification(message: String) {
                // The id is whole seconds since the epoch, reduced modulo Int.MAX_VALUE. For
                // example, 1,700,000,000,123 ms gives 1,700,000,000. Two notifications in the same
                // second get the same id, so the later one replaces the earlier.
                val notificationId: Int = (Date().time / 1000L % Int.MAX_VALUE).toInt()
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Android 8.0 and later need a channel. The builder below posts to the same
                // default_notification_channel_id string; on older versions that id plays no part.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelName: CharSequence? = resources.getString(R.string.notification_channel_name)
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(resources.getString(R.string.default_notification_channel_id), channelName, importance)
                        notificationChannel.description = channelDescription
                        notificationChannel.enableLights(true)
                        notificationChannel.lightColor = Color.BLUE
                        notificationChannel.enableVibration(true)
                        notificationChannel.vibrationPattern = longArrayOf(
                                100,
                                200,
                                300,
                                400,
                                500,
                                400,
                                300,
                                200,
                                400
                        )
                        notificationChannel.setShowBadge(false)
                        notificationManager.createNotificationChannel(notificationChannel)
                }

                val notificationIntent = Intent(this, SplashActivity::class.java)
                // If SplashActivity is already in the task, the activities above it are closed and
                // it comes to the front.
                notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // With FLAG_ONE_SHOT, the pending intent can be sent only once.
                val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
                val signUpNotificationBuilder = NotificationCompat.Builder(this, resources.getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.smartphone)
                        .setColor(applicationContext.resources.getColor(R.color.colorPrimary))
                        .setContentTitle(resources.getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .build()

                notificationManager.notify(notificationId, signUpNotificationBuilder)
        }

        override fun onMessageReceived(remoteMessage: RemoteMessage) {
                super.onMessageReceived(remoteMessage)
                // Only messages with a notification payload reach the user here; data-only
                // messages are ignored. A null body is shown as empty text.
                if (remoteMessage.notification != null) {
                        BakcellLogger.logE("fcm", "message:::${remoteMessage.notification!!.body}", "BakcellFirebaseMessagingService", "onMessageReceived")
                        showNotification(remoteMessage.notification!!.body ?: "")
                }
        }

        override fun onNewToken(refreshedToken: String) {
                super.onNewToken(refreshedToken)
                if (BakcellPreferences.getNotificationSettingsData(applicationContext)!=null){
                        val notificationSettingsData = BakcellPreferences.getNotificationSettingsData(applicationContext)
                        if (notificationSettingsData!=null){
                                // The token is forwarded only when ringingStatus, isEnable and the
                                // token itself all pass TextCheckerTool.hasValue. The !! casts
                                // rely on that check, and the stored settings are passed along
                                // with the token.
                                if (TextCheckerTool.hasValue(notificationSettingsData.ringingStatus) && TextCheckerTool.hasValue(notificationSettingsData.isEnable) && TextCheckerTool.hasValue(refreshedToken)){
                                        FCMTokenAdderService.addRefreshedFCMTokenToServer(this, refreshedToken, notificationSettingsData.ringingStatus!!, notificationSettingsData.isEnable!!, "login", true)
                                }
                        }
                }
        }
}
