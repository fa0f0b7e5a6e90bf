/*
 * Gson target for an action history response; orderList stays null when the response lacks that
 * key.
 */
package com.es.b2bbakcell.models.gsonmodels.actionhistorymodels

import com.google.gson.annotations.SerializedName

class ActionHistoryModel {
    @SerializedName("orderList")
    var orderList: ArrayList<OrderList>? = null

}
