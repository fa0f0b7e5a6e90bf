/*
 * Gson model for an internet price block. It has a title and a subtitle, each paired with a value
 * string, plus an icon name and a list of Attributes entries.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Internet {
    /**
     * Parsed into a growable ArrayList, unlike the fixed Array that Sms uses for the same element
     * type. It is null when the key is missing.
     */
    @SerializedName("attributes")
    var attributes: ArrayList<Attributes>? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("subTitleValue")
    var subTitleValue: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("titleValue")
    var titleValue: String? = null
}
