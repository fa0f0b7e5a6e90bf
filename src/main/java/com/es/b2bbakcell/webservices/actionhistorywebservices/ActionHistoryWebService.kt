/*
 * Fetches the action history for one subscriber by posting a date range and an order type to
 * "/actionhistory/getactionhistory". execute puts the msisdn in a header and the other values in a
 * JSON body, then fires the request. Results come back as a String through the callbacks, matched
 * by requestId.
 */
package com.es.b2bbakcell.webservices.actionhistorywebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ActionHistoryWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    var featureName = "actionHistory"
    var serviceName = "ActionHistoryWebService"

    /**
     * startDate, endDate and orderType are copied into the body exactly as given, with no parsing
     * or checks here. Their format must therefore already match what the server expects.
     */
    fun execute(startDate: String, endDate: String, msisdn: String, orderType: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)
        val `object` = JsonObject()
        `object`.addProperty("startDate", startDate)
        `object`.addProperty("endDate", endDate)
        `object`.addProperty("orderType", orderType)

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/actionhistory/getactionhistory")
                .method()
                .post()
                .body(`object`)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ActionHistoryWebService {
            val actionHistoryWebService = ActionHistoryWebService(context, requestId)
            return actionHistoryWebService
        }
    }
}
