/*
 * Gson model grouping a tariff's Description, Details and Header objects. Each one stays null when
 * its JSON key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Individual {
    @SerializedName("description")
    var description: Description? = null

    @SerializedName("details")
    var details: Details? = null

    @SerializedName("header")
    var header: Header? = null
}
