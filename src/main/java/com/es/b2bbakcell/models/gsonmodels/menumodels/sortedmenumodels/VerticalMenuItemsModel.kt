/*
 * Sortable vertical menu entry whose items arrive as one string; only sortOrder decides the order.
 */
package com.es.b2bbakcell.models.gsonmodels.menumodels.sortedmenumodels

class VerticalMenuItemsModel(
    identifier: String,
    title: String,
    sortOrder: Int,
    items: String
) : Comparable<VerticalMenuItemsModel> {
    var identifier: String? = identifier
    var title: String? = title
    var sortOrder: Int? = sortOrder
    var items: String? = items

    /**
     * Equal sortOrder values compare as 0 whatever the titles are, and a null sortOrder throws
     * NullPointerException.
     */
    override fun compareTo(other: VerticalMenuItemsModel): Int {
        return this.sortOrder!!.compareTo(other.sortOrder!!)
    }
}
