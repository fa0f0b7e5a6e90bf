/*
 * Gson model with text shown above and below a list of RoamingDetailsCountriesList entries.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RoamingDetails {
    @SerializedName("descriptionAbove")
    var descriptionAbove: String? = null

    @SerializedName("descriptionBelow")
    var descriptionBelow: String? = null

    /**
     * Null rather than empty when the JSON omits the key, so it must be null-checked before
     * iterating.
     */
    @SerializedName("roamingDetailsCountriesList")
    var roamingDetailsCountriesList: ArrayList<RoamingDetailsCountriesList>? = null
}
