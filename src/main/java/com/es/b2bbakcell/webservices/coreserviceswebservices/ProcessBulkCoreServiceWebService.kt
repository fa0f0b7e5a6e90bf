/*
 * Places one bulk order that applies a core service action to many lines at once. The caller's
 * msisdn goes in a header. The offering, action, receiver list and number go in a JSON body that
 * is POSTed to the bulk order endpoint, and the reply returns to the callbacks as a string.
 */
package com.es.b2bbakcell.webservices.coreserviceswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ProcessBulkCoreServiceWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(
        offeringId: String, actionType: String, selectedUsers: JsonArray, number: String,
        picMsisdn: String, callbacks: EaseCallbacks<String>
    ) {
        val headers = RequestHeaders.newInstance()
        headers.apply {
            put("msisdn", picMsisdn)
        }
        val obj = JsonObject().apply {
            addProperty("offeringId", offeringId)
            addProperty("actionType", actionType)
            // selectedUsers is added as a nested JSON array, not as a string, under the key
            // spelled exactly as the server reads it. Renaming the key would change the request.
            add("recieverMsisdn", selectedUsers)
            addProperty("number", number)
            // orderKey is a fixed constant, so every order sent through this class carries the
            // same value whatever the inputs are.
            addProperty("orderKey", "P002")
        }
        EaseRequest.asString(String::class.java)
            .headers(headers)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .endPoint("/ordermanagement/insertorderbulk")
            .method()
            .post()
            .body(obj)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ProcessBulkCoreServiceWebService {
            return ProcessBulkCoreServiceWebService(context, requestId)
        }
    }
}
