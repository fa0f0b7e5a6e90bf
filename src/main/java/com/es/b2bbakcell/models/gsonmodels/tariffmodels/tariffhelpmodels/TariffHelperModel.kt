/*
 * Pairs an arbitrary tariff object with its type, offer id and a sort key.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels.tariffhelpmodels

class TariffHelperModel(tariffType: String, sortOrder: Int, tariffObject: Any, tariffId: String) :
    Comparable<TariffHelperModel> {

    var tariffType: String? = tariffType
    var sortOrder: Int? = sortOrder
    var tariffObject: Any? = tariffObject
    var tariffOfferId: String? = tariffId
    override fun compareTo(other: TariffHelperModel): Int {
        // Sorts ascending by sortOrder; the !! throws NullPointerException if either side's
        // sortOrder has been set to null.
        return this.sortOrder!!.compareTo(other.sortOrder!!)
    }
}
