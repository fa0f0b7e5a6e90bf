/*
 * Posts a bulk order to /ordermanagement/insertorderbulk. The body holds an order key, ICCID,
 * transaction id, customer id, contact number and a JSON array of receiver numbers. The msisdn
 * header is taken from the logged-in user when available and is otherwise empty. The request is
 * sent either way, and the raw string response goes to the supplied callbacks.
 */
package com.es.b2bbakcell.webservices.simswap

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class DocumentValidateWebService( context: Context,  requestId: Int) :
    BaseService(context, requestId)
{
    fun execute(
        orderKey: String,
        iccd: String,
        transactionIdfromStep1: String,
        customerId: String,
        picMsisdn: String,
        receiverMsisdnJsonArray: JsonArray,
        callbacks: EaseCallbacks<String>
    ) {
        // Falls back to an empty msisdn when there is no login data or hasValue rejects the stored
        // number. Unlike the profile uploader, this service still sends the request in that case.
        val msisdn = if (UserDataManager.Singleton.instance.loginData != null && TextCheckerTool
                .hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)
        )
            UserDataManager.Singleton.instance.loginData!!.msisdn!!
        else
            ""
        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", msisdn)
        val json_body = JsonObject()
        json_body.addProperty("orderKey", orderKey)
        // The iccd argument is sent under the key iccid.
        json_body.addProperty("iccid", iccd)
        json_body.addProperty("transactionId", transactionIdfromStep1)
        json_body.addProperty("customerId", customerId)
        json_body.addProperty("contactNumber", picMsisdn)
        // The array is nested as a real JSON array, so two receiver strings serialise as a
        // two-element list under recieverMsisdn, not as one joined string.
        json_body.add("recieverMsisdn", receiverMsisdnJsonArray)

        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(requestHeaders)
            .requestId(requestId)
            .endPoint("/ordermanagement/insertorderbulk")
            .method()
            .post()
            .body(json_body)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance( context: Context,  requestId: Int): DocumentValidateWebService {
            return DocumentValidateWebService(context, requestId)
        }
    }
}
