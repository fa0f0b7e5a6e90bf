package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * POJO class for data object that will retrieve from web service
 */
class Rounding {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    /**
     * Stays null, not empty, when the response omits "attributeList", so callers must null-check
     * before iterating.
     */
    @SerializedName("attributeList")
    var attributeList: ArrayList<AttributeList>? = null
}
