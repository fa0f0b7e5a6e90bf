/*
 * Menu entry for a service whose ordering follows its sortOrder, so a list of entries can be
 * sorted by that value.
 */
package com.es.b2bbakcell.models.horizontalmenuitemmodels

class ServicesMenuModel(identifier: String, title: String, sortOrder: Int) : Comparable<ServicesMenuModel> {
    var identifier: String? = null
    var title: String? = null
    var sortOrder: Int? = null

    init {
        this.identifier = identifier
        this.title = title
        this.sortOrder = sortOrder
    }

    /**
     * Throws if either sortOrder has since been set to null; for example 2 against 5 gives a
     * negative result, placing this entry first.
     */
    override fun compareTo(other: ServicesMenuModel): Int {
        return sortOrder!!.compareTo(other.sortOrder!!)
    }


}
