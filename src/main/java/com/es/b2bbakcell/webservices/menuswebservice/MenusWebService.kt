/*
 * Fetches the app menu for a subscriber. It posts the msisdn as a header to the menu endpoint and
 * hands the raw string response to the caller's callbacks. Responses are cached under a key that
 * varies with the current app language.
 */
package com.es.b2bbakcell.webservices.menuswebservice

import android.content.Context
import com.es.b2bbakcell.easeutils.BaseService
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.tools.InternetConnectivityCheckerTool
import com.es.ease.EaseCallbacks
import com.es.ease.EaseRequest
import com.es.ease.RequestHeaders

class MenusWebService(context: Context, requestId: Int) : BaseService(context, requestId) {

    override var logTag = "MenusWebService"
    override var servicePath = "menus"

    fun execute(msisdn: String, callbacks: EaseCallbacks<String>) {
        val headers = RequestHeaders.newInstance()
        headers.put("msisdn", msisdn)
        // The context!! throws if the inherited context is null. The language key is appended to
        // the cache key, so each language keeps its own cached menu. The third easeCache argument
        // is the network availability checked at call time.
        EaseRequest.asString(String::class.java)
                .responseCallbacks(callbacks)
                .headers(headers)
                .requestId(requestId)
                .endPoint("/menuV2/getappmenu")
                .method().post()
                .easeCache("menu.vertical.horizontal" + BakcellAppClass.getCurrentLanguageKey(context!!), true, InternetConnectivityCheckerTool.isNetworkAvailable(context))
                .build().execute(context)
    }

    companion object {
        /**
         * Factory that just calls the constructor, so it adds nothing beyond direct construction.
         */
        fun newInstance(context: Context, requestId: Int): MenusWebService {
            return MenusWebService(context, requestId)
        }
    }
}
