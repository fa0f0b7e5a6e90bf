/*
 * Gson model carrying a single responseMsg string, which stays null if absent.
 */
package com.es.b2bbakcell.models.gsonmodels.broadcastmessagemodels

import com.google.gson.annotations.SerializedName

class BroadCastMessageModel {


    @SerializedName("responseMsg")
    var responseMsg: String? = null

}
