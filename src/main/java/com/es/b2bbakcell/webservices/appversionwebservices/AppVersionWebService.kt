/*
 * Posts the installed app version to "/generalservicesV2/verifyappversion" and passes the String
 * reply to the callbacks under this service's requestId. The request is always built with
 * runInBackground(), and no branch here leaves that call out.
 */
package com.es.b2bbakcell.webservices.appversionwebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class AppVersionWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(currentAppVersion: String, msisdn: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)
        headers.put("subscriberType", "")
        headers.put("tariffType", "")
        val `object` = JsonObject()
        // The version string is sent exactly as the caller gives it, under the all-lower-case key
        // "appversion".
        `object`.addProperty("appversion", currentAppVersion)

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/generalservicesV2/verifyappversion")
                .method()
                .post()
                .body(`object`)
                .runInBackground()
                .build()
                .execute(context)

    }

    companion object {
        /**
         * Each call returns a new instance. The context and requestId are fixed at construction
         * and used by execute.
         */
        fun newInstance(context: Context, requestId: Int): AppVersionWebService {
            val appVersionWebService = AppVersionWebService(context, requestId)
            return appVersionWebService
        }
    }
}
