package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

/**
 * POJO class for data object that will retrieve from web service
 */
class PaygPrice {
    @SerializedName("call")
    var call: Call? = null

    @SerializedName("sms")
    var sms: Sms? = null

    @SerializedName("internet")
    var internet: Internet? = null

    /**
     * Key differs from PackagePrice's "packagePriceLabel"; the other fields use matching keys.
     */
    @SerializedName("paygPriceLabel")
    var paygPriceLabel: String? = null
}
