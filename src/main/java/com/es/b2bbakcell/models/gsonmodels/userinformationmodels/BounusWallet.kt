/*
 * Gson model of one wallet entry: each of its six JSON keys fills the String property of the same
 * name, and a missing key leaves that property null.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class BounusWallet {
    /**
     * The amount and lowerLimit values are Strings, so they must be parsed before any arithmetic.
     */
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
