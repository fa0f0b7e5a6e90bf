/*
 * Submits a bulk limit-change order. execute gathers the account, the maximum, lower and company
 * total limits, an amount, a company value, a balance figure and a JSON array of receiver numbers
 * into one body with order key CPR007, then posts it to the shared bulk order endpoint. Every
 * figure travels as the string passed in, with no parsing or range check here, so any check of
 * limits against one another must happen before the call. The raw reply string goes to the
 * callbacks.
 */
package com.es.b2bbakcell.webservices.changelimitwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ChangeLimitWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(accountId: String, picUserName: String,
                maximumLimit : String, companyTotalLimit : String,lowerLimit : String,
                amount : String, recieverMsisdns : JsonArray, companyValue:String,
                balanceCreditHighValue:String,callbacks: EaseCallbacks<String>) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", picUserName)
        requestHeaders.put("subscriberType", "")
        requestHeaders.put("tariffType", "")
        val jsonData = JsonObject()
        jsonData.addProperty("accountId", accountId)
        // JSON keys differ from the parameter names: maximumLimit is sent as maxLimit, and
        // companyTotalLimit as totalLimit.
        jsonData.addProperty("maxLimit", maximumLimit)
        jsonData.addProperty("orderKey", "CPR007")
        jsonData.addProperty("totalLimit", companyTotalLimit)
        jsonData.addProperty("lowerLimit", lowerLimit)
        jsonData.addProperty("amount", amount)
        jsonData.add("recieverMsisdn", recieverMsisdns)

        jsonData.addProperty("companyValue", companyValue)
        // balanceCreditHighValue is sent under the key balance.
        jsonData.addProperty("balance", balanceCreditHighValue)

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(requestHeaders)
                .requestId(requestId)
                .endPoint("/ordermanagement/insertorderbulk")
                .method().post()
                .body(jsonData)
                .build()
                .execute(context)
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): ChangeLimitWebService {
            return ChangeLimitWebService(context, requestId)
        }
    }
}
