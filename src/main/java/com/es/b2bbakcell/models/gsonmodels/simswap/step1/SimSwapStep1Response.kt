/*
 * Holds transactionId as Gson reads it from JSON; it stays null when absent.
 */
package com.es.b2bbakcell.models.gsonmodels.simswap.step1

import com.google.gson.annotations.SerializedName

class SimSwapStep1Response {

    @SerializedName("transactionId")
    var transactionId: String? = null

}
