package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data pairing an invoice name with an Int icon value, both copied from the constructor.
 */
class InvoiceInformationListModel(invoiceName: String, invoiceIcon: Int) {
    var invoiceName: String? = null
    var invoiceIcon: Int? = null

    init {
        this.invoiceName = invoiceName
        this.invoiceIcon = invoiceIcon
    }
}
