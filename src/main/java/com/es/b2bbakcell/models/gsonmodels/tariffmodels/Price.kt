/*
 * Gson model for a price entry. It holds title, description, icon, value, currency and label
 * strings, plus Call, Internet and Sms sections and an AttributeList array.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Price {
    /**
     * Parsed as a fixed-size Array, so entries cannot be appended afterwards. It is null if the
     * key is absent.
     */
    @SerializedName("attributeList")
    var attributeList: Array<AttributeList>? = null

    @SerializedName("call")
    var call: Call? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("internet")
    var internet: Internet? = null

    @SerializedName("offersCurrency")
    var offersCurrency: String? = null

    @SerializedName("priceLabel")
    var priceLabel: String? = null

    @SerializedName("sms")
    var sms: Sms? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * Kept as the raw JSON string, with no numeric parsing done here.
     */
    @SerializedName("value")
    var value: String? = null
}
