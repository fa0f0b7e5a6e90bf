/*
 * Holds the Gson-parsed app version reply: a message, a list of per-cache timestamps and a version
 * config string.
 */
package com.es.b2bbakcell.models.gsonmodels.appversionmodels

import com.google.gson.annotations.SerializedName

class AppVersionModel {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("timeStamps")
    var timeStamps: ArrayList<TimeStamps>? = null

    @SerializedName("versionConfig")
    var versionConfig: String? = null

}
