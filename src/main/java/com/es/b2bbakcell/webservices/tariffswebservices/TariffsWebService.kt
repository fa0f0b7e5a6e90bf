package com.es.b2bbakcell.webservices.tariffswebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class TariffsWebService
/**
 * Instantiates a new Tariffs.
 *
 * @param context   the context
 * @param requestId the request id
 */
constructor(context: Context, requestId: Int) : BaseService(context, requestId) {
    override var logTag: String = "tariffs"
    var logClassName: String = "TariffsWebService"

    /**
     * Execute.
     *
     * @param msisdn     the msisdn
     * @param offeringId comma-separated offering ids
     * @param callbacks  the callbacks
     */
    fun execute(msisdn: String, tariffType: String, subscriberType: String, offeringId: String, callbacks: EaseCallbacks<String>) {

        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)

        val requestBody = JsonObject()
        val offeringIdarr = JsonArray()
        // Splits on commas only, with no trimming. "a,b" gives ["a","b"], "a, b" gives ["a"," b"],
        // and a trailing comma adds an empty element. Each piece becomes one string in the
        // offeringId array.
        val offerIDFields = offeringId.split(",")

        for(offeringIds in offerIDFields){
            offeringIdarr.add(offeringIds)
        }
        requestBody.add("offeringId",offeringIdarr)

        // Logs the built body, including every offering id, before the request is sent. logTag and
        // logClassName above label this entry.
        BakcellLogger.logE(logTag, "json:::" + requestBody, logClassName, "execute")


        EaseRequest.asString(String::class.java!!)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/tariffservicesV2/gettariffdetails")
                .method().post()
                .body(requestBody)
                .build()
                .execute(context)
    }

    companion object {

        /**
         * New instance tariffs.
         *
         * @param context   the context
         * @param requestId the request id
         * @return the tariffs
         */
        fun newInstance(context: Context, requestId: Int): TariffsWebService {
            return TariffsWebService(context, requestId)
        }
    }

}
