package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data pairing a limit name with an Int icon value, both copied from the constructor.
 */
class ChangeLimitListModel(limitName: String, limitIcon: Int) {
    var limitName: String? = null
    var limitIcon: Int? = null

    init {
        this.limitName = limitName
        this.limitIcon = limitIcon
    }
}
