/*
 * Gson wrapper with the same three fields as KlassPostpaidTariffData, filled from the
 * klassTariffData list of TariffModel.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class KlassTariffData {
    @SerializedName("klass")
    var klass: Klass? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("tariffType")
    var tariffType: String? = null
}
