/*
 * Calls the /rateV2/rateus endpoint with a POST that carries only an msisdn header and no body.
 * The raw string response goes to the given callbacks. Unlike the services that read login data,
 * this one relies on the caller to supply the msisdn.
 */
package com.es.b2bbakcell.webservices.rateuswebservices

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class APIBeforeRateUsRedirectionWebService : BaseService {
    constructor(context: Context, requestId: Int) : super(context, requestId) {}

    fun execute(
        msisdn: String,
        callbacks: EaseCallbacks<String>
    ) {
        val getListOfOperatorWebServiceHeaders = RequestHeaders.newInstance()
        // The msisdn is put in the header exactly as passed, with no empty-value check or
        // fallback.
        getListOfOperatorWebServiceHeaders.put("msisdn", msisdn)
        // No body is set, so the POST carries headers only.
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .headers(getListOfOperatorWebServiceHeaders)
            .requestId(requestId)
            .endPoint("/rateV2/rateus")
            .method()
            .post()
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(
            context: Context,
            requestId: Int
        ): APIBeforeRateUsRedirectionWebService {
            return APIBeforeRateUsRedirectionWebService(context, requestId)
        }
    }
}
