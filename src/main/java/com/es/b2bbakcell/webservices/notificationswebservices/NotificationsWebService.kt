/*
 * Loads the notification list for a user by posting an empty-bodied request whose single header is
 * the msisdn. It hands the raw string response to the callbacks.
 */
package com.es.b2bbakcell.webservices.notificationswebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class NotificationsWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    override var logTag = "NotificationsWebService"
    override var servicePath = "notifications"


    fun execute(userName: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        // userName is sent under the msisdn header name.
        headers.put("msisdn", userName)
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(headers)
                .endPoint("/notificationsV2/getnotifications")
                .method()
                .post()
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): NotificationsWebService {
            return NotificationsWebService(context, requestId)
        }
    }
}
