/*
 * Holds a tariff's descriptive text, namely title, description, descriptionTitle and descLabel,
 * along with one Advantages and one Classification object that Gson builds from the matching JSON
 * keys.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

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
