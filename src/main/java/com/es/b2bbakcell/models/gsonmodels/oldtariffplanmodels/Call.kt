/*
 * Gson maps the call section of a tariff header here: a list of Attributes entries plus icon name,
 * price template, title and left and right title values.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Call {

    @SerializedName("attributes")
    var attributes: ArrayList<Attributes>? = null
    @SerializedName("iconName")
    var iconName: String? = null
    @SerializedName("priceTemplate")
    var priceTemplate: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("titleValueLeft")
    var titleValueLeft: String? = null
    @SerializedName("titleValueRight")
    var titleValueRight: String? = null
}
