/*
 * Builds the same request as the company detail call, with the same msisdn header and body keys,
 * but posts it to the company summary endpoint. The string reply goes to the given callbacks under
 * the request id set at construction.
 */
package com.es.b2bbakcell.webservices.invoices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class CompanyInvoiceSummaryWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(
        customerId: String,
        picMsisdn: String,
        accountId: String,
        selectedMonth: String,
        callbacks: EaseCallbacks<String>,
    ) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", picMsisdn)

        // selectedMonth is stored under billMonth and accountId under acctCode. Empty strings are
        // sent as they are, since nothing here checks them.
        val jsonObject = JsonObject()
        jsonObject.addProperty("customerId", customerId)
        jsonObject.addProperty("billMonth", selectedMonth)
        jsonObject.addProperty("acctCode", accountId)

        val request = EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(requestHeaders)
            .requestId(getRequestId())
            .endPoint("/generalservicesV2/companysummary")
            .method()
            .post()
            .body(jsonObject)
            .build()

        request.execute(getContext())
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): CompanyInvoiceSummaryWebService {
            return CompanyInvoiceSummaryWebService(context, requestId)
        }
    }
}
