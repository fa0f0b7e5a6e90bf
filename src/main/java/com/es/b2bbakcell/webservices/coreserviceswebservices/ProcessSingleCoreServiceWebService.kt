/*
 * Applies one core service action to a single selected line. It uses the same endpoint, headers
 * and body keys as ProcessSingleCoreServiceForwardNumberWebService, except that no forward number
 * is accepted. The reply returns to the callbacks as a string under this instance's requestId.
 */
package com.es.b2bbakcell.webservices.coreserviceswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ProcessSingleCoreServiceWebService(
    context: Context,
    requestId: Int
) : BaseService(context, requestId) {
    fun execute(
        userName: String,
        actionType: String,
        selectedUserMsisdn: String,
        tariffType: String,
        subscriberType: String,
        offeringId: String,
        groupType: String,
        accountType: String,
        callbacks: EaseCallbacks<String>
    ) {
        // The headers describe the acting user (userName as msisdn, plus tariff and subscriber
        // type). The selected line appears only in the body.
        val headers = RequestHeaders.newInstance()
        headers.apply {
            put("msisdn", userName)
            put("tariffType", tariffType)
            put("subscriberType", subscriberType)
        }
        val obj = JsonObject().apply {
            addProperty("offeringId", offeringId)
            // number is always present but set to an empty string, so the body keeps the same six
            // keys as the forward-number variant.
            addProperty("number", "")
            // groupType is sent as changeTo, matching the key the process endpoint reads in the
            // forward-number variant.
            addProperty("changeTo", groupType)
            addProperty("accountType", accountType)
            addProperty("actionType", actionType)
            addProperty("individualMsisdn", selectedUserMsisdn)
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
        fun newInstance(context: Context, requestId: Int): ProcessSingleCoreServiceWebService {
            return ProcessSingleCoreServiceWebService(context, requestId)
        }
    }
}
