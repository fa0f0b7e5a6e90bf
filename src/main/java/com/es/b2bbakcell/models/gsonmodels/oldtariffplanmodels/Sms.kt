package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * POJO class for data object that will retrieve from web service
 */
class Sms {
    /**
     * This key is "attributes", not the "attributeList" used by Price and Rounding.
     */
    @SerializedName("attributes")
    var attributes: ArrayList<Attributes>? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("titleValue")
    var titleValue: String? = null
}
