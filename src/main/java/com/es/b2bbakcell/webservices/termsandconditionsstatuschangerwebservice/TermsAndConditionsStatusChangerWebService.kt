package com.es.b2bbakcell.webservices.termsandconditionsstatuschangerwebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class TermsAndConditionsStatusChangerWebService
/**
 * Instantiates a new Terms and conditions status changer webservice.
 *
 * @param context   the context
 * @param requestId the request id
 */
constructor(context: Context, requestId: Int) : BaseService(context, requestId) {
    override var logTag: String = "appResume"
    var logClassName: String = "TermsAndConditionsStatusChangerWebService"

    /**
     * Execute.
     *
     * @param userName  the username
     * @param callbacks the callbacks
     */
    fun execute(userName: String, callbacks: EaseCallbacks<String>) {

        // The same userName fills both the msisdn header and the userName body field, so the two
        // always match.
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", userName)

        val requestBody = JsonObject()
        requestBody.addProperty("userName", userName)

        // Acceptance is posted once per call. The outcome arrives only through callbacks, under
        // this instance's requestId.
        EaseRequest.asString(String::class.java!!)
                .body(requestBody)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .headers(headers)
                    .endPoint("/generalservicesV2/acceptTnC")
                    .method()
                        .post()
                .build()
                .execute(context)

    }

    companion object {

        /**
         * New terms and conditions status changer webservice.
         *
         * @param context   the context
         * @param requestId the request id
         * @return the terms and conditions status changer webservice
         */
        fun newInstance(context: Context, requestId: Int): TermsAndConditionsStatusChangerWebService {
            return TermsAndConditionsStatusChangerWebService(context, requestId)
        }
    }
}
