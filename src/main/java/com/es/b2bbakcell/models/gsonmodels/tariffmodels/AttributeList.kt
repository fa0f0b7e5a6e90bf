/*
 * Holds one attribute row filled by Gson: title, value, unit, description and icon key, all kept
 * as strings that stay null when absent.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class AttributeList {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconMap")
    var iconMap: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("unit")
    var unit: String? = null

    @SerializedName("value")
    var value: String? = null
}
