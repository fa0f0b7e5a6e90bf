/*
 * Gson model combining a tariff's Details and Header with two price blocks, one PackagePrice and
 * one PaygPrice. Any of the four may be null.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Klass {
    @SerializedName("details")
    var details: Details? = null

    @SerializedName("header")
    var header: Header? = null

    @SerializedName("packagePrice")
    var packagePrice: PackagePrice? = null

    @SerializedName("paygPrice")
    var paygPrice: PaygPrice? = null
}
