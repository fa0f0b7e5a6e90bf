/*
 * Checks a forgot-password PIN with the server. execute puts the user name and entered PIN into a
 * JSON body and POSTs it to the verify-pin endpoint. The reply is handed back as a plain string
 * through the caller's callbacks, tagged with the requestId given to the constructor.
 */
package com.es.b2bbakcell.webservices.changepasswordwebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.google.gson.JsonObject

class VerifyForgotPasswordPINWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(
        pin: String,
        userName: String,
        callbacks: EaseCallbacks<String>
    ) {
        // The requestPlatform value is the same on every call, so this class serves only the
        // forgot-password flow. Unlike the other services here, it sets no msisdn header.
        val obj = JsonObject().apply {
            addProperty("userName", userName)
            addProperty("otp", pin)
            addProperty("requestPlatform", "forgotpassword")
        }
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .endPoint("/historyV2/verifypin")
            .method()
            .post()
            .body(obj)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): VerifyForgotPasswordPINWebService {
            return VerifyForgotPasswordPINWebService(context, requestId)
        }
    }
}
