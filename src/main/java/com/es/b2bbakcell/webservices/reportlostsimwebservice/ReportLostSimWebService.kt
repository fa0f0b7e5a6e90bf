/*
 * Reports a lost SIM by POSTing a reason code to /generalservicesV2/reportlostsim, returning the
 * raw string response to the callbacks. Every header and body value comes from the caller's
 * arguments, and nothing is read from stored login data. Two different numbers travel in one
 * request: userName acts as the account number and msisdn as the individual line.
 */
package com.es.b2bbakcell.webservices.reportlostsimwebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ReportLostSimWebService : BaseService {
    constructor(context: Context, requestId: Int) : super(context, requestId) {}

    fun execute(
        userName: String,
        msisdn: String,
        subscriberType: String,
        tariffType: String,
        reasonCode: String,
        callbacks: EaseCallbacks<String>
    ) {
        val getListOfOperatorWebServiceHeaders = RequestHeaders.newInstance()
        getListOfOperatorWebServiceHeaders.put("tariffType", tariffType)
        getListOfOperatorWebServiceHeaders.put("subscriberType", subscriberType)
        // The msisdn header takes userName, not the msisdn argument.
        getListOfOperatorWebServiceHeaders.put("msisdn", userName)
        val json_body = JsonObject()
        // The body repeats userName as msisdn, while the msisdn argument goes into
        // individualMsisdn.
        json_body.addProperty("msisdn", userName)
        json_body.addProperty("reasonCode", reasonCode)
        json_body.addProperty("individualMsisdn", msisdn)
        EaseRequest.asString(String::class.java)
            .responseCallbacks(callbacks)
            .requestId(requestId)
            .headers(getListOfOperatorWebServiceHeaders)
            .endPoint("/generalservicesV2/reportlostsim")
            .method()
            .post()
            .body(json_body)
            .build()
            .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): ReportLostSimWebService {
            return ReportLostSimWebService(context, requestId)
        }
    }
}
