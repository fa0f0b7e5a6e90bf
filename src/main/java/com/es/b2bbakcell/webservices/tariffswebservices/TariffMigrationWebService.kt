package com.es.b2bbakcell.webservices.tariffswebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

/**
 * Submits a bulk order whose body is built entirely by the caller. This class adds only the msisdn
 * header, request id and endpoint.
 */
class TariffMigrationWebService
/**
 * Instantiates a new Tariff migrations webservice.
 *
 * @param context   the context
 * @param requestId the request id
 */
constructor(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * Execute.
     *
     * @param jsonBody  the json body
     * @param picMsisdn the msisdn
     * @param callbacks the callbacks
     */
    fun execute(jsonBody: JsonObject, picMsisdn: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", picMsisdn)
        // jsonBody is passed through unchanged, so its field names and shape must already match
        // what the insertorderbulk endpoint expects. Nothing here checks it.
        EaseRequest.asString(String::class.java!!)
                .headers(headers)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint("/ordermanagement/insertorderbulk")
                .method().post()
                .body(jsonBody)
                .build()
                .execute(context)
    }

    companion object {

        /**
         * New tariff migrations webservice.
         *
         * @param context   the context
         * @param requestId the request id
         * @return the tariff migrations webservice
         */
        fun newInstance(context: Context, requestId: Int): TariffMigrationWebService {
            return TariffMigrationWebService(context, requestId)
        }
    }
}
