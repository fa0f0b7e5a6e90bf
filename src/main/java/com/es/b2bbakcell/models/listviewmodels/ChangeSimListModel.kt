package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data pairing a change-SIM type with an Int icon value, both copied from the constructor into
 * nullable properties.
 */
class ChangeSimListModel(changeSimType: String, changeSimTypeIcon: Int) {
    var changeSimType: String? = null
    var changeSimTypeIcon: Int? = null

    init {
        this.changeSimType = changeSimType
        this.changeSimTypeIcon = changeSimTypeIcon
    }
}
