/*
 * Fetches core services for a whole group of lines in one POST. The caller's msisdn goes in a
 * header, and the account and group type go in a JSON body. The string reply reaches the callbacks
 * under the requestId set at construction, so a screen can tell it apart from other requests.
 */
package com.es.b2bbakcell.webservices.coreserviceswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class BulkCoreServicesWebService(
    context: Context,
    requestId: Int
) : BaseService(context, requestId) {
    fun execute(
        accountType: String,
        groupType: String,
        msisdn: String,
        callbacks: EaseCallbacks<String>
    ) {
        // The msisdn header identifies who is asking. The body carries only the two filters, so no
        // single target line is sent.
        val headers = RequestHeaders.newInstance()
        headers.apply {
            put("msisdn", msisdn)
        }
        val obj = JsonObject().apply {
            addProperty("accountType", accountType)
            addProperty("groupType", groupType)
        }

        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(headers)
            .requestId(requestId)
            .endPoint("/coreservicesV2/getcoreservicesbulk")
            .method()
            .post()
            .body(obj)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): BulkCoreServicesWebService {
            return BulkCoreServicesWebService(context, requestId)
        }
    }
}
