/*
 * Root Gson model: the top-level keys map to three nested objects, each null when the response
 * omits that key.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class UserInformationModel {
    @SerializedName("customerInfo")
    var customerInfo: CustomerInfo? = null
    @SerializedName("homePageData")
    var homePageData: HomePageData? = null
    @SerializedName("predefinedData")
    var predefinedData: PredefinedData? = null

}
