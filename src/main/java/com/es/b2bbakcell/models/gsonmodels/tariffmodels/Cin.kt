/*
 * Groups a tariff's Header, Description and Details, which Gson fills from their matching keys
 * under cin.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Cin {
    @SerializedName("description")
    var description: Description? = null

    @SerializedName("details")
    var details: Details? = null

    @SerializedName("header")
    var header: Header? = null
}
