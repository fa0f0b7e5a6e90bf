/*
 * Holds a free-resource validity block: a title and a subtitle, each paired with a string value,
 * plus a description; Details keeps one of these.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class FreeResourceValidity {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("subTitleValue")
    var subTitleValue: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("titleValue")
    var titleValue: String? = null
}
