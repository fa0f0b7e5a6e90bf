/*
 * Gson model of a package price block with Call, Internet and Sms sections plus a label string. It
 * mirrors PaygPrice except for the label key.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class PackagePrice {
    @SerializedName("call")
    var call: Call? = null

    @SerializedName("internet")
    var internet: Internet? = null

    @SerializedName("packagePriceLabel")
    var packagePriceLabel: String? = null

    @SerializedName("sms")
    var sms: Sms? = null
}
