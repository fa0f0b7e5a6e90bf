/*
 * Fetches usage details for a date range from /historyV2/getusagedetails. execute builds request
 * headers and a JSON body from its arguments. It then passes both to an EaseRequest builder, which
 * posts them and returns the response as a string through the supplied callbacks.
 */
package com.es.b2bbakcell.webservices.usagehistorywebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UsageDetailsWebService(context: Context, requestId: Int) : BaseService(context, requestId)  {

    companion object {        fun newInstance(context: Context, requestId: Int): UsageDetailsWebService {
            return UsageDetailsWebService(context, requestId)        }
    }

    /**
     * The context and requestId used below are the BaseService members, because the constructor
     * parameters are not declared as properties. No argument is checked or trimmed before it is
     * sent.
     */
    fun execute(
        userName: String,
        startDate: String,
        endDate: String,
        msisdn: String,
        tariffType: String,
        subscriberType: String,
        accountId: String,
        customerId: String,
        callbacks: EaseCallbacks<String>
    ) {
        val headers = RequestHeaders.newInstance()
        headers.put("tariffType", tariffType)
        headers.put("subscriberType", subscriberType)
        // The msisdn header takes userName. The msisdn argument goes only into the body, as
        // individualMsisdn.
        headers.put("msisdn",userName)

        val requestObj = JsonObject()
        requestObj.addProperty("accountId", accountId)
        requestObj.addProperty("startDate", startDate)
        requestObj.addProperty("customerId", customerId)
        requestObj.addProperty("endDate", endDate)
        requestObj.addProperty("individualMsisdn", msisdn)
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(headers)
            .endPoint("/historyV2/getusagedetails")
            .method()
            .post()
            .body(requestObj)
            .build()
            .execute(context)
    }
}
