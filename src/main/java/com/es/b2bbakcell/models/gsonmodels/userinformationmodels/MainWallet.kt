/*
 * Holds main-wallet balance fields decoded by Gson from the keys in each annotation. All are
 * nullable strings, null when the key is missing.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class MainWallet {
    @SerializedName("amount")
    var amount: String? = null
    @SerializedName("currency")
    var currency: String? = null
    @SerializedName("lowerLimit")
    var lowerLimit: String? = null
    @SerializedName("effectiveTime")
    var effectiveTime: String? = null
    @SerializedName("expireTime")
    var expireTime: String? = null
    @SerializedName("balanceTypeName")
    var balanceTypeName: String? = null

}
