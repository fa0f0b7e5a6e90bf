/*
 * Asks the server for contact-us details with a single POST. The caller's msisdn is the only
 * input, and the reply comes back to the callbacks as a plain string under this instance's
 * requestId.
 */
package com.es.b2bbakcell.webservices.contactuswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class ContactUsWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(
        picMsisdn: String,
        callbacks: EaseCallbacks<String>
    ) {
        // No JSON body is built, so this header is the only caller-supplied value in the request.
        val headers = RequestHeaders.newInstance()
        headers.apply {
            put("msisdn", picMsisdn)
        }
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(headers)
            .requestId(requestId)
            .endPoint("/generalservicesV2/getcontactusdetails")
            .method()
            .post()
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ContactUsWebService {
            return ContactUsWebService(context, requestId)
        }
    }
}
