/*
 * Gson model of an Sms block with a title, its value, an icon name and an Attributes array.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Sms {
    /**
     * This is an Array here but an ArrayList in Internet for the same element type.
     */
    @SerializedName("attributes")
    var attributes: Array<Attributes>? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("titleValue")
    var titleValue: String? = null
}
