/*
 * Fetches the core services available to one line. execute sends the acting user's plan details as
 * headers and the account type, group type and target line as a JSON body. It POSTs them to the
 * get-core-services endpoint, and the string reply reaches the callbacks under the requestId set
 * at construction.
 */
package com.es.b2bbakcell.webservices.coreserviceswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class SingleCoreServicesWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(
        userName: String, brandname: String,
        subscriberType: String, customerType: String, groupType: String, msisdn: String,

        callbacks: EaseCallbacks<String>
    ) {
        // Parameter names and wire keys differ here. brandname is sent as tariffType, and userName
        // fills the msisdn header.
        val headers = RequestHeaders.newInstance()
        headers.apply {
            put("tariffType", brandname)
            put("subscriberType", subscriberType)
            put("msisdn", userName)
        }
        // The msisdn parameter does not go in the msisdn header. It becomes individualMsisdn in
        // the body, and customerType becomes accountType.
        val obj = JsonObject().apply {
            addProperty("accountType", customerType)
            addProperty("groupType", groupType)
            addProperty("individualMsisdn", msisdn)
        }

        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(headers)
            .endPoint("/coreservicesV2/getcoreservices")
            .method()
            .post()
            .body(obj)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): SingleCoreServicesWebService {
            return SingleCoreServicesWebService(context, requestId)
        }
    }
}
