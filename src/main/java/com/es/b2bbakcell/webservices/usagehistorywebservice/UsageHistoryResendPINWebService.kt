/*
 * Requests another PIN for the usage-history flow at /historyV2/historyresendpin. The headers and
 * body match the send-PIN request, plus a fixed cause field. execute posts them through
 * EaseRequest and returns the string response through callbacks.
 */
package com.es.b2bbakcell.webservices.usagehistorywebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UsageHistoryResendPINWebService(context: Context, requestId: Int) : BaseService(context, requestId) {


    companion object {        fun newInstance(context: Context, requestId: Int): UsageHistoryResendPINWebService {
            return UsageHistoryResendPINWebService(context, requestId)        }
    }

    /**
     * No argument is validated, so empty strings are posted as they are.
     */
    fun execute(
        userName: String,
        msisdn: String,
        tariffType: String,
        subscriberType: String,
        callbacks: EaseCallbacks<String>
    ) {
        val headers = RequestHeaders.newInstance()
        headers.put("tariffType",tariffType)
        headers.put("subscriberType",subscriberType)
        // The msisdn header holds userName, not the msisdn argument.
        headers.put("msisdn",userName)

        val requestObj = JsonObject()
        requestObj.addProperty("userName",userName)
        requestObj.addProperty("individualMsisdn",msisdn)
        // This is the same literal that the verify-PIN request sends as requestPlatform.
        requestObj.addProperty("cause","usagehistory-details-view")
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(headers)
            .endPoint("/historyV2/historyresendpin")
            .method()
            .post()
            .body(requestObj)
            .build()
            .execute(context)
    }
}
