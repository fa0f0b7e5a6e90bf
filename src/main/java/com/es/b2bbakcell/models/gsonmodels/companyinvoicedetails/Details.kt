/*
 * Holds one invoice detail line as Gson-parsed strings, and any key missing from the JSON leaves
 * its property null.
 */
package com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails

import com.google.gson.annotations.SerializedName

class Details {
    @SerializedName("detailDesc")
    val detailDesc: String? = null

    @SerializedName("detailInvoice")
    val detailInvoice: String? = null

    /**
     * The total stays text, so callers must parse it before doing arithmetic.
     */
    @SerializedName("detailTotal")
    val detailTotal: String? = null

    @SerializedName("detailUnit")
    val detailUnit: String? = null

    @SerializedName("detailUsage")
    val detailUsage: String? = null

    @SerializedName("subitemTitle")
    val subitemTitle: String? = null
}
