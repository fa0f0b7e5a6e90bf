/*
 * Posts one request to the changelimitminmax endpoint. execute puts the company standard value,
 * group type, offering id and user number into a JSON body, with the caller's user name as the
 * msisdn header. Unlike the bulk order services, this body has no order key and no receiver array.
 * The reply is delivered to the callbacks as a raw string.
 */
package com.es.b2bbakcell.webservices.changelimitwebservices

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class ChangeLimitMinMaxValuesWebService(context: Context, requestId: Int) : BaseService(context, requestId) {
    fun execute(picUserName: String, groupType: String,
                offeringId : String, companyStandardValue : String, msisdnuser : String, callbacks: EaseCallbacks<String>) {

        val requestHeaders = RequestHeaders.newInstance()
        requestHeaders.put("msisdn", picUserName)
        // Empty subscriberType and tariffType headers are sent, as in the other order services.
        requestHeaders.put("subscriberType", "")
        requestHeaders.put("tariffType", "")
        val jsonData = JsonObject()

        jsonData.addProperty("companyStandardValue", companyStandardValue)
        jsonData.addProperty("groupType", groupType)
        jsonData.addProperty("offeringId", offeringId)
        jsonData.addProperty("msisdnuser", msisdnuser)

        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(requestHeaders)
                .requestId(requestId)
                .endPoint("/ordermanagement/changelimitminmax")
                .method().post()
                .body(jsonData)
                .build()
                .execute(context)
    }

    companion object {

        fun newInstance(context: Context, requestId: Int): ChangeLimitMinMaxValuesWebService {
            return ChangeLimitMinMaxValuesWebService(context, requestId)
        }
    }
}
