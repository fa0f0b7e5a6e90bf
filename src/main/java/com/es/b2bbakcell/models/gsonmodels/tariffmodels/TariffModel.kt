/*
 * Root Gson model holding five tariff lists, one per category key. Each list stays null when its
 * key is absent from the JSON.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TariffModel {
    /**
     * Two of the five lists are Arrays and three are ArrayLists, so code that copies or appends to
     * them must handle both types.
     */
    @SerializedName("businessCorporateTariffData")
    var businessCorporateTariffData: Array<BusinessCorporateTariffData>? = null

    @SerializedName("businessIndividualTariffData")
    var businessIndividualTariffData: ArrayList<BusinessIndividualTariffData>? = null

    @SerializedName("cinTariffData")
    var cinTariffData: Array<CinTariffData>? = null

    @SerializedName("klassPostpaidTariffData")
    var klassPostpaidTariffData: ArrayList<KlassPostpaidTariffData>? = null

    @SerializedName("klassTariffData")
    var klassTariffData: ArrayList<KlassTariffData>? = null
}
