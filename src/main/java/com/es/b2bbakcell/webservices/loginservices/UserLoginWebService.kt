/*
 * Sends login credentials as a JSON body of msisdn and password to the home page endpoint. The
 * string reply goes to the given callbacks under the constructor's request id.
 */
package com.es.b2bbakcell.webservices.loginservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.google.gson.JsonObject

class UserLoginWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    var serviceKey = "loginwebservice"
    var tagName = "UserLoginWebService"

    fun execute(
        userName: String,
        password: String,
        callbacks: EaseCallbacks<String>,
    ) {
        // userName is sent under the key msisdn. Unlike the invoice calls, no headers are
        // attached, so the msisdn appears only in the body.
        val jsonObject = JsonObject()
        jsonObject.addProperty("msisdn", userName)
        jsonObject.addProperty("password", password)

        val request = EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(getRequestId())
            .endPoint("/dashboardservices/gethomepage")
            .method()
            .post()
            .body(jsonObject)
            .build()

        request.execute(getContext())
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): UserLoginWebService {
            return UserLoginWebService(context, requestId)
        }
    }
}
