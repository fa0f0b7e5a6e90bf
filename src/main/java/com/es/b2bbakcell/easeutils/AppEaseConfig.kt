/*
 * Supplies the Ease networking library with the app's connection settings: the base URL, the
 * headers, SSL and logging turned on, a progress dialog and a socket timeout. The base URL comes
 * from the b2b.baseUrl system property when it is set. Otherwise it is the fixed carrier address.
 * defaultHeaders builds a new header set on each call, reading the current login state each time.
 */
package com.es.b2bbakcell.easeutils

import android.content.Context
import com.es.b2bbakcell.globals.BakcellAppClass
import com.es.b2bbakcell.tools.DeviceIdGetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellProgressDialog
import com.es.ease.EaseDefaultConfig
import com.es.ease.EaseDialog
import com.es.ease.RequestHeaders
import java.util.concurrent.TimeUnit

class AppEaseConfig : EaseDefaultConfig() {
    // The system property b2b.baseUrl points the app at another server (the backend stand-in in runs and tests).
    override fun getBaseUrl(): String = System.getProperty("b2b.baseUrl") ?: "https://api.carrier.example/appserverv2/api"

    override fun defaultHeaders(context: Context): RequestHeaders? {
        return RequestHeaders.newInstance()
            .put("deviceID", DeviceIdGetterTool.getDeviceID(context))
            .put("Content-Type", "application/json")
            .put("UserAgent", "android")
            .put(
                "entityId",
                when {
                    // entityId is always sent. It is an empty string while there is no login data
                    // or entity_id is null.
                    UserDataManager.Singleton.instance.loginData?.entity_id != null
                        -> UserDataManager.Singleton.instance.loginData?.entity_id?:""
                    else -> ""
                }
            )
            .put("isFromB2B", "true")
            .put(
                "token",BakcellPreferences.getLoginData(context)?.let{
                    // The token is taken from the stored login data. It is an empty string when
                    // nothing is stored or when TextCheckerTool.hasValue rejects the stored token.
                    when{
                        TextCheckerTool.hasValue(BakcellPreferences.getLoginData(context)?.token)
                        -> BakcellPreferences.getLoginData(context)?.token?:""
                        else -> ""
                    }
                }?: ""
            )
            .put("lang", BakcellAppClass.getCurrentLanguageNum(context))
    }

    override fun enableSSL(): Boolean = true
    override fun enableLogging(): Boolean = true
    override fun getDialog(): EaseDialog {
        return BakcellProgressDialog.newDialog()
    }
    override fun socketTimeOut(): Int {
        // 30 seconds converted to 30,000 milliseconds.
        return TimeUnit.SECONDS.toMillis(30L).toInt()
    }
}
