/*
 * Gson target for an action history details response; orderdetails holds the per-number results
 * and stays null when that key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.actionhistorymodels

import com.google.gson.annotations.SerializedName

class ActionHistoryDetailsDescriptionModel {
    @SerializedName("orderdetails")
    var orderdetails: ArrayList<Orderdetails>? = null

}
