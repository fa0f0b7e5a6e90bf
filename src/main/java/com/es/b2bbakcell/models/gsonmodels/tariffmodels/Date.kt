/*
 * Holds a validity range as from and to title-and-value pairs plus a description; the values stay
 * strings, so no date parsing happens here.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Date {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("fromTitle")
    var fromTitle: String? = null

    @SerializedName("fromValue")
    var fromValue: String? = null

    @SerializedName("toTitle")
    var toTitle: String? = null

    @SerializedName("toValue")
    var toValue: String? = null
}
