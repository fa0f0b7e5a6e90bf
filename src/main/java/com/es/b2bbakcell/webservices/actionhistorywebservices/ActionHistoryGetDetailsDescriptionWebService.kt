/*
 * Posts one order id to "/ordermanagement/orderdetails" and passes the String response to the
 * caller's callbacks, tagged with this service's requestId. Unlike the cancel and retry services,
 * the body holds only the order id, with no orderKey.
 */
package com.es.b2bbakcell.webservices.actionhistorywebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ActionHistoryGetDetailsDescriptionWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(picMsisdn: String, orderId: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        // The subscriber number travels in the "msisdn" header, not in the JSON body.
        headers.put("msisdn", picMsisdn)
        val `object` = JsonObject()
        `object`.addProperty("orderId", orderId)

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/ordermanagement/orderdetails")
                .method()
                .post()
                .body(`object`)
                .build()
                .execute(context)
    }

    companion object {
        /**
         * Builds a new instance on each call, so no state is shared between requests made through
         * separate instances.
         */
        fun newInstance(context: Context, requestId: Int): ActionHistoryGetDetailsDescriptionWebService {
            val actionHistoryGetDetailsDescriptionWebService = ActionHistoryGetDetailsDescriptionWebService(context, requestId)
            return actionHistoryGetDetailsDescriptionWebService
        }
    }
}
