/*
 * Sends a document check to /generalservicesV2/verify. The body holds the document type, number
 * and PIN, a voen value, and the user's sun. The msisdn header and the sun both come from the
 * UserDataManager login data and default to empty strings when absent. The request is always sent,
 * and the raw string response reaches the supplied callbacks.
 */
package com.es.b2bbakcell.webservices.simswap

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class SimSwapVerifyWebService : BaseService {
    constructor(context: Context, requestId: Int) : super(context, requestId) {}

    fun execute(
        selectedDocType: String,
        serialNumber: String,
        pin: String,
        veon: String,
        callbacks: EaseCallbacks<String>
    ) {
        // The msisdn is empty when login data is missing or hasValue rejects the stored number.
        val msisdn = if (UserDataManager.Singleton.instance.loginData != null && TextCheckerTool
                .hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)
        )
            UserDataManager.Singleton.instance.loginData?.msisdn!! else ""
        // The sun starts empty and is replaced only when login data exists and hasValue accepts
        // its sun field.
        var sun = ""
        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool
                    .hasValue(UserDataManager.Singleton.instance.loginData!!.sun)
            ) sun = UserDataManager.Singleton.instance.loginData!!.sun!!
        }
        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", msisdn)

        // request body
        val json_body = JsonObject()
        json_body.addProperty("documentType", selectedDocType)
        json_body.addProperty("documentNumber", serialNumber)
        json_body.addProperty("documentPin", pin)
        // The veon argument is sent under the key voen.
        json_body.addProperty("voen", veon)
        // The sun key is always present in the body, even when its value is an empty string.
        json_body.addProperty("sun", sun)
        // Only the msisdn header is set here; no subscriberType or tariffType headers are added.
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(requestHeaders)
            .requestId(requestId)
            .endPoint("/generalservicesV2/verify")
            .method()
            .post()
            .body(json_body)
            .build()
            .execute(context)
    }

    companion object {
        /**
         * Factory that is equivalent to the secondary constructor.
         */
        fun newInstance(context: Context, requestId: Int): SimSwapVerifyWebService {
            return SimSwapVerifyWebService(context, requestId)
        }
    }
}
