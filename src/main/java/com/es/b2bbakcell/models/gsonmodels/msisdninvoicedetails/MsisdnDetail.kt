/*
 * Holds per-number bill sub-items, reusing the BillSubItemCodes type from the company invoice
 * package.
 */
package com.es.b2bbakcell.models.gsonmodels.msisdninvoicedetails

import com.es.b2bbakcell.models.gsonmodels.companyinvoicedetails.BillSubItemCodes
import com.google.gson.annotations.SerializedName

class MsisdnDetail {
    /**
     * The JSON key is capitalised, unlike the Kotlin property.
     */
    @SerializedName("BillSubItemCodes")
    val billSubItemCodes:ArrayList<BillSubItemCodes>?=null
}
