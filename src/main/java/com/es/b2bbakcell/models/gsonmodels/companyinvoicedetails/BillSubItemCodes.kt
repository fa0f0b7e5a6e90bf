/*
 * Wraps one invoice sub-item's details object, which is null when the JSON omits it.
 */
package com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails

import com.google.gson.annotations.SerializedName

class BillSubItemCodes {
    @SerializedName("details")
    val details: Details? = null
}
