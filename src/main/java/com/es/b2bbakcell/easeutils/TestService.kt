/*
 * Sends the app version to the "random" endpoint through an Ease string request. The reply is
 * passed to the caller's callbacks under the given requestId.
 */
package com.es.b2bbakcell.easeutils

import android.content.Context
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.google.gson.JsonObject

class TestService(context: Context, requestId: Int) : BaseService(context, requestId) {

    fun execute(AppVersion: String, callbacks: EaseCallbacks<String?>) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("appversion", AppVersion)
        // This request sets its own 15,000 ms socket timeout and sends the version as a JSON body
        // on a GET.
        EaseRequest
                .asString(String::class.java)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint(EndPoints.TestEndPoint.TEST_ENDPOINT)
                .method().get()
                .socketTimeOut(15000)
                .body(jsonObject)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): TestService {
            return TestService(context, requestId)
        }
    }
}
