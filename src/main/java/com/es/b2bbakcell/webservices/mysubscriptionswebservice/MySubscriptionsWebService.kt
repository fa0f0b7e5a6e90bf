/*
 * Requests the subscriptions of one number on behalf of a logged-in msisdn. Caller identity and
 * plan details go into headers, and the offering, brand and target number go into a JSON body. The
 * raw string reply is posted back through the supplied callbacks.
 */
package com.es.b2bbakcell.webservices.mysubscriptionswebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class MySubscriptionsWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * msisdn identifies the caller in the headers, while number is the subscriber whose
     * subscriptions are requested.
     */
    fun execute(msisdn: String, number: String, tariffType: String, subscriberType: String, offeringName: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)
        headers.put("tariffType", tariffType)
        headers.put("subscriberType", subscriberType)
        val obj = JsonObject()
        obj.addProperty("offeringName", offeringName)
        // The body's brandName is filled from tariffType, so the same value appears both here and
        // in the tariffType header.
        obj.addProperty("brandName", tariffType)
        obj.addProperty("individualMsisdn", number)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(headers)
                .endPoint("/mysubscriptionsV2/getsubscriptions")
                .method()
                .post()
                .body(obj)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): MySubscriptionsWebService {
            return MySubscriptionsWebService(context, requestId)
        }
    }
}
