/*
 * Response wrapper that Gson fills; msisdnDetail stays null when the JSON lacks that key.
 */
package com.es.b2bbakcell.models.gsonmodels.msisdninvoicedetails

import com.google.gson.annotations.SerializedName

class MSISDNInvoiceDetailsResponse {
    @SerializedName("msisdnDetail")
    val msisdnDetail:MsisdnDetail?=null
}
