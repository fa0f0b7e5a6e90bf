/*
 * Gson model of one country entry holding a name, a flag string and operator names.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RoamingDetailsCountriesList {
    @SerializedName("countryName")
    var countryName: String? = null

    @SerializedName("flag")
    var flag: String? = null

    var operatorList: ArrayList<String>? = null
}
