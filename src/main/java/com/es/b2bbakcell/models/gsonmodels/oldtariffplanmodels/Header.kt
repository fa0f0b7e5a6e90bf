/*
 * Gson maps the header of a tariff here: identifiers, name, price and currency, bonus texts, and
 * nested Call, Internet and Sms sections plus an Attributes list.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Header {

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
    /**
     * This sortOrder is separate from the one on Data; Data.compareTo orders by the Data-level
     * field, not this one.
     */
    @SerializedName("sortOrder")
    var sortOrder: String? = null
    /**
     * Arrives as a string, not a Boolean, so any check on it compares text.
     */
    @SerializedName("subscribable")
    var subscribable: String? = null
}
