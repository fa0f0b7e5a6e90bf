/*
 * Gson maps one tariff attribute here: icon name, metrics text, title, a single value and separate
 * left and right values, each a nullable string.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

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
