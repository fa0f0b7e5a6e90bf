/*
 * Gson maps a tariff's description section here: nested Advantages and Classification blocks plus
 * label, title and text strings, each null when the JSON omits it.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

class Description {

    @SerializedName("advantages")
    var advantages: Advantages? = null
    @SerializedName("classification")
    var classification: Classification? = null
    @SerializedName("descLabel")
    var descLabel: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("descriptionTitle")
    var descriptionTitle: String? = null
    @SerializedName("title")
    var title: String? = null
}
