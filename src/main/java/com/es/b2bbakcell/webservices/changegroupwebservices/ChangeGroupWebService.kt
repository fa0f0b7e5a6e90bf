/*
 * Posts a bulk order that targets another group for a set of subscriber numbers. execute copies
 * the account, customer, target group code and type, tariff permissions and a JSON array of
 * receiver numbers into one body, tagged with order key CG008, and sends it to the shared bulk
 * order endpoint. The caller's user name goes in the msisdn header, and the raw string reply is
 * handed to the callbacks.
 */
package com.es.b2bbakcell.webservices.changegroupwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ChangeGroupWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(customerId: String, picUserName: String,
                accountId : String, changeToGroupCode : String,recieverMsisdnJsonArray: JsonArray, permissions : String,
                changeToKey : String, callbacks: EaseCallbacks<String>) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", picUserName)
        // subscriberType and tariffType are sent as empty strings rather than left out.
        requestHeaders.put("subscriberType", "")
        requestHeaders.put("tariffType", "")
        val jsonData = JsonObject()
        jsonData.addProperty("accountId", accountId)
        jsonData.addProperty("groupIdTo", changeToGroupCode)
        jsonData.add("recieverMsisdn", recieverMsisdnJsonArray)
        // CG008 tells this order apart from the broadcast and limit orders on the same
        // insertorderbulk endpoint.
        jsonData.addProperty("orderKey", "CG008")
        jsonData.addProperty("tariffPermissions", permissions)
        jsonData.addProperty("groupTypeTo", changeToKey)
        jsonData.addProperty("customerId", customerId)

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

        fun newInstance(context: Context, requestId: Int): ChangeGroupWebService {
            return ChangeGroupWebService(context, requestId)
        }
    }
}
