/*
 * Gson wrapper pairing a Klass with a sort order and a tariff type, both kept as raw strings
 * rather than numbers.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class KlassPostpaidTariffData {
    @SerializedName("klass")
    var klass: Klass? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("tariffType")
    var tariffType: String? = null
}
