/*
 * Invoice summary reply with label/value rows plus a discount total, where both the list and each
 * row in it may be null.
 */
package com.es.b2bbakcell.models.gsonmodels.companyinvoicesummary

import com.google.gson.annotations.SerializedName

data class CompanyInvoiceSummaryResponse(

    @SerializedName("companySummary")
    val companySummary: List<CompanySummaryItem?>? = null,

    @SerializedName("totalDiscountValue")
    val totalDiscountValue: String? = null,

    @SerializedName("totalDiscountLable")
    val totalDiscountLable: String? = null
)
