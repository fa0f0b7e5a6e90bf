package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

/**
 * POJO class for data object that will retrieve from web service
 */
class TextWithPoints {
    /**
     * Null, not an empty list, when "pointsList" is absent.
     */
    @SerializedName("pointsList")
    var pointsList: List<String>? = null
}
