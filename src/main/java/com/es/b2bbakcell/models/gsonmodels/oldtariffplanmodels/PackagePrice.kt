package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

/**
 * POJO class for data object that will retrieve from web service
 */

class PackagePrice {
    @SerializedName("call")
    var call: Call? = null

    @SerializedName("sms")
    var sms: Sms? = null

    @SerializedName("internet")
    var internet: Internet? = null

    /**
     * Key differs from PaygPrice's "paygPriceLabel", so the two classes cannot share one field.
     */
    @SerializedName("packagePriceLabel")
    var packagePriceLabel: String? = null
}
