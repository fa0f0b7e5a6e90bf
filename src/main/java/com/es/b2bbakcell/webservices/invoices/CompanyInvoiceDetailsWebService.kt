/*
 * Posts a JSON body of customer id, bill month and account code to the company detail endpoint,
 * and sends the caller's msisdn as a request header. The reply is read as a string and passed to
 * the given callbacks, together with the request id given to the constructor.
 */
package com.es.b2bbakcell.webservices.invoices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class CompanyInvoiceDetailsWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(
        customerId: String,
        picMsisdn: String,
        accountId: String,
        selectedMonth: String,
        callbacks: EaseCallbacks<String>,
    ) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", picMsisdn)

        // The body keys differ from the parameter names: selectedMonth becomes billMonth and
        // accountId becomes acctCode. The values are passed unchanged and are not checked here.
        val jsonObject = JsonObject()
        jsonObject.addProperty("customerId", customerId)
        jsonObject.addProperty("billMonth", selectedMonth)
        jsonObject.addProperty("acctCode", accountId)

        val request = EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(requestHeaders)
            .requestId(getRequestId())
            .endPoint("/generalservicesV2/companydetail")
            .method()
            .post()
            .body(jsonObject)
            .build()

        request.execute(getContext())
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): CompanyInvoiceDetailsWebService {
            return CompanyInvoiceDetailsWebService(context, requestId)
        }
    }
}
