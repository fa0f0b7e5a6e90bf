/*
 * Gson model for a from-to range, with a title and a value string for each end plus a description.
 * The values stay unparsed text.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Time {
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
