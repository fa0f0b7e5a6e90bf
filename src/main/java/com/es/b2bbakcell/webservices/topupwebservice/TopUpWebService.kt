package com.es.b2bbakcell.webservices.topupwebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class TopUpWebService
/**
 * Instantiates a new Top up webservice.
 *
 * @param context   the context
 * @param requestId the request id
 */
constructor(context: Context, requestId: Int) : BaseService(context, requestId) {
    override var logTag: String = "topUp"
    var logClassName: String = "TopUpWebService"

    /**
     * Execute.
     *
     * @param topUpNumber       the number to top up
     * @param scratchCardNumber the scratch card number
     * @param msisdn            the msisdn
     * @param subscriberType    the subscriber type
     * @param callbacks         the callbacks
     */
    fun execute(topUpNumber: String, scratchCardNumber: String, msisdn: String,
                subscriberType: String, callbacks: EaseCallbacks<String>) {

        // The msisdn header identifies the caller, while topUpNumber in the body is the number to
        // top up. The two can differ when another line is topped up.
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)


        val requestBody = JsonObject()
        // The scratch card number is sent as cardPinNumber. These body field names must match the
        // requesttopup endpoint exactly.
        requestBody.addProperty("cardPinNumber", scratchCardNumber)
        requestBody.addProperty("subscriberType", subscriberType)
        requestBody.addProperty("topupnum", topUpNumber)


        EaseRequest.asString(String::class.java!!)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/financialservicesV2/requesttopup")
                .method().post()
                .body(requestBody)
                .build()
                .execute(context)
    }

    companion object {

        /**
         * New top up webservice.
         *
         * @param context   the context
         * @param requestId the request id
         * @return the top up webservice
         */
        fun newInstance(context: Context, requestId: Int): TopUpWebService {
            return TopUpWebService(context, requestId)
        }
    }
}
