/*
 * Describes a call section that a Header holds: a title with left and right values, an icon key, a
 * price template and its own Attributes rows, all filled by Gson.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Call {
    @SerializedName("attributes")
    var attributes: List<Attributes>? = null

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
