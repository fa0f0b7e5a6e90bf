/*
 * Sends a bulk broadcast-message order to the backend. execute packs the message text as given,
 * the sender name, the language and a JSON array of recipient numbers into one JSON body, and tags
 * it with order key S001. It posts that body to the bulk order endpoint, with the caller's number
 * in the msisdn header. The reply comes back as a raw string through the given callbacks, and
 * newInstance only wraps the constructor.
 */
package com.es.b2bbakcell.webservices.broadcastmessagewebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class BroadCastMessageWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(encryptedMessage: String, selectedUsersString: JsonArray, msisdn : String, messageLanguage : String, senderName : String,callbacks: EaseCallbacks<String>) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", msisdn)
        val jsonData = JsonObject()
        jsonData.addProperty("textmsg", encryptedMessage)
        jsonData.addProperty("senderName", senderName)
        jsonData.addProperty("msgLang", messageLanguage)
        // The recipients are added as a nested JSON array, not a string; the key spelling
        // recieverMsisdn matches the other bulk-order services here.
        jsonData.add("recieverMsisdn", selectedUsersString)
        // S001 marks this body as a broadcast on the insertorderbulk endpoint, which group changes
        // (CG008) and limit changes (CPR007) also post to.
        jsonData.addProperty("orderKey", "S001")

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
        fun newInstance(context: Context, requestId: Int): BroadCastMessageWebService {
            return BroadCastMessageWebService(context, requestId)
        }
    }
}
