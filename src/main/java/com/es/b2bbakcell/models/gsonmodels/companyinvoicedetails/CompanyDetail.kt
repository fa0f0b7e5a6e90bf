/*
 * Lists bill sub-items, read from the capitalized BillSubItemCodes JSON key.
 */
package com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails

import com.google.gson.annotations.SerializedName

class CompanyDetail {
    @SerializedName("BillSubItemCodes")
    val billSubItemCodes: ArrayList<BillSubItemCodes>? = null
}
