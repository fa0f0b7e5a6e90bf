/*
 * Pairs a filter's display text with its key; both stay reassignable afterwards.
 */
package com.es.b2bbakcell.models.spinnermodels

class ActionHistoryFilterSpinnerModel(filterText: String, key: String) {

    var filterText: String? = null
    var key: String? = null

    init {
        this.filterText = filterText
        this.key = key
    }
}
