/*
 * Gson target holding the channel and responseMsg strings of a usage history PIN reply.
 */
package com.es.b2bbakcell.models.gsonmodels.usagehistorymodels

import com.google.gson.annotations.SerializedName

class UsageHistoryPINReceiverModel {

    @SerializedName("channel")
    var channel: String? = null

    @SerializedName("responseMsg")
    var responseMsg: String? = null

}
