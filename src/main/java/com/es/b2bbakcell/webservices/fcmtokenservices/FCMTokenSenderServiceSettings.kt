/*
 * Posts a push-notification token with its ringing status, enable flag and cause to
 * /notifications/addfcm, using the same headers, body fields and endpoint as
 * FCMTokenSenderService. The msisdn is sent as a header and the rest as JSON body properties, and
 * the response arrives as a String in the caller's callbacks under this instance's requestId.
 * Depending on isBackground, the request is or is not marked with runInBackground before it is
 * sent.
 */
package com.es.b2bbakcell.webservices.fcmtokenservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class FCMTokenSenderServiceSettings(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * Requests run with this context argument, not the constructor's context.
     */
    fun execute(context: Context, fcmToken:String, ringingStatus:String, isEnable:String, cause:String, msisdn:String, isBackground:Boolean, callbacks: EaseCallbacks<String>) {

        val headers=RequestHeaders.newInstance()
        headers.put("msisdn",msisdn)
        headers.put("subscriberType","")
        headers.put("tariffType","")

        val body= JsonObject()
        body.addProperty("cause",cause)
        body.addProperty("ringingStatus",ringingStatus)
        body.addProperty("isEnable",isEnable)
        body.addProperty("fcmKey",fcmToken)

        // The two chains differ only in runInBackground, so keep them otherwise in step.
        if(isBackground)
        {
            EaseRequest.asString(String::class.java)
                    .responseCallbacks(callbacks)
                    .headers(headers)
                    .requestId(requestId)
                    .endPoint("/notifications/addfcm")
                    .runInBackground()
                    .method()
                    .post()
                    .body(body)
                    .build()
                    .execute(context)
        }
        else
        {
            EaseRequest.asString(String::class.java)
                    .responseCallbacks(callbacks)
                    .headers(headers)
                    .requestId(requestId)
                    .endPoint("/notifications/addfcm")
                    .method()
                    .post()
                    .body(body)
                    .build()
                    .execute(context)
        }
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): FCMTokenSenderServiceSettings {
            return FCMTokenSenderServiceSettings(context, requestId)
        }
    }
}
