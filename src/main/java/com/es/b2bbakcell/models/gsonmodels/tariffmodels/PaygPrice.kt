/*
 * Gson model with Call, Internet and Sms sections and a paygPriceLabel string, each read from the
 * JSON key of the same name.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class PaygPrice {
    @SerializedName("call")
    var call: Call? = null

    @SerializedName("internet")
    var internet: Internet? = null

    @SerializedName("paygPriceLabel")
    var paygPriceLabel: String? = null

    @SerializedName("sms")
    var sms: Sms? = null
}
