/*
 * Sends one POST to the customer data endpoint for each execute call and hands the raw string
 * response to the caller's callbacks. The subscriber number goes in the JSON body and userName
 * goes in the msisdn header. Instances are made through newInstance.
 */
package com.es.b2bbakcell.webservices.userinformationservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UserInformationWebService(context: Context, requestId: Int) : BaseService(context, requestId)
{
    fun execute(userNumber: String, userName: String, callbacks: EaseCallbacks<String>)
    {
        //region Headers
        val headers = RequestHeaders.newInstance()
        // The header's msisdn comes from userName, while the body's msisdn below comes from
        // userNumber, so the two arguments can carry different numbers.
        headers.put("msisdn", userName)
        //endregion Headers

        //region Body
        val requestBody = JsonObject()
        requestBody.addProperty("msisdn", userNumber)
        //endregion Body

        val builder = EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(headers)
                .endPoint("/customerdataservice/getcustomerdata")
                .method()
                .post()
                .body(requestBody)
                .build()

        builder.execute(context)
    }

    companion object
    {
        fun newInstance(context: Context, requestId: Int): UserInformationWebService
        {
            return UserInformationWebService(context, requestId)
        }
    }
}
