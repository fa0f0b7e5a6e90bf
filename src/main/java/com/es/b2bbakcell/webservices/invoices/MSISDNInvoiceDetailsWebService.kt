/*
 * Requests invoice details for one subscriber line of a company. The body carries the customer id,
 * bill month, account code and the selected line's msisdn, while picMsisdn goes in the msisdn
 * header. The string reply goes to the given callbacks under the constructor's request id.
 */
package com.es.b2bbakcell.webservices.invoices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class MSISDNInvoiceDetailsWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * Both msisdn arguments are Strings in adjacent positions. Swapping selectedUserMsisdn and
     * picMsisdn still compiles, but it puts the header value in the body and the body value in the
     * header.
     */
    fun execute(
        customerId: String,
        selectedUserMsisdn: String,
        picMsisdn: String,
        accountId: String,
        selectedMonth: String,
        callbacks: EaseCallbacks<String>,
    ) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", picMsisdn)

        val jsonObject = JsonObject()
        jsonObject.addProperty("customerId", customerId)
        jsonObject.addProperty("billMonth", selectedMonth)
        jsonObject.addProperty("acctCode", accountId)
        jsonObject.addProperty("selectedMsisdn", selectedUserMsisdn)

        val request = EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(requestHeaders)
            .requestId(getRequestId())
            .endPoint("/generalservicesV2/msisdndetail")
            .method()
            .post()
            .body(jsonObject)
            .build()

        request.execute(getContext())
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): MSISDNInvoiceDetailsWebService {
            return MSISDNInvoiceDetailsWebService(context, requestId)
        }
    }
}
