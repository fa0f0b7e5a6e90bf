package com.es.b2bbakcell.webservices.logoutwebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class LogOutWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    var serviceKey = "logOutHelper"
    var tagName = "LogOutWebService"

    fun execute(
        msisdn: String,
        callbacks: EaseCallbacks<String>,
    ) {

        //        Now let's create all the required Header Parameters that we will send to the server(In this case It is msisdn that we need to send to server)
        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", msisdn)


        // No body is attached, so the msisdn header is the only data this request carries.
        val request = EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(requestHeaders)
            .requestId(getRequestId())
            .endPoint("/customerservicesV2/logout")
            .method()
            .post()
            .build()

        request.execute(getContext())
    }


    companion object {

        fun newInstance(context: Context, requestId: Int): LogOutWebService {
            return LogOutWebService(context, requestId)
        }
    }
}
