/*
 * Gson target for one number's outcome within an order's details, pairing the msisdn with its
 * result code and result description.
 */
package com.es.b2bbakcell.models.gsonmodels.actionhistorymodels

import com.google.gson.annotations.SerializedName

class Orderdetails {
    @SerializedName("msisdn")
    var msisdn: String? = null
    @SerializedName("resultCode")
    var resultCode: String? = null
    @SerializedName("resultDescription")
    var resultDescription: String? = null
}
