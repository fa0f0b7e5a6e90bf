/*
 * Gson model for the "isEnable" and "ringingStatus" keys, both held as nullable strings rather
 * than booleans.
 */
package com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels

import com.google.gson.annotations.SerializedName

class FcmNotificationSenderModel {

    @SerializedName("isEnable")
    var isEnable: String? = null
    @SerializedName("ringingStatus")
    var ringingStatus: String? = null
}
