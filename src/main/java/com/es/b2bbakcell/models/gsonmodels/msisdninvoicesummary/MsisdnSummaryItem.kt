/*
 * One row of the invoice summary: the limit and the invoice amount arrive as strings, so parse
 * them before doing arithmetic.
 */
package com.es.b2bbakcell.models.gsonmodels.msisdninvoicesummary

import com.google.gson.annotations.SerializedName

data class MsisdnSummaryItem(
    @SerializedName("limit")
    val limit :String?=null,
    @SerializedName("invoiceAmount")
    val invoiceAmount :String?=null,
    @SerializedName("misdn")
    val misdn :String?=null
)
