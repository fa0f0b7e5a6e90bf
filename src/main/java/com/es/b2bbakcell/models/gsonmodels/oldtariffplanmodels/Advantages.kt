/*
 * Gson maps a tariff's advantages block here as a nullable title and description.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

class Advantages {

    @SerializedName("description")
    var description: String? = null
    @SerializedName("title")
    var title: String? = null
}
