/*
 * Pairs a change-to group's display text with its group key code, held in nullable vars.
 */
package com.es.b2bbakcell.models.spinnermodels

class ChangeGroupToSpinnerModel(changeTo: String, changeToGroupKeyCode: String) {

    var changeTo: String? = null
    var changeToGroupKeyCode: String? = null

    init {
        this.changeTo = changeTo
        this.changeToGroupKeyCode = changeToGroupKeyCode
    }

}
