/*
 * Wraps an Individual entry with its sortOrder and tariffType strings, which Gson fills from one
 * JSON object.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class BusinessIndividualTariffData {
    @SerializedName("individual")
    var individual: Individual? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("tariffType")
    var tariffType: String? = null
}
