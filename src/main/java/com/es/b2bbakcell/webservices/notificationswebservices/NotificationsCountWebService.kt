/*
 * Asks the server for the notifications count of a user, either as a background request or as a
 * normal one. Both paths post to the same endpoint with the same msisdn header and no body, and
 * pass the raw string reply to the callbacks.
 */
package com.es.b2bbakcell.webservices.notificationswebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class NotificationsCountWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    override var logTag = "NotificationsCountWebService"
    override var servicePath = "appResume"

    fun execute(userName: String, isRunInBackground: Boolean, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        // The userName argument is what the server receives as the msisdn header.
        headers.put("msisdn", userName)
        // The two branches build the same request. The only difference is the extra
        // runInBackground() call when isRunInBackground is true. A change to the endpoint or
        // headers therefore has to be made in both branches.
        if (isRunInBackground) {
            EaseRequest.asString(String::class.java)
                    .responseCallbacks(callbacks)
                    .headers(headers)
                    .requestId(requestId)
                    .endPoint("/notificationsV2/getnotificationscount")
                    .method()
                    .post()
                    .runInBackground()
                    .build().execute(context)
        } else {
            EaseRequest.asString(String::class.java)
                    .responseCallbacks(callbacks)
                    .requestId(requestId)
                    .headers(headers)
                    .endPoint("/notificationsV2/getnotificationscount")
                    .method()
                    .post()
                    .build()
                    .execute(context)
        }
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): NotificationsCountWebService {
            return NotificationsCountWebService(context, requestId)
        }
    }
}
