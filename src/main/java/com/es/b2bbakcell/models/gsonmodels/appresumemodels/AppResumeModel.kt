/*
 * Gson target for the app resume response, bundling login data, predefined popup texts, balance
 * figures and the invoice list with a return code and message.
 */
package com.es.b2bbakcell.models.gsonmodels.appresumemodels

import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.google.gson.annotations.SerializedName

class AppResumeModel {

    @SerializedName("loginData")
    var loginData: LoginData? = null

    @SerializedName("predefinedData")
    var predefinedData: PredefinedData? = null

    @SerializedName("queryBalancePicResponseData")
    var queryBalancePicResponseData: QueryBalancePicResponseData? = null

    /**
     * The return code and message are plain strings, and each field here stays null when its key
     * is absent from the response.
     */
    @SerializedName("returnCode")
    var returnCode: String? = null

    @SerializedName("returnMsg")
    var returnMsg: String? = null

    /**
     * userCount is kept as a string and has to be parsed before use as a number.
     */
    @SerializedName("userCount")
    var userCount: String? = null

    @SerializedName("queryInvoiceResponseData")
    var queryInvoiceResponseData: ArrayList<QueryInvoiceResponseData>? = null

}
