/*
 * One tariff entry as Gson reads it, joining Header, Description, Details and price parts; sorting
 * orders entries by sortOrder.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

class Data : Comparable<Data> {
    @SerializedName("sortOrder")
    var sortOrder: String? = null
    @SerializedName("description")
    var description: Description? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("details")
    var details: Details? = null
    @SerializedName("header")
    var header: Header? = null
    @SerializedName("packagePrice")
    var packagePrice: PackagePrice? = null
    @SerializedName("paygPrice")
    var paygPrice: PaygPrice? = null

    /**
     * Compares as strings, so "10" comes before "9"; a null sortOrder on either side throws
     * NullPointerException.
     */
    override fun compareTo(other: Data): Int {
        return sortOrder!!.compareTo(other.sortOrder!!)
    }

}
