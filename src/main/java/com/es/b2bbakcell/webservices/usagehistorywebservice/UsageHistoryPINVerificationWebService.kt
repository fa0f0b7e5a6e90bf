/*
 * Submits a PIN for the usage-history flow to /historyV2/verifypin. execute puts the tariff type,
 * subscriber type and userName into headers. It builds a JSON body holding the user name, the
 * individual number, the PIN and a fixed platform tag, then posts it through EaseRequest, and the
 * string response goes to callbacks.
 */
package com.es.b2bbakcell.webservices.usagehistorywebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UsageHistoryPINVerificationWebService(context: Context, requestId: Int) : BaseService(context, requestId)  {

    companion object {        fun newInstance(context: Context, requestId: Int): UsageHistoryPINVerificationWebService {
            return UsageHistoryPINVerificationWebService(context, requestId)        }
    }

    fun execute(
        userName: String,
        pin: String,
        msisdn: String,
        tariffType: String,
        subscriberType: String,
        callbacks: EaseCallbacks<String>
    ) {
        val headers = RequestHeaders.newInstance()
        headers.put("tariffType",tariffType)
        headers.put("subscriberType",subscriberType)
        headers.put("msisdn",userName)

        val requestObj = JsonObject()
        requestObj.addProperty("userName",userName)
        requestObj.addProperty("individualMsisdn",msisdn)
        // The pin argument is sent under the key otp.
        requestObj.addProperty("otp",pin)
        // This fixed value is the same string that the resend-PIN request sends as its cause.
        requestObj.addProperty("requestPlatform","usagehistory-details-view")

        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(headers)
            .endPoint("/historyV2/verifypin")
            .method()
            .post()
            .body(requestObj)
            .build()
            .execute(context)
    }
}
