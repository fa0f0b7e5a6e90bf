/*
 * Gson reads a tariff classification block here as a nullable title and description.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

class Classification {

    @SerializedName("description")
    var description: String? = null
    @SerializedName("title")
    var title: String? = null
}
