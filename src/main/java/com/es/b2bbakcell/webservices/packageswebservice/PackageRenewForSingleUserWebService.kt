/*
 * Sends a change request for one supplementary offering on a single selected user. The logged-in
 * msisdn goes in the header, and the target user, action, offer name and offering id go into a
 * JSON body. The server's string reply is delivered to the callbacks.
 */
package com.es.b2bbakcell.webservices.packageswebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders
import com.google.gson.JsonObject

class PackageRenewForSingleUserWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    /**
     * userName is the requesting account and is sent as the msisdn header. selectedUser is the
     * number the change applies to and is sent as individualMsisdn.
     */
    fun execute(userName: String, selectedUser: String, actionType: String, offerName: String, offeringId: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", userName)
        val obj = JsonObject()
        obj.addProperty("individualMsisdn", selectedUser)
        // actionType is forwarded unchanged, so its allowed values are whatever the server
        // accepts.
        obj.addProperty("actionType", actionType)
        obj.addProperty("offerName", offerName)
        obj.addProperty("offeringId", offeringId)
        EaseRequest.asString(String::class.java)
                .headers(headers)
                .responseCallbacks(callbacks)
                .requestId(requestId)
                .endPoint("/supplementaryofferingsV2/changesupplementaryoffering")
                .method()
                .post()
                .body(obj)
                .build()
                .execute(context)
    }

    companion object {
        fun newInstance(context: Context, requestId: Int): PackageRenewForSingleUserWebService {
            return PackageRenewForSingleUserWebService(context, requestId)
        }
    }
}
