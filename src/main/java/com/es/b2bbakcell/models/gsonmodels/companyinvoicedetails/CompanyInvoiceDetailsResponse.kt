/*
 * Top of the invoice details chain: response, companyDetail, sub-items, then details.
 */
package com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails

import com.google.gson.annotations.SerializedName

class CompanyInvoiceDetailsResponse {
    @SerializedName("companyDetail")
    val companyDetail: CompanyDetail? = null
}
