/*
 * Asks the server to retry a failed order by posting its id to "/ordermanagement/retryfailed". The
 * String reply goes to the given callbacks under this service's requestId. Call newInstance, then
 * call execute once for each retry.
 */
package com.es.b2bbakcell.webservices.actionhistorywebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ActionHistoryRetryWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(picMsisdn: String, orderId: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", picMsisdn)
        val `object` = JsonObject()
        `object`.addProperty("orderId", orderId)
        // Every retry sends this fixed orderKey. It differs from the key the cancel service sends,
        // so the two must stay matched to their own endpoints when this code is copied.
        `object`.addProperty("orderKey", "R004")

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/ordermanagement/retryfailed")
                .method()
                .post()
                .body(`object`)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ActionHistoryRetryWebService {
            val actionHistoryRetryWebService = ActionHistoryRetryWebService(context, requestId)
            return actionHistoryRetryWebService
        }
    }
}
