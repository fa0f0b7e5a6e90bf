/*
 * Wraps the notification entries Gson reads; the list stays null if the key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.notificationmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NotificationsModel {

    @SerializedName("notificationsList")
    var notificationsList: ArrayList<NotificationsList>? = null

}
