/*
 * Loads the home-page resume data for a user by posting the msisdn and password to
 * "/dashboardservices/gethomepageResume". isRunInBackGround chooses between two builds of the
 * request. Both builds send the same header, body, endpoint and cache settings, and both report
 * the String response to the callbacks under this service's requestId.
 */
package com.es.b2bbakcell.webservices.appresumewebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class AppResumeWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * userName is used as the msisdn: it goes both into the "msisdn" header and into the body.
     */
    fun execute(userName: String, password: String, isRunInBackGround: Boolean, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", userName)
        val `object` = JsonObject()
        `object`.addProperty("msisdn", userName)
        `object`.addProperty("password", password)

        // The two branches differ only in the runInBackground() call. Any change to the endpoint,
        // the body or the cache arguments has to be made in both branches.
        if (isRunInBackGround) {
            // The cache name is "app.resume" followed by the current language key, so each
            // language gets its own entry. Connectivity is checked once, when the request is
            // built. context!! throws if the inherited context is null.
            EaseRequest.asString(String::class.java)
                    .responseCallbacks(callbacks)
                    .requestId(requestId)
                    .headers(headers)
                    .runInBackground()
                    .endPoint("/dashboardservices/gethomepageResume")
                    .method()
                    .post()
                    .body(`object`)
                    .easeCache("app.resume" + BakcellAppClass.getCurrentLanguageKey(context!!), true, InternetConnectivityCheckerTool.isNetworkAvailable(context))
                    .build()
                    .execute(context)

        } else {
            EaseRequest.asString(String::class.java)
                    .responseCallbacks(callbacks)
                    .requestId(requestId)
                    .headers(headers)
                    .endPoint("/dashboardservices/gethomepageResume")
                    .method()
                    .post()
                    .body(`object`)
                    .easeCache("app.resume" + BakcellAppClass.getCurrentLanguageKey(context!!), true, InternetConnectivityCheckerTool.isNetworkAvailable(context))

                    .build()
                    .execute(context)
        }
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): AppResumeWebService {
            val appResumeWebService = AppResumeWebService(context, requestId)
            return appResumeWebService
        }
    }
}
