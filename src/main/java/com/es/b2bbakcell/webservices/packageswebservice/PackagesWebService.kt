/*
 * Fetches supplementary offerings for a subscriber. Tariff type, subscriber type and msisdn go in
 * headers, and the requested offering ids go in a one-field JSON body. The raw string response is
 * handed to the callbacks.
 */
package com.es.b2bbakcell.webservices.packageswebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class PackagesWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    override var logTag = "PackagesWebService"
    override var servicePath = "packages"


    fun execute(msisdn: String, tariffType: String, subscriberType: String, offeringIds: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("tariffType", tariffType)
        headers.put("subscriberType", subscriberType)
        headers.put("msisdn", msisdn)
        val obj = JsonObject()
        // offeringIds is added as one string property rather than a JSON array. A caller wanting
        // several ids must already have them combined into that single string.
        obj.addProperty("offeringIds", offeringIds)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/supplementaryofferingsV2/getsupplementaryofferingsV2")
                .method()
                .post()
                .body(obj)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): PackagesWebService {
            return PackagesWebService(context, requestId)
        }
    }
}
