package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data for a tariff list entry, holding an identifier, a tarriffName and an Int icon value
 * from the constructor.
 */
class TariffsListModel(identifier: String, tarriffName: String, tarriffIcon: Int) {
    var tarriffIcon: Int? = null
    var identifier: String? = null
    var tarriffName: String? = null

    init {
        this.identifier = identifier
        this.tarriffName = tarriffName
        this.tarriffIcon = tarriffIcon
    }
}
