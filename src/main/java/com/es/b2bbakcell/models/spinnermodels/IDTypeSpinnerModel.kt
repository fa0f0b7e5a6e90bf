/*
 * Pairs an ID type's display text with its key, both mutable.
 */
package com.es.b2bbakcell.models.spinnermodels

class IDTypeSpinnerModel(idType: String, idKey: String) {

    var idType: String? = null
    var idKey: String? = null

    init {
        this.idType = idType
        this.idKey = idKey
    }

}
