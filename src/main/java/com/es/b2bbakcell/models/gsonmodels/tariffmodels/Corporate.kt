/*
 * Carries the same Header, Description and Details trio as Cin, plus one Price; Details also keeps
 * its own Price array.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Corporate {
    @SerializedName("description")
    var description: Description? = null

    @SerializedName("details")
    var details: Details? = null

    @SerializedName("header")
    var header: Header? = null

    @SerializedName("price")
    var price: Price? = null
}
