/*
 * Gson model that groups the nested postpaid and prepaid balance objects; either one stays null
 * when its JSON key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class Balance {
    @SerializedName("postpaid")
    var postpaid: Postpaid? = null
    @SerializedName("prepaid")
    var prepaid: Prepaid? = null
}
