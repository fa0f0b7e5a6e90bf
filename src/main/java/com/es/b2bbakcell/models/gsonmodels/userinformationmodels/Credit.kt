/*
 * Gson model of the credit section: seven String properties, each filled from the JSON key of the
 * same name and left null when that key is missing.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class Credit {
    @SerializedName("creditCurrency")
    var creditCurrency: String? = null
    /**
     * creditDate and creditInitialDate are kept as raw Strings. No date parsing happens here, so
     * callers handle the format and any null value.
     */
    @SerializedName("creditDate")
    var creditDate: String? = null
    @SerializedName("creditDateLabel")
    var creditDateLabel: String? = null
    @SerializedName("creditInitialDate")
    var creditInitialDate: String? = null
    @SerializedName("creditLimit")
    var creditLimit: String? = null
    @SerializedName("creditTitleLabel")
    var creditTitleLabel: String? = null
    @SerializedName("creditTitleValue")
    var creditTitleValue: String? = null
}
