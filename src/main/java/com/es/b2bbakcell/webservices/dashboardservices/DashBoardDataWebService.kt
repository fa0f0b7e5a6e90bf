/*
 * Sends a POST request to /dashboardservices/gethomepageResume with an empty JSON body and fresh
 * headers, and passes the String response to the caller's callbacks under this service's
 * requestId. Callers create an instance through newInstance and then call execute.
 */
package com.es.b2bbakcell.webservices.dashboardservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class DashBoardDataWebService(context: Context, requestId: Int) : BaseService(context, requestId)
{
    /**
     * The body has no properties, so the request is told apart only by its endpoint, headers and
     * requestId.
     */
    fun execute(callbacks: EaseCallbacks<String>)
    {
        val headers=RequestHeaders.newInstance()
        val body= JsonObject()
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/dashboardservices/gethomepageResume")
                .method()
                .post()
                .body(body)
                .build()
                .execute(context)

    }
    companion object {

        fun newInstance(context: Context, requestId: Int): DashBoardDataWebService {
            return DashBoardDataWebService(context, requestId)
        }
    }
}
