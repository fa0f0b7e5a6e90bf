/*
 * Posts a body holding only the user name to the sendpin endpoint and passes the raw string reply
 * to the callbacks. No headers, encryption or cause field are added. This is unlike
 * ForgotPasswordResendPINWebService, which adds a cause, and UpdateForgottenPasswordWebService,
 * which encrypts fields.
 */
package com.es.b2bbakcell.webservices.changepasswordwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.google.gson.JsonObject

class ForgotPasswordVerifyMsisdnWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    private var className = "ForgotPasswordVerifyMsisdnWebService"
    private var operationName = "verifyForgotPasswordUsername"
    fun execute(userName: String, callbacks: EaseCallbacks<String>) {
        val jsonData = JsonObject()
        // The user name appears only in the body; no header carries it for this call.
        jsonData.addProperty("userName", userName)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint("/historyV2/sendpin")
                .method().post()
                .body(jsonData)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ForgotPasswordVerifyMsisdnWebService {
            return ForgotPasswordVerifyMsisdnWebService(context, requestId)
        }
    }
}
