/*
 * Fetches a usage summary for a date range from /historyV2/getusagesummary. execute builds the
 * same headers and five-field JSON body as the usage-details request; only the endpoint differs.
 * It posts them through EaseRequest and delivers the string response to callbacks.
 */
package com.es.b2bbakcell.webservices.usagehistorywebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UsageHistorySummaryWebService(context: Context, requestId: Int) : BaseService(context, requestId)  {

    companion object {        fun newInstance(context: Context, requestId: Int): UsageHistorySummaryWebService {
            return UsageHistorySummaryWebService(context, requestId)        }
    }

    /**
     * startDate and endDate are passed through unchanged as strings. Their format and order are
     * not checked here, so callers must supply what the server expects.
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
        // The msisdn header is filled from userName. The msisdn argument becomes individualMsisdn
        // in the body.
        headers.put("msisdn",userName)

        val requestObj = JsonObject()
        requestObj.addProperty("accountId", accountId)
        requestObj.addProperty("startDate",startDate)
        requestObj.addProperty("customerId", customerId)
        requestObj.addProperty("endDate", endDate)
        requestObj.addProperty("individualMsisdn", msisdn)
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(headers)
            .endPoint("/historyV2/getusagesummary")
            .method()
            .post()
            .body(requestObj)
            .build()
            .execute(context)
    }
}
