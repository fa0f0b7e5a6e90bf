/*
 * Holds one attribute entry filled by Gson; Header and Call both keep lists of these. A value may
 * come whole or split into left and right parts, and keys missing from the JSON leave fields null.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Attributes {
    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("metrics")
    var metrics: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("valueLeft")
    var valueLeft: String? = null

    @SerializedName("valueRight")
    var valueRight: String? = null
}
