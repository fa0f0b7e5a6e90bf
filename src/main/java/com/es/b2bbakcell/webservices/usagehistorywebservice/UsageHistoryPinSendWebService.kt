/*
 * Asks the server to send a PIN for the usage-history flow through /historyV2/sendpin. execute
 * builds headers and a two-field JSON body and posts them through EaseRequest. The response comes
 * back to callbacks as a plain string, with this service's requestId.
 */
package com.es.b2bbakcell.webservices.usagehistorywebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UsageHistoryPinSendWebService(context: Context, requestId: Int) : BaseService(context, requestId)  {

    companion object {        fun newInstance(context: Context, requestId: Int): UsageHistoryPinSendWebService {
            return UsageHistoryPinSendWebService(context, requestId)        }
    }

    fun execute(
        userName: String,
        msisdn: String,
        tariffType: String,
        subscriberType: String,
        callbacks: EaseCallbacks<String>
    ) {
        val headers = RequestHeaders.newInstance()
        headers.put("tariffType", tariffType)
        headers.put("subscriberType", subscriberType)
        // As in the other usage-history services, the msisdn header carries userName, and the
        // msisdn argument goes in the body as individualMsisdn.
        headers.put("msisdn",userName)

        val requestObj = JsonObject()
        requestObj.addProperty("userName", userName)
        requestObj.addProperty("individualMsisdn",msisdn)
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(headers)
            .endPoint("/historyV2/sendpin")
            .method()
            .post()
            .body(requestObj)
            .build()
            .execute(context)
    }
}
