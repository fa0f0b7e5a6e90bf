/*
 * Carries one change-from group option (display text, group id and code name), copied from
 * non-null arguments into nullable, mutable properties.
 */
package com.es.b2bbakcell.models.spinnermodels

class ChangeGroupFromSpinnerModel(changeFrom: String, changeFromGroupId: String, changeFromGroupCodeName: String) {
    var changeFrom: String? = null
    var changeFromGroupId: String? = null
    var changeFromGroupCodeName: String? = null

    init {
        this.changeFrom = changeFrom
        this.changeFromGroupId = changeFromGroupId
        this.changeFromGroupCodeName = changeFromGroupCodeName
    }

}
