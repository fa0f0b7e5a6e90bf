package com.es.b2bbakcell.models.listviewmodels

/**
 * Row data for one number in an invoice list, holding the msisdn, its limit and its invoice amount
 * as strings copied from the constructor.
 */
class MSISDNInvoiceListModel(msisdn: String, limit: String, invoiceAmount: String) {
    var msisdn: String? = null
    var limit: String? = null
    var invoiceAmount: String? = null

    init {
        this.msisdn = msisdn
        this.limit = limit
        this.invoiceAmount = invoiceAmount
    }
}
