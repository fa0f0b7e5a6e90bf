/*
 * Posts a customer ID to the user group data endpoint and passes the string response to the
 * caller's callbacks. The msisdn header is filled from userName.
 */
package com.es.b2bbakcell.webservices.userswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class UsersDataWebService(context: Context, requestId: Int) : BaseService(context, requestId)
{
    fun execute(userName: String, customerId: String, callbacks: EaseCallbacks<String>)
    {
        //region Headers
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", userName)
        //endregion Headers

        //region Body
        val requestBody = JsonObject()
        // The JSON key is spelled customerID with capital ID. Changing the casing changes the
        // field the endpoint receives.
        requestBody.addProperty("customerID", customerId)
        //endregion Body

        val builder = EaseRequest.asString(String::class.java)
                .body(requestBody)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/dashboardservices/getusergroupdata")
                .method()
                .post()
                .build()

        // context and requestId are the values given to the constructor and passed on to
        // BaseService, so every request from one instance carries the same id.
        builder.execute(context)
    }

    companion object
    {
        fun newInstance(context: Context, requestId: Int): UsersDataWebService
        {
            return UsersDataWebService(context, requestId)
        }
    }
}
