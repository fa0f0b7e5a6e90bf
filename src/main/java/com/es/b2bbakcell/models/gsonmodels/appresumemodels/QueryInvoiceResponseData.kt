/*
 * Gson target for one invoice entry, holding amount, status and raw dates alongside their display
 * forms, plus a nested holder that lazily creates one shared instance.
 */
package com.es.b2bbakcell.models.gsonmodels.appresumemodels

import com.google.gson.annotations.SerializedName

class QueryInvoiceResponseData {

    @SerializedName("invoiceAmount")
    var invoiceAmount: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("dueDate")
    var dueDate: String? = null

    @SerializedName("settleDate")
    var settleDate: String? = null

    @SerializedName("invoiceDate")
    var invoiceDate: String? = null

    /**
     * The Disp fields come as separate keys from the server and are not derived from the raw dates
     * in this class.
     */
    @SerializedName("invoiceDateDisp")
    var invoiceDateDisp: String? = null

    @SerializedName("dueDateDisp")
    var dueDateDisp: String? = null

    @SerializedName("settleDateDisp")
    var settleDateDisp: String? = null

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    object Singleton {
        private var instance: QueryInvoiceResponseData? = null
        fun getInstance(): QueryInvoiceResponseData {
            if (instance == null) {
                instance = QueryInvoiceResponseData()
            }
            // The non-null assertion holds because the branch above has just assigned instance
            // whenever it was null.
            return instance!!
        }
    }
}
