/*
 * Holds a tariff's summary as Gson reads it: name and ids, price label and value with currency,
 * bonus text and icon, and separate Call, Internet and Sms sections. Cin and Corporate each keep
 * one Header.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Header {
    /**
     * This is an ArrayList, while Call declares List; Gson fills either one from a JSON array.
     */
    @SerializedName("attributes")
    var attributes: ArrayList<Attributes>? = null

    @SerializedName("bonusDescription")
    var bonusDescription: String? = null

    @SerializedName("bonusIconName")
    var bonusIconName: String? = null

    @SerializedName("bonusTitle")
    var bonusTitle: String? = null

    @SerializedName("call")
    var call: Call? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("internet")
    var internet: Internet? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("offeringId")
    var offeringId: String? = null

    @SerializedName("priceLabel")
    var priceLabel: String? = null

    @SerializedName("priceValue")
    var priceValue: String? = null

    @SerializedName("sms")
    var sms: Sms? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    /**
     * Kept as a String rather than a Boolean; Gson stores a JSON true or false here as text.
     */
    @SerializedName("subscribable")
    var subscribable: String? = null
}
