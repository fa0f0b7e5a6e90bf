/*
 * Sortable horizontal menu entry; sorting a list of these orders them by the integer sortOrder,
 * ascending.
 */
package com.es.b2bbakcell.models.gsonmodels.menumodels.sortedmenumodels

class HorizontalMenuItemsModel(identifier:String,sortOrder:Int,title:String) : Comparable<HorizontalMenuItemsModel> {
    var identifier:String?=identifier
    var sortOrder:Int=sortOrder
    var title:String?=title

    /**
     * Numeric comparison puts sortOrder 2 before 10, whereas comparing the raw strings would put
     * "10" first.
     */
    override fun compareTo(other: HorizontalMenuItemsModel): Int {
        return this.sortOrder!!.compareTo(other.sortOrder!!)
    }

}
