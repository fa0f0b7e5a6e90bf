/*
 * Submits a bulk order using a request body the caller has already built. The picMsisdn is the
 * single header, and the raw string reply is returned through the callbacks.
 */
package com.es.b2bbakcell.webservices.packageswebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class PackageRenewWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * The body is sent exactly as given. Everything the bulk order needs must already be in it,
     * because this method adds no fields.
     */
    fun execute(body: JsonObject, picMsisdn: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", picMsisdn)
        EaseRequest.asString(String::class.java)
                .headers(headers)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint("/ordermanagement/insertorderbulk")
                .method().post()
                .body(body)
                .build().execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): PackageRenewWebService {
            return PackageRenewWebService(context, requestId)
        }
    }
}
