package com.es.b2bbakcell.webservices.storelocatorwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

/**
 * Wraps the store details call. The request id given here is attached to every call this instance
 * executes.
 */
class StoreLocatorWebService
/**
 * Instantiates a new Store locator webservice.
 *
 * @param context   the context
 * @param requestId the request id
 */
constructor(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * Execute.
     *
     * @param msisdn    the msisdn
     * @param callbacks the callbacks
     */
    fun execute(msisdn: String, callbacks: EaseCallbacks<String>) {

        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)

        // Sent as a POST with no body. The caller's number travels only in the msisdn header.
        EaseRequest.asString(String::class.java!!)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(headers)
                .endPoint("/generalservicesV2/getstoresdetails")
                .method().post()
                .build()
                .execute(context)
    }

    companion object {

        /**
         * New store locator webservice.
         *
         * @param context   the context
         * @param requestId the request id
         * @return the store locator webservice
         */
        fun newInstance(context: Context, requestId: Int): StoreLocatorWebService {
            return StoreLocatorWebService(context, requestId)
        }
    }


}
