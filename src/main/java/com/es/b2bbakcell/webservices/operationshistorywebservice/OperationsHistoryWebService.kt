/*
 * Requests the operations history of one subscriber over a date range. Tariff, subscriber type and
 * the caller's identity go into headers. The account, customer, dates and target number go into a
 * JSON body, and the raw string reply goes to the callbacks.
 */
package com.es.b2bbakcell.webservices.operationshistorywebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class OperationsHistoryWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * There are two msisdn-like inputs. userName becomes the msisdn header, and msisdn becomes
     * individualMsisdn in the body. Swapping them would query the wrong number.
     */
    fun execute(userName: String, startDate: String, endDate: String, accountId: String, customerId: String, tariffType: String, subscriberType: String, msisdn: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("tariffType", tariffType)
        headers.put("subscriberType", subscriberType)
        headers.put("msisdn", userName)
        // The dates are passed through as strings with no parsing here, so their format must
        // already match what the server expects.
        val obj = JsonObject()
        obj.addProperty("accountId", accountId)
        obj.addProperty("startDate", startDate)
        obj.addProperty("customerId", customerId)
        obj.addProperty("endDate", endDate)
        obj.addProperty("individualMsisdn", msisdn)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(headers)
                .endPoint("/historyV2/getoperationshistory")
                .method()
                .post()
                .body(obj)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): OperationsHistoryWebService {
            return OperationsHistoryWebService(context, requestId)
        }
    }
}
