/*
 * Asks /generalservicesV2/getfaqs for FAQ data with a POST request that identifies the subscriber
 * through headers rather than a body, and hands the String response to the caller's callbacks. An
 * instance comes from newInstance with the context and requestId that execute then reuses.
 */
package com.es.b2bbakcell.webservices.faqwebservice

import android.content.Context

import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class FAQWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    private var faqResource = "faqs"
    private var serviceTag = "FAQWebService"

    /**
     * customerType is sent under the header name subscriberType and msisdn under msisdn; no body
     * is set.
     */
    fun execute(msisdn:String,customerType:String,callbacks: EaseCallbacks<String>) {


        val headers=RequestHeaders.newInstance()
        headers.put("subscriberType",customerType)
        headers.put("msisdn",msisdn)

        EaseRequest.asString(String::class.java)
        .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint("/generalservicesV2/getfaqs")
                .method()
                .post()
                .headers(headers)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): FAQWebService {
            return FAQWebService(context, requestId)
        }
    }
}
