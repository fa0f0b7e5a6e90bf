/*
 * Gson model of free-resource data: seven String properties mapped one-to-one from the JSON keys
 * of the same name, each left null when its key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class FreeResources {
    @SerializedName("remainingFormatted")
    var remainingFormatted: String? = null
    @SerializedName("resourceDiscountedText")
    var resourceDiscountedText: String? = null
    /**
     * The initial and remaining units are Strings. To compute a usage ratio, parse both and check
     * that the initial value is not zero.
     */
    @SerializedName("resourceInitialUnits")
    var resourceInitialUnits: String? = null
    @SerializedName("resourceRemainingUnits")
    var resourceRemainingUnits: String? = null
    @SerializedName("resourceType")
    var resourceType: String? = null
    @SerializedName("resourceUnitName")
    var resourceUnitName: String? = null
    @SerializedName("resourcesTitleLabel")
    var resourcesTitleLabel: String? = null
}
