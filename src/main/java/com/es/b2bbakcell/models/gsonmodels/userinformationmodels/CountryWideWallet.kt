/*
 * Gson model with the same six String fields as BounusWallet. The two classes share no common
 * type, so a field added to one is not picked up by the other.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class CountryWideWallet {
    @SerializedName("amount")
    var amount: String? = null
    @SerializedName("balanceTypeName")
    var balanceTypeName: String? = null
    @SerializedName("currency")
    var currency: String? = null
    @SerializedName("effectiveTime")
    var effectiveTime: String? = null
    @SerializedName("expireTime")
    var expireTime: String? = null
    @SerializedName("lowerLimit")
    var lowerLimit: String? = null
}
