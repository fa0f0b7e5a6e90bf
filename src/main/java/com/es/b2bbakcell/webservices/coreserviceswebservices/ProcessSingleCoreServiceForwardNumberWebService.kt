/*
 * Applies one core service action, such as a call forward, to a single line. execute puts the
 * caller's identity and plan details in headers and the action details in a JSON body, then POSTs
 * to the same process endpoint that ProcessSingleCoreServiceWebService uses. The only difference
 * from that class is that the number field is taken from the caller rather than left empty.
 */
package com.es.b2bbakcell.webservices.coreserviceswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ProcessSingleCoreServiceForwardNumberWebService(
    context: Context,
    requestId: Int
) : BaseService(context, requestId) {
    fun execute(
        userName: String,
        actionType: String,
        numberToForward: String,
        tariffType: String,
        subscriberType: String,
        offeringId: String,
        groupType: String,
        accountType: String,
        individiualUserMsisdn: String,
        callbacks: EaseCallbacks<String>
    ) {
        // userName, not the target line, goes in the msisdn header, together with the tariff and
        // subscriber type.
        val headers = RequestHeaders.newInstance()
        headers.apply {
            put("msisdn", userName)
            put("tariffType", tariffType)
            put("subscriberType", subscriberType)
        }
        // groupType is sent under the key changeTo. individiualUserMsisdn names the line being
        // changed, and numberToForward fills number; for example, a forward to another line sends
        // that line's digits here.
        val obj = JsonObject().apply {
            addProperty("offeringId", offeringId)
            addProperty("number", numberToForward)
            addProperty("changeTo", groupType)
            addProperty("accountType", accountType)
            addProperty("actionType", actionType)
            addProperty("individualMsisdn", individiualUserMsisdn)
        }

        EaseRequest.asString(String::class.java)
            .headers(headers)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .endPoint("/coreservicesV2/processcoreservices")
            .method()
            .post()
            .body(obj)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(
            context: Context,
            requestId: Int
        ): ProcessSingleCoreServiceForwardNumberWebService {
            return ProcessSingleCoreServiceForwardNumberWebService(context, requestId)
        }
    }
}
