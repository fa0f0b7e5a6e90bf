/*
 * Holds responseMsg as Gson reads it from JSON; it stays null when absent.
 */
package com.es.b2bbakcell.models.gsonmodels.simswap.step2

import com.google.gson.annotations.SerializedName

class SimSwapStep2Response {

    @SerializedName("responseMsg")
    var responseMsg: String? = null

}
