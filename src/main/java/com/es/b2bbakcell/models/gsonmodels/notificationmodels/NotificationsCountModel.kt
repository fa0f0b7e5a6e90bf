/*
 * Gson fills this holder with the unread notification count, kept as text.
 */
package com.es.b2bbakcell.models.gsonmodels.notificationmodels

import com.google.gson.annotations.SerializedName

class NotificationsCountModel {

    @SerializedName("notificationUnreadCount")
    var notificationUnreadCount: String? = null

}
