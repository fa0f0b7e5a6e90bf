package com.es.b2bbakcell.models.gsonmodels.msisdninvoicesummary

import com.google.gson.annotations.SerializedName

/**
 * The total label and value are strings.
 */
data class MSISDNInvoiceSummaryResponse(
    @SerializedName("totalLabel")
    val totalLabel :String?=null,
    @SerializedName("totalValue")
    val totalValue :String?=null,
    @SerializedName("msisdnSummary")
    val msisdnSummary :List<MsisdnSummaryItem>?=null
)
