/*
 * Wraps a Cin tariff with its sortOrder and tariffType strings, shaped like the corporate and
 * individual wrappers.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class CinTariffData {
    @SerializedName("cin")
    var cin: Cin? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("tariffType")
    var tariffType: String? = null
}
