/*
 * One label/value row of the invoice summary, in which either string may be null.
 */
package com.es.b2bbakcell.models.gsonmodels.companyinvoicesummary

import com.google.gson.annotations.SerializedName

data class CompanySummaryItem(

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("value")
    val value: String? = null
)
