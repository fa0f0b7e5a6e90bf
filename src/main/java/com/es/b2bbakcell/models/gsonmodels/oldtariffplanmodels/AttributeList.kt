/*
 * Gson reads one titled attribute into this holder: description, icon map key, unit and value, all
 * text that stays null when missing from the JSON.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

class AttributeList {

    @SerializedName("description")
    var description: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("iconMap")
    var iconMap: String? = null
    @SerializedName("unit")
    var unit: String? = null
    @SerializedName("value")
    var value: String? = null
}
