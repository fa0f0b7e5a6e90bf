package com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels

import com.google.gson.annotations.SerializedName

class FcmNotificationSenderModel {

    @SerializedName("isEnable")
    private var isEnable: String? = null
    @SerializedName("ringingStatus")
    var ringingStatus: String? = null

    /**
     * Returns the raw string from the "isEnable" key, not a Boolean.
     */
    fun isEnable(): String? {
        return isEnable
    }

    fun setEnable(enable: String?) {
        isEnable = enable
    }
}
