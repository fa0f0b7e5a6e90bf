/*
 * Menu entry for a tariff whose ordering follows its sortOrder, so a list of entries can be sorted
 * by that value.
 */
package com.es.b2bbakcell.models.horizontalmenuitemmodels

class TariffMenuModel(identifier: String, title: String, sortOrder: Int) : Comparable<TariffMenuModel> {
    var identifier: String? = null
    var title: String? = null
    var sortOrder: Int? = null

    init {
        this.identifier = identifier
        this.title = title
        this.sortOrder = sortOrder
    }

    /**
     * Throws if either sortOrder has since been set to null; for example 7 against 3 gives a
     * positive result, placing this entry after the other.
     */
    override fun compareTo(other: TariffMenuModel): Int {
        return sortOrder!!.compareTo(other.sortOrder!!)
    }
}
