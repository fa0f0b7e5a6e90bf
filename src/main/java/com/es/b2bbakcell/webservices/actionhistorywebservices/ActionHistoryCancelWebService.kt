/*
 * Sends a cancel request for one order to "/ordermanagement/cancel" through the EaseRequest
 * builder. A caller gets an instance from newInstance, then calls execute with the subscriber
 * number, the order id and callbacks. The response comes back as a String through those callbacks,
 * tagged with this service's requestId.
 */
package com.es.b2bbakcell.webservices.actionhistorywebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ActionHistoryCancelWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(picMsisdn: String, orderId: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", picMsisdn)
        val `object` = JsonObject()
        `object`.addProperty("orderId", orderId)
        // Every cancel body carries this fixed orderKey next to the order id. The retry service
        // sends a different fixed key to a different endpoint.
        `object`.addProperty("orderKey", "U005")

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/ordermanagement/cancel")
                .method()
                .post()
                .body(`object`)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ActionHistoryCancelWebService {
            val actionHistoryCancelWebService = ActionHistoryCancelWebService(context, requestId)
            return actionHistoryCancelWebService
        }
    }
}
