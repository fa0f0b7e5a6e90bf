/*
 * Wraps a Corporate tariff with its sortOrder and tariffType, which Gson reads from one JSON
 * object as strings.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class BusinessCorporateTariffData {
    @SerializedName("corporate")
    var corporate: Corporate? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("tariffType")
    var tariffType: String? = null
}
