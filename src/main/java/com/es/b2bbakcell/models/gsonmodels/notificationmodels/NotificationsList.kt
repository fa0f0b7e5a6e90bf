/*
 * Gson maps one notification entry into this class: action identifier and type, timestamp, icon,
 * message and button label, all as nullable strings.
 */
package com.es.b2bbakcell.models.gsonmodels.notificationmodels

import com.google.gson.annotations.SerializedName

class NotificationsList {

    @SerializedName("actionID")
    var actionID: String? = null
    @SerializedName("actionType")
    var actionType: String? = null
    @SerializedName("datetime")
    var datetime: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("btnTxt")
    var btnTxt: String? = null

}
