/*
 * Gson target for one order in the action history list, with its identifiers, type, date and
 * overall status, plus tallies of how its items ended.
 */
package com.es.b2bbakcell.models.gsonmodels.actionhistorymodels

import com.google.gson.annotations.SerializedName

class OrderList {
    @SerializedName("orderId")
    var orderId: String? = null
    @SerializedName("orderKey")
    var orderKey: String? = null
    @SerializedName("orderType")
    var orderType: String? = null
    @SerializedName("date")
    var date: String? = null
    /**
     * Every tally arrives and stays a string, so callers must parse it before doing arithmetic;
     * any of these fields may be null.
     */
    @SerializedName("totalCount")
    var totalCount: String? = null
    @SerializedName("success")
    var success: String? = null
    @SerializedName("pending")
    var pending: String? = null
    @SerializedName("cancelled")
    var cancelled: String? = null
    @SerializedName("failed")
    var failed: String? = null
    @SerializedName("orderStatus")
    var orderStatus: String? = null
}
