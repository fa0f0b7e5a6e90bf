/*
 * Asks the backend to resend a PIN for the forgot-password flow. execute posts the user name, with
 * cause set to forgotpassword, to the historyresendpin endpoint and passes the raw string reply to
 * the callbacks. No request headers are set, so no msisdn header goes with this call, unlike the
 * order and password-change services.
 */
package com.es.b2bbakcell.webservices.changepasswordwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.google.gson.JsonObject

class ForgotPasswordResendPINWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    private var className = "ForgotPasswordResendPINWebService"
    private var operationName = "forgotPasswordPINConfirm"
    fun execute(userName: String, callbacks: EaseCallbacks<String>) {
        val jsonData = JsonObject()
        jsonData.addProperty("userName", userName)
        // The cause value is fixed here; callers cannot choose another.
        jsonData.addProperty("cause", "forgotpassword")
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint("/historyV2/historyresendpin")
                .method().post()
                .body(jsonData)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ForgotPasswordResendPINWebService {
            return ForgotPasswordResendPINWebService(context, requestId)
        }
    }
}
