/*
 * Gson maps one JSON price object onto these nullable fields by their serialized keys, and a
 * missing key leaves its field null.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

/**
 * POJO class for data object that will retrieve from web service
 */
class Price {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    /**
     * The value is kept as raw text, so no numeric parsing happens here.
     */
    @SerializedName("value")
    var value: String? = null

    @SerializedName("offersCurrency")
    var offersCurrency: String? = null

    @SerializedName("attributeList")
    var attributeList: List<AttributeList>? = null
}
