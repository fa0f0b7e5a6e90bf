/*
 * Sends one POST that asks the server to change a supplementary offering for a single number.
 * execute builds the headers and a JSON body from its arguments, then hands the request to the
 * Ease builder with the context and requestId that were given at construction. The raw response
 * string goes to the caller's callbacks.
 */
package com.es.b2bbakcell.webservices.subcriptionwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class RequestSubscriptionAPI constructor(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(actionType: String, userName: String, msisdn: String, offerName: String, offerId: String, callbacks: EaseCallbacks<String>) {

        val headers = RequestHeaders.newInstance()
        // The msisdn header takes userName, while the msisdn argument goes into the body as
        // individualMsisdn.
        headers.put("msisdn", userName)
        // Both of these headers are always sent with empty values.
        headers.put("subscriberType", "")
        headers.put("tariffType", "")

        val requestBody = JsonObject()
        requestBody.addProperty("actionType", actionType)
        requestBody.addProperty("offerName", offerName)
        requestBody.addProperty("individualMsisdn", msisdn)
        requestBody.addProperty("offeringId", offerId)

        // The requestId travels with the request, so callbacks shared by several services can tell
        // the replies apart.
        EaseRequest.asString(String::class.java!!)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/supplementaryofferingsV2/changesupplementaryoffering")
                .method().post()
                .body(requestBody)
                .build()
                .execute(context)
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): RequestSubscriptionAPI {
            return RequestSubscriptionAPI(context, requestId)
        }
    }
}
