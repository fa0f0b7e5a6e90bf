/*
 * Groups three wallet objects decoded by Gson; each is null when its key is missing from the JSON.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class Prepaid {

    @SerializedName("countryWideWallet")
    var countryWideWallet: CountryWideWallet? = null
    @SerializedName("bounusWallet")
    var bounusWallet: BounusWallet? = null
    @SerializedName("mainWallet")
    var mainWallet: MainWallet? = null

}
