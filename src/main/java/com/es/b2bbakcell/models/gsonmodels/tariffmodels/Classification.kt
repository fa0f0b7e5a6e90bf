/*
 * Holds a classification's title and description inside a tariff Description, filled by Gson.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Classification {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("title")
    var title: String? = null
}
