/*
 * Gson model of a titled item with a description, icon name, value string and an AttributeList
 * array. These fields are a subset of Price's fields.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Rounding {
    @SerializedName("attributeList")
    var attributeList: Array<AttributeList>? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null
}
